/*
 * Drives the launch and home screens through a Phone, against a fresh backend and with no user
 * saved. The splash must route to LoginActivity or IndexActivity after its wait, and going back on
 * it must cancel that routing. The dashboard text must come from the server, and the order tab
 * must ask for a login. The selected tab must survive a parcel round trip, the chosen city must be
 * stored, and a rejected token must log the user out. A location database copy that fails must
 * leave no file.
 */
package com.valrelix.sz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.widget.TextView;
import com.garravio.base.ui.widgets.MainTabView;
import com.valrelix.sz.ui.mine.LoginActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import phone.Phone;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import unnamed.LocationDbCopier;
import unnamed.Prefs;
import unnamed.UserAccount;
import unnamed.UserSession;

/** The start and the home shell: splash (A2), token expiry (A4), tabs (B1), city (B2) and its location database, dashboard (B5). */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    /**
     * Each test starts with its own backend and with the stored user cleared, so that a user saved
     * by another test does not carry over.
     */
    @Before
    public void setUp() {
        ProfileSupport.backend();
        UserSession.logout();
    }

    /**
     * Finds the view by its id name through Phone.findView and returns its text; the view must be
     * a TextView.
     */
    private static String text(Phone phone, String id) {
        return ((TextView) phone.findView(id)).getText().toString();
    }

    @Test
    public void splashOpensLoginThenIndexOnceLoggedIn() throws Exception {
        Phone phone = new Phone().start();
        assertEquals(WelcomeActivity.class, phone.top().getClass());
        // The wait lets the splash move on; with no user saved it must open LoginActivity.
        phone.waitMs(2100);
        assertEquals(LoginActivity.class, phone.top().getClass());
        // The login leaves the user saved, so a second fresh start of the splash must go to
        // IndexActivity instead.
        ProfileSupport.login("13800000081");
        phone = new Phone().start();
        phone.waitMs(2100);
        assertEquals(IndexActivity.class, phone.top().getClass());
    }

    @Test
    public void splashLeftWithBackOpensNothing() {
        Phone phone = new Phone().start();
        Activity splash = phone.top();
        // Leaving the splash with back before its wait ends must cancel the routing: after the
        // same wait, the splash has started no activity.
        phone.back();
        phone.waitMs(2100);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void dashboardIsFilledFromTheServer() {
        Phone phone = new Phone().start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        // waitFor blocks until the text shows; the price and the title below come from the
        // server's dashboard reply.
        assertTrue(phone.waitFor("找月嫂"));
        assertEquals("7800起", text(phone, "tvYueSaoPrice"));
        assertEquals("预约催乳", text(phone, "tvCuiRuTitleBig"));
    }

    @Test
    public void orderTabAsksForLoginOtherTabsSwitch() {
        Phone phone = new Phone().start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        // Switching to 我的 replaces the home page, so its location menu is gone. 订单 needs a login,
        // and with no user saved it opens LoginActivity instead of switching.
        phone.tap("我的");
        assertNull(phone.findView("tvLocationMenu"));
        phone.tap("订单");
        assertEquals(LoginActivity.class, phone.top().getClass());
    }

    @Test
    public void selectedTabComesBackFromItsParcel() {
        Phone phone = new Phone().start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        phone.tap("知识");
        MainTabView tabs = (MainTabView) phone.findView("mainTabView");
        SparseArray<Parcelable> state = new SparseArray<>();
        tabs.saveHierarchyState(state);
        // as when the process was killed: the state is written to a parcel and read back
        Parcel parcel = Parcel.obtain();
        // The state is keyed by the tab view's id, so that key's entry is replaced by its copy
        // read back from the parcel.
        parcel.writeParcelable(state.get(tabs.getId()), 0);
        parcel.setDataPosition(0);
        state.put(tabs.getId(), parcel.readParcelable(MainTabView.class.getClassLoader()));
        // Selecting 首页 moves the selection away from child 1, so only the restore can select it
        // again.
        phone.tap("首页");
        tabs.restoreHierarchyState(state);
        assertTrue(tabs.getChildAt(1).isSelected());
    }

    @Test
    public void cityChangeIsKeptAndSentAsCitycode() {
        Phone phone = new Phone().start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        // 深圳 is the default city shown. Choosing 长沙 must update the menu and store that city's
        // code in Prefs under cityCodeKey.
        assertTrue(phone.waitFor("深圳"));
        phone.tap("tvLocationMenu");
        phone.tap("长沙");
        assertEquals("长沙", text(phone, "tvLocationMenu"));
        assertEquals(101501, Prefs.getInt(unnamed.Constants.ConstantValues.cityCodeKey));
    }

    @Test
    public void tokenTheServerNoLongerTakesLogsOut() {
        // A saved user whose token the server no longer accepts: opening IndexActivity must end on
        // the login screen with the session cleared.
        UserAccount gone = new UserAccount();
        gone.setId(99);
        gone.setToken("no-longer-valid");
        UserSession.saveUser(gone);
        Phone phone = new Phone().start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        assertTrue(phone.waitFor("btnLogin"));
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void locationCopyThatFailsLeavesNoDatabase() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Polls up to 500 times, 10 ms apart (about 5 s), so that the copy started at launch does
        // not race with the delete below.
        for (int i = 0; i < 500 && !LocationDbCopier.hasLocationDb(app); i++) {
            Thread.sleep(10); // the copy App.onCreate started
        }
        // Deleting the file gives a known start, with no database present.
        LocationDbCopier.getLocationDbFile(app).delete();
        CountDownLatch failed = new CountDownLatch(1);
        Resources res = app.getResources();
        // A context whose resources open every raw resource as a stream that throws on the first
        // read and counts the latch down when it is closed.
        Context failing = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                    @Override
                    public InputStream openRawResource(int id) {
                        return new InputStream() {
                            @Override
                            public int read() throws IOException {
                                throw new IOException("read failed");
                            }

                            @Override
                            public void close() {
                                failed.countDown();
                            }
                        };
                    }
                };
            }
        };
        LocationDbCopier.copyLocationDb(failing);
        // The latch is released when the copy closes the failing stream; waiting up to 5 s covers
        // a copy that runs off this thread.
        assertTrue(failed.await(5, TimeUnit.SECONDS));
        // After the failed read, no partial database file may remain.
        assertFalse(LocationDbCopier.hasLocationDb(app));
    }
}
