package com.valrelix.sz.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import backend.BackendServer;
import android.content.Intent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import phone.Phone;
import unnamed.Prefs;
import unnamed.UserSession;

/** A3: SMS login on the login screen, with the code the server stand-in prints. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    private Phone phone;
    private final List<String> toasts = new ArrayList<>();

    @Before
    public void setUp() {
        Prefs.putString("server_url", BackendServer.start());
        // Another test's user may still be kept.
        UserSession.logout();
        phone = new Phone().start(LoginActivity.IntentBuilder.createIntent(RuntimeEnvironment.getApplication()));
    }

    /** Types the phone, taps send-code and returns the code the server printed. */
    private String sendCode(String mobile) {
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
        Matcher code = Pattern.compile(mobile + ": (\\d{6})").matcher(printed.toString());
        assertTrue(code.find());
        return code.group(1);
    }

    /** Types the code, taps login; returns the screen the login screen opens next, or null. */
    private String login(String code) throws InterruptedException {
        phone.type("etCode", code);
        // Clicked without the phone's settling, which would already open the next screen.
        phone.findView("btnLogin").performClick();
        for (int i = 0; i < 500 && toasts.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            Intent next = shadowOf(phone.top()).peekNextStartedActivity();
            if (next != null) {
                // The version check that follows the login ends before the test does.
                for (int j = 0; j < 50; j++) {
                    ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                    Thread.sleep(10);
                }
                return next.getComponent().getClassName();
            }
            toasts.addAll(phone.toasts());
        }
        return null;
    }

    @Test
    public void codeFromServerLogsInAndOpensIndex() throws Exception {
        String next = login(sendCode("13800000071"));
        assertEquals(toasts.toString(), com.valrelix.sz.ui.IndexActivity.class.getName(), next);
        assertTrue(UserSession.isLoggedIn());
        assertEquals("13800000071", UserSession.getPhone());
    }

    @Test
    public void wrongCodeShowsServersMessage() throws Exception {
        String code = sendCode("13800000072");
        assertEquals(null, login(code.equals("000000") ? "111111" : "000000"));
        assertFalse(UserSession.isLoggedIn());
        assertTrue(toasts.toString(), toasts.contains("验证码错误"));
    }

    @Test
    public void emptyCodeIsNotSent() {
        phone.type("etPhone", "13800000073");
        phone.tap("btnLogin");
        phone.waitMs(500);
        assertFalse(UserSession.isLoggedIn());
        assertEquals(LoginActivity.class, phone.top().getClass());
    }
}
