package com.valrelix.sz.ui.order;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import backend.BackendServer;

import com.garravio.base.ui.pub.SingleFragmentActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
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

/** The order tests' start: the stand-in server with its seeded customer (orders 701-704) logged in. */
final class OrderTests {
    static final String MOBILE = "13900000009";

    /** Logs the seeded customer in by SMS (the stand-in prints the code) and keeps her in UserSession. */
    static void login() throws Exception {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        Prefs.putString("server_url", BackendServer.start());
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            await(ApiService.responseWrapperLogic(ApiService.send(new SmsLoginRequest(MOBILE))));
        } finally {
            System.setOut(console);
        }
        Matcher code = Pattern.compile(MOBILE + ": (\\d{6})").matcher(printed.toString());
        assertTrue(code.find());
        UserInfoResponse user = (UserInfoResponse) await(ApiService.responseWrapperLogic(
                ApiService.send(new SmsCheckUserRequest(MOBILE, code.group(1)))));
        UserAccount account = new UserAccount();
        account.setId(user.user_id);
        account.setToken(user.token);
        UserSession.saveUser(account);
    }

    /** Opens a screen as the app does: SingleFragmentActivity with the Option its callers build. */
    @SafeVarargs
    static Phone open(String title, Class<? extends Fragment> screen, Pair<String, ?>... args) {
        return new Phone().start(SingleFragmentActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                new SingleFragmentActivity.Option(title, screen, args)));
    }

    /** Subscribes and runs the main looper until the call ends; gives the value or the error. */
    static Object await(Observable<?> call) throws InterruptedException {
        Object[] out = new Object[1];
        boolean[] done = new boolean[1];
        call.subscribe(v -> out[0] = v, e -> {
            out[0] = e;
            done[0] = true;
        }, () -> done[0] = true);
        for (long end = System.currentTimeMillis() + 20000; !done[0] && System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("no reply", done[0]);
        return out[0];
    }
}
