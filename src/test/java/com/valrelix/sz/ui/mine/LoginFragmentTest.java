package com.valrelix.sz.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valrelix.sz.ui.ProfileSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import phone.Phone;
import unnamed.UserSession;

/** A3: SMS login on the login screen, with the code the server stand-in prints. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    /**
     * Runs before every test here, so each starts with the test server up and no one logged in.
     */
    @Before
    public void setUp() {
        ProfileSupport.backend();
        // Another test's user may still be kept.
        UserSession.logout();
    }

    @Test
    public void codeFromServerLogsInAndOpensIndex() {
        // login returns the name of the screen it lands on, so a login that ends anywhere but the
        // index screen fails here.
        assertEquals(com.valrelix.sz.ui.IndexActivity.class.getName(), ProfileSupport.login("13800000071"));
        assertTrue(UserSession.isLoggedIn());
        assertEquals("13800000071", UserSession.getPhone());
    }

    @Test
    public void wrongCodeShowsServersMessage() {
        // The login screen is opened directly so the code can be typed by hand instead of through
        // login.
        Phone phone = new Phone().start(LoginActivity.IntentBuilder.createIntent(RuntimeEnvironment.getApplication()));
        String code = ProfileSupport.sendCode(phone, "13800000072");
        // Types a code that is never the one the server sent: 111111 if that code happens to be
        // 000000, else 000000.
        phone.type("etCode", code.equals("000000") ? "111111" : "000000");
        phone.tap("btnLogin");
        phone.waitMs(1000);
        assertFalse(UserSession.isLoggedIn());
        // Exactly one toast, and it is the server's own text, so the wrong code did reach the
        // server.
        assertEquals("[验证码错误]", phone.toasts().toString());
        // A refused code leaves the user on the login screen.
        assertEquals(LoginActivity.class, phone.top().getClass());
    }

    @Test
    public void emptyCodeIsNotSent() {
        Phone phone = new Phone().start(LoginActivity.IntentBuilder.createIntent(RuntimeEnvironment.getApplication()));
        // Only the phone number is filled; the code field stays empty.
        phone.type("etPhone", "13800000073");
        phone.tap("btnLogin");
        phone.waitMs(1000);
        // The server would answer an empty code with 验证码错误: only the field's hint shows, so
        // nothing was sent.
        assertEquals("[验证码]", phone.toasts().toString());
        assertFalse(UserSession.isLoggedIn());
    }
}
