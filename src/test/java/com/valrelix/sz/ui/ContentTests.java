package com.valrelix.sz.ui;


import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.garravio.base.ui.pub.SingleFragmentActivity;


import org.robolectric.RuntimeEnvironment;

import phone.Phone;
import kotlin.Pair;

/** The content area's test setup: the backend stand-in and a phone; screens routed as the app routes them. */
public final class ContentTests {
    private ContentTests() {
    }

    public static Phone phone() {
        ProfileSupport.backend();
        return new Phone();
    }

    /** SingleFragmentActivity hosting fragment f, as the app opens its screens; kv are argument pairs. */
    public static Intent route(Class<? extends Fragment> f, Object... kv) {
        // kv alternates key and value. An odd last element is dropped: 5 elements give 2 pairs.
        Pair[] args = new Pair[kv.length / 2];
        for (int i = 0; i < args.length; i++) {
            // Each key must be a String, or the cast throws.
            args[i] = new Pair<>((String) kv[2 * i], kv[2 * i + 1]);
        }
        return SingleFragmentActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                new SingleFragmentActivity.Option("", f, args));
    }

    /** The argument named key of the Option an activity was opened with. */
    public static Object arg(Activity a, String key) {
        // Reads the Option stored under "extra". Gives null when no argument has that key.
        for (Pair p : ((SingleFragmentActivity.Option) a.getIntent().getSerializableExtra("extra")).getArgs()) {
            if (key.equals(p.getFirst())) {
                return p.getSecond();
            }
        }
        return null;
    }
}
