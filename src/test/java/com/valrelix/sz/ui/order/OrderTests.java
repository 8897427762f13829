package com.valrelix.sz.ui.order;

import com.valrelix.sz.ui.ProfileSupport;

import android.support.v4.app.Fragment;

import backend.BackendServer;

import com.garravio.base.ui.pub.SingleFragmentActivity;


import kotlin.Pair;
import org.robolectric.RuntimeEnvironment;
import phone.Phone;
import rx.Observable;
import unnamed.AppContextHolder;
import unnamed.Prefs;
import unnamed.UserSession;

/** The order tests' start: the stand-in server with its seeded customer (orders 701-704) logged in. */
final class OrderTests {
    static final String MOBILE = "13900000009";

    /** Logs the seeded customer in by SMS (the stand-in prints the code) and keeps her in UserSession. */
    static void login() throws Exception {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        Prefs.putString("server_url", BackendServer.start());
        ProfileSupport.login(MOBILE);
    }

    /** Opens a screen as the app does: SingleFragmentActivity with the Option its callers build. */
    @SafeVarargs
    static Phone open(String title, Class<? extends Fragment> screen, Pair<String, ?>... args) {
        return ProfileSupport.open(title, screen, args);
    }

    /** Subscribes and runs the main looper until the call ends; gives the value or the error. */
    static Object await(Observable<?> call) throws InterruptedException {
        return ProfileSupport.await(call);
    }
}
