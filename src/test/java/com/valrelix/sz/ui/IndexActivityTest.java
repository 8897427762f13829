package com.valrelix.sz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.valrelix.sz.ui.mine.LoginActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import phone.Phone;
import unnamed.Prefs;
import unnamed.UserAccount;
import unnamed.UserSession;

/** The start and the home shell: splash (A2), token expiry (A4), tabs (B1), city (B2), dashboard (B5). */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    @Before
    public void setUp() {
        ProfileSupport.backend();
        UserSession.logout();
    }

    private static String text(Phone phone, String id) {
        return ((TextView) phone.findView(id)).getText().toString();
    }

    @Test
    public void splashOpensLoginThenIndexOnceLoggedIn() throws Exception {
        Phone phone = new Phone().start();
        assertEquals(WelcomeActivity.class, phone.top().getClass());
        phone.waitMs(2100);
        assertEquals(LoginActivity.class, phone.top().getClass());
        ProfileSupport.login("13800000081");
        phone = new Phone().start();
        phone.waitMs(2100);
        assertEquals(IndexActivity.class, phone.top().getClass());
    }

    @Test
    public void dashboardIsFilledFromTheServer() {
        Phone phone = new Phone().start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        assertTrue(phone.waitFor("找月嫂"));
        assertEquals("7800起", text(phone, "tvYueSaoPrice"));
        assertEquals("预约催乳", text(phone, "tvCuiRuTitleBig"));
    }

    @Test
    public void orderTabAsksForLoginOtherTabsSwitch() {
        Phone phone = new Phone().start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        phone.tap("我的");
        assertNull(phone.findView("tvLocationMenu"));
        phone.tap("订单");
        assertEquals(LoginActivity.class, phone.top().getClass());
    }

    @Test
    public void cityChangeIsKeptAndSentAsCitycode() {
        Phone phone = new Phone().start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        assertTrue(phone.waitFor("深圳"));
        phone.tap("tvLocationMenu");
        phone.tap("长沙");
        assertEquals("长沙", text(phone, "tvLocationMenu"));
        assertEquals(101501, Prefs.getInt(unnamed.Constants.ConstantValues.cityCodeKey));
    }

    @Test
    public void tokenTheServerNoLongerTakesLogsOut() {
        UserAccount gone = new UserAccount();
        gone.setId(99);
        gone.setToken("no-longer-valid");
        UserSession.saveUser(gone);
        Phone phone = new Phone().start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        assertTrue(phone.waitFor("btnLogin"));
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertFalse(UserSession.isLoggedIn());
    }
}
