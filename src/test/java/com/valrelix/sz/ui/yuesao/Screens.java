package com.valrelix.sz.ui.yuesao;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.valrelix.sz.ui.ProfileSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import phone.Phone;

/** The area's tests open screens as the app routes them (SingleFragmentActivity), on a fresh server stand-in. */
public final class Screens {
    /**
     * Set by open(); link() and the tests build URLs from it, so open must run first in each test.
     */
    public static String base;

    @SafeVarargs
    public static Phone open(String title, Class<? extends Fragment> fragment, Pair<String, ?>... args) {
        base = ProfileSupport.backend();
        return ProfileSupport.open(title, fragment, args);
    }

    /** The order link of a page the server stand-in serves. */
    public static String link(String page) throws Exception {
        String html = new String(new java.net.URL(base + page).openStream().readAllBytes(), "UTF-8");
        Matcher m = Pattern.compile("href=\"([^\"]*ordercommit[^\"]*)\"").matcher(html);
        // The first href holding ordercommit is used; when none is found the failure message is
        // the whole page.
        assertTrue(html, m.find());
        return m.group(1);
    }

    /** The names the list rows show (text views #e2), top to bottom. */
    public static List<String> names(Phone phone) {
        List<String> names = new ArrayList<>();
        // Screen lines come top to bottom, so the matches keep the list's order.
        Matcher m = Pattern.compile("#e2 \"([^\"]*)\"").matcher(phone.screen());
        while (m.find()) {
            names.add(m.group(1));
        }
        return names;
    }
}
