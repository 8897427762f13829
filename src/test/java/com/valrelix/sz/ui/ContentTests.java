package com.valrelix.sz.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import backend.BackendServer;

import com.garravio.base.ui.pub.SingleFragmentActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import phone.Phone;
import kotlin.Pair;
import rx.Observable;
import unnamed.ApiService;
import unnamed.AppContextHolder;
import unnamed.Prefs;
import unnamed.SmsCheckUserRequest;
import unnamed.SmsLoginRequest;
import unnamed.UserAccount;
import unnamed.UserInfoResponse;
import unnamed.UserSession;

/** The content area's test setup: the backend stand-in, a phone, and a login as the login screen saves it. */
public final class ContentTests {
    private ContentTests() {
    }

    public static Phone phone() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        Prefs.putString("server_url", BackendServer.start());
        return new Phone();
    }

    /** SingleFragmentActivity hosting fragment f, as the app opens its screens; kv are argument pairs. */
    public static Intent route(Class<? extends Fragment> f, Object... kv) {
        Pair[] args = new Pair[kv.length / 2];
        for (int i = 0; i < args.length; i++) {
            args[i] = new Pair<>((String) kv[2 * i], kv[2 * i + 1]);
        }
        return SingleFragmentActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                new SingleFragmentActivity.Option("", f, args));
    }

    /** The argument named key of the Option an activity was opened with. */
    public static Object arg(Activity a, String key) {
        for (Pair p : ((SingleFragmentActivity.Option) a.getIntent().getSerializableExtra("extra")).getArgs()) {
            if (key.equals(p.getFirst())) {
                return p.getSecond();
            }
        }
        return null;
    }

    /** Logs in with the SMS code the stand-in prints; the account is saved as LoginPresenter saves it. */
    public static void login(String mobile) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            await(ApiService.unwrapResponse(ApiService.send(new SmsLoginRequest(mobile))));
        } finally {
            System.setOut(console);
        }
        Matcher code = Pattern.compile(mobile + ": (\\d{6})").matcher(printed.toString());
        assertTrue(code.find());
        UserInfoResponse it = (UserInfoResponse) await(ApiService.unwrapResponse(ApiService.send(new SmsCheckUserRequest(mobile, code.group(1)))));
        UserAccount user = new UserAccount();
        user.setId(it.user_id);
        user.setPhone(mobile);
        user.setToken(it.token);
        user.setNickName(it.nickname);
        UserSession.saveUser(user);
    }

    private static Object await(Observable<?> call) {
        Object[] out = new Object[1];
        call.subscribe(v -> out[0] = v, e -> out[0] = e);
        for (long end = System.currentTimeMillis() + 20000; out[0] == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertTrue(String.valueOf(out[0]), out[0] != null && !(out[0] instanceof Throwable));
        return out[0];
    }
}
