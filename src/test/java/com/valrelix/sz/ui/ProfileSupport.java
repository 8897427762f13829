package com.valrelix.sz.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;

import backend.BackendServer;
import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.pingplusplus.android.PaymentActivity;
import com.valrelix.sz.ui.mine.LoginActivity;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.Pair;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import phone.Phone;
import rx.Observable;
import unnamed.ApiService;
import unnamed.BaseRequest;
import unnamed.Prefs;

/** The tests' start and common steps: the backend stand-in, a login through the app, requests, screens. */
public final class ProfileSupport {
    private ProfileSupport() {
    }

    /**
     * Starts a fresh backend stand-in and points the app at it. A payment answer an earlier test
     * armed (PaymentActivity.answerNextWith) is forgotten here: every payment needs this server.
     */
    public static String backend() {
        PaymentActivity.answerNextWith(null);
        String base = BackendServer.start();
        Prefs.putString("server_url", base);
        return base;
    }

    /** A request as the app sends it, its reply's data (or the error) once it came. */
    public static Object call(BaseRequest request) {
        // unwrapResponse turns the reply into its data or into the error.
        return await(ApiService.unwrapResponse(ApiService.send(request)));
    }

    /** Subscribes and runs the main looper until the call ends; gives the value or the error. */
    public static Object await(Observable<?> call) {
        // Arrays, so the callbacks can write results the method reads.
        Object[] out = new Object[1];
        boolean[] done = new boolean[1];
        // An error is kept as the value and ends the wait; a value alone does not end it.
        call.subscribe(v -> out[0] = v, e -> {
            out[0] = e;
            done[0] = true;
        }, () -> done[0] = true);
        // Up to 60 s, idling the main looper every 5 ms so callbacks posted there run.
        for (long end = System.currentTimeMillis() + 60000; !done[0] && System.currentTimeMillis() < end; LockSupport.parkNanos(5_000_000)) {
            shadowOf(getMainLooper()).idle();
        }
        // Fails with "no reply" if the call neither completed nor failed in time.
        assertTrue("no reply", done[0]);
        return out[0];
    }

    /** On the login screen: types the phone, taps send-code and gives the code the stand-in printed. */
    public static String sendCode(Phone phone, String mobile) {
        // Output is captured only for the send, and System.out is restored even if typing or
        // tapping throws.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            phone.type("etPhone", mobile);
            phone.tap("btnSendCode");
            // The server prints the code before it replies; the reply's toast ends the wait.
            for (int i = 0; i < 200 && !phone.toasts().contains("发送成功"); i++) {
                phone.waitMs(50);
            }
        } finally {
            System.setOut(console);
        }
        // For example, "13800000081: 123456" in the output gives "123456".
        Matcher code = Pattern.compile(mobile + ": (\\d{6})").matcher(printed.toString());
        assertTrue(code.find());
        return code.group(1);
    }

    /**
     * Logs in on the app's login screen with the code the stand-in prints; gives the screen the
     * login opens next, which is left unstarted so that it shows on no test's phone.
     */
    public static String login(String mobile) {
        Phone phone = new Phone().start(LoginActivity.IntentBuilder.createIntent(RuntimeEnvironment.getApplication()));
        phone.type("etCode", sendCode(phone, mobile));
        phone.findView("btnLogin").performClick();
        ShadowActivity.IntentForResult next = null;
        // Polls up to 500 times, each 20 ms of looper time plus a 10 ms pause, for the screen the
        // login starts.
        for (int i = 0; i < 500 && next == null; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            LockSupport.parkNanos(10_000_000);
            next = shadowOf(phone.top()).getNextStartedActivityForResult();
        }
        // The toasts go into the message, so a refused login says why.
        assertNotNull("login opened nothing: " + phone.toasts(), next);
        // The login info report that follows the login ends before the test goes on.
        for (int i = 0; i < 500 && loading(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            LockSupport.parkNanos(10_000_000);
        }
        return next.intent.getComponent().getClassName();
    }

    /**
     * Loading means the latest dialog is still showing.
     */
    private static boolean loading() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /** The screen as the app opens it: the fragment in SingleFragmentActivity. */
    @SafeVarargs
    public static Phone open(String title, Class<? extends Fragment> fragment, Pair<String, ?>... args) {
        return new Phone().start(SingleFragmentActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                new SingleFragmentActivity.Option(title, fragment, args)));
    }
}
