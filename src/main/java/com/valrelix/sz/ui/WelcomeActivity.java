/*
 * Splash screen that waits 2000 ms after its views are set up, then routes on login state. A
 * logged-in session goes to IndexActivity and any other session to LoginActivity, and the splash
 * finishes itself in both cases, so Back does not return to it. findCachedView memoises
 * findViewById lookups by id in a lazily created map.
 */
package com.valrelix.sz.ui;

import android.os.Handler;
import android.view.View;

import com.valrelix.sz.ui.mine.LoginActivity;

import java.util.HashMap;

import unnamed.BaseActivity;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.Pair;
import unnamed.UserSession;

public final class WelcomeActivity extends BaseActivity {

    private HashMap cache;
    private final Handler handler = new Handler();

    public static final void navigateNext(WelcomeActivity welcomeActivity) {
        UserSession userSession = UserSession.instance;
        if (UserSession.isLoggedIn()) {
            AnkoInternals.internalStartActivity(welcomeActivity, IndexActivity.class, new Pair[0]);
        } else {
            // LoginActivity is opened through its factory's intent and IndexActivity through
            // Anko's start helper; neither gets any extras.
            welcomeActivity.startActivity(LoginActivity.factory.createIntent(welcomeActivity, new Pair[0]));
        }
        welcomeActivity.finish();
    }

    @Override
    public final View findCachedView(int id) {
        if (cache == null) {
            cache = new HashMap();
        }
        // A missing view is stored as null, which get cannot tell apart from an absent key, so it
        // is looked up again on every call.
        View view = (View) cache.get(id);
        if (view == null) {
            view = findViewById(id);
            cache.put(id, view);
        }
        return view;
    }

    @Override
    public final int getLayoutId() {
        return com.valrelix.sz.R.layout.a7;
    }

    @Override
    public final void initViews() {
        // The Handler is bound to the main looper, so the 2000 ms delay runs on the main thread;
        // onDestroy cancels it when the splash is left before then.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                WelcomeActivity.navigateNext(WelcomeActivity.this);
            }
        }, (long) 2000);
    }

    @Override
    protected void onDestroy() {
        // A null token matches every pending callback and message on this handler, including the
        // delayed navigation.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
