package com.valrelix.sz.ui.yuesao;

import com.valrelix.sz.ui.ProfileSupport;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.garravio.base.ui.pub.SingleFragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import org.robolectric.RuntimeEnvironment;
import phone.Phone;
import rx.Observable;
import unnamed.AppContextHolder;
import unnamed.Prefs;

/** The area's tests open screens as the app routes them (SingleFragmentActivity), on a fresh server stand-in. */
public final class Screens {
    public static String base;

    public static Phone open(String title, Class<?> fragment, Pair<String, ?>... args) {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        base = BackendServer.start();
        Prefs.putString("server_url", base);
        Phone phone = new Phone();
        phone.start(SingleFragmentActivity.Companion.createIntent(phone.app,
                new SingleFragmentActivity.Option(title, (Class) fragment, args)));
        return phone;
    }

    /** Logs a user in through the SMS code the server stand-in prints, as the login screen does. */
    public static void login(Phone phone) {
        ProfileSupport.login("13800000001");
    }

    public static Object await(Phone phone, Observable<?> call) {
        List<Object> got = new ArrayList<>();
        call.subscribe(got::add, got::add);
        for (int i = 0; i < 500 && got.isEmpty(); i++) {
            phone.waitMs(20);
        }
        return got.get(0);
    }

    /** The order link of a page the server stand-in serves. */
    public static String link(String page) throws Exception {
        String html = new String(new java.net.URL(base + page).openStream().readAllBytes(), "UTF-8");
        Matcher m = Pattern.compile("href=\"([^\"]*ordercommit[^\"]*)\"").matcher(html);
        assertTrue(html, m.find());
        return m.group(1);
    }

    /** The names the list rows show (text views #e2), top to bottom. */
    public static List<String> names(Phone phone) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("#e2 \"([^\"]*)\"").matcher(phone.screen());
        while (m.find()) {
            names.add(m.group(1));
        }
        return names;
    }
}
