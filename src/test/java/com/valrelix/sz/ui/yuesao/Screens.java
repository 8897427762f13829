package com.valrelix.sz.ui.yuesao;

import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.garravio.base.ui.pub.SingleFragmentActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import org.robolectric.RuntimeEnvironment;
import phone.Phone;
import rx.Observable;
import unnamed.ApiService;
import unnamed.AppContextHolder;
import unnamed.Prefs;
import unnamed.SmsCheckUserRequest;
import unnamed.SmsLoginRequest;
import unnamed.UserAccount;
import unnamed.UserInfoResponse;
import unnamed.UserSession;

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
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            await(phone, ApiService.responseWrapperLogic(ApiService.send(new SmsLoginRequest("13800000001"))));
        } finally {
            System.setOut(console);
        }
        Matcher code = Pattern.compile("13800000001: (\\d{6})").matcher(printed.toString());
        assertTrue(code.find());
        UserInfoResponse user = (UserInfoResponse) await(phone, ApiService.responseWrapperLogic(
                ApiService.send(new SmsCheckUserRequest("13800000001", code.group(1)))));
        UserAccount account = new UserAccount();
        account.setId(user.user_id);
        account.setToken(user.token);
        UserSession.saveUser(account);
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
