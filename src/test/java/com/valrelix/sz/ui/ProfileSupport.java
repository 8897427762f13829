package com.valrelix.sz.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import backend.BackendServer;
import com.garravio.base.ui.pub.SingleFragmentActivity;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.concurrent.locks.LockSupport;
import java.util.regex.Pattern;
import kotlin.Pair;
import org.robolectric.RuntimeEnvironment;
import phone.Phone;
import rx.Observable;
import unnamed.ApiService;
import unnamed.BaseRequest;
import unnamed.Prefs;
import unnamed.SmsCheckUserRequest;
import unnamed.SmsLoginRequest;
import unnamed.UserAccount;
import unnamed.UserInfoResponse;
import unnamed.UserSession;

/** The profile area's tests: the backend stand-in, a logged-in user, a screen on the phone. */
public final class ProfileSupport {
    private ProfileSupport() {
    }

    public static String backend() {
        String base = BackendServer.start();
        Prefs.putString("server_url", base);
        return base;
    }

    /** A request as the app sends it, its reply's data (or the error) once it came. */
    public static Object call(BaseRequest request) {
        return await(ApiService.unwrapResponse(ApiService.send(request)));
    }

    /** Subscribes and runs the main looper until the call ends; gives the value or the error. */
    public static Object await(Observable<?> call) {
        Object[] out = new Object[1];
        boolean[] done = new boolean[1];
        call.subscribe(v -> out[0] = v, e -> {
            out[0] = e;
            done[0] = true;
        }, () -> done[0] = true);
        for (long end = System.currentTimeMillis() + 60000; !done[0] && System.currentTimeMillis() < end; LockSupport.parkNanos(5_000_000)) {
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("no reply", done[0]);
        return out[0];
    }

    /** Logs in with the SMS code the stand-in prints, and keeps the user as the login screen does. */
    public static void login(String mobile) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            call(new SmsLoginRequest(mobile));
        } finally {
            System.setOut(console);
        }
        Matcher code = Pattern.compile(mobile + ": (\\d{6})").matcher(printed.toString());
        assertTrue(code.find());
        UserInfoResponse it = (UserInfoResponse) call(new SmsCheckUserRequest(mobile, code.group(1)));
        UserAccount user = new UserAccount();
        user.setId(it.user_id);
        user.setPhone(mobile);
        user.setToken(it.token);
        user.setNickName(it.nickname);
        user.setImage(it.headphoto);
        user.setPredictDay(it.predict_day);
        UserSession.saveUser(user);
    }

    /** The screen as the app opens it: the fragment in SingleFragmentActivity. */
    @SafeVarargs
    public static Phone open(String title, Class<? extends Fragment> fragment, Pair<String, ?>... args) {
        return new Phone().start(SingleFragmentActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                new SingleFragmentActivity.Option(title, fragment, args)));
    }
}
