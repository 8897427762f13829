/*
 * Opens YueSaoDetailFragment for nurse 1 with day 26 through Screens.open. One test logs in, taps
 * the unchecked mrbFav box, starts the same intent again and expects the box checked, so the
 * favourite must come back from the server. Another test checks that the comment list under the
 * detail is laid out with a height. The last one logs out and expects the tap on mrbFav to open
 * the login screen.
 */
package com.valrelix.sz.ui.yuesao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.valrelix.sz.ui.ProfileSupport;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;
import unnamed.UserSession;

/** C3 and C10's favourite: a nurse's detail from the server; her favourite is kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class YueSaoDetailFragmentTest {

    @Test
    public void showsNurseAndFavouritesHer() {
        Phone phone = Screens.open("月嫂详情", YueSaoDetailFragment.class, new Pair<>("id", 1L), new Pair<>("day", 26));
        ProfileSupport.login("13800000001");
        assertTrue(phone.waitFor("王秀兰"));
        assertFalse(((CheckBox) phone.findView("mrbFav")).isChecked());
        phone.tap("mrbFav");
        phone.waitMs(300);
        // The top activity's own intent is started again so that the box is shown on a new screen.
        // A checked box there has to come from the server's reply, not from the earlier tap.
        phone.start(phone.top().getIntent());
        assertTrue(phone.waitFor("王秀兰"));
        // The name showing does not by itself mean the box has been set, so the test waits a
        // little longer before reading it.
        phone.waitMs(300);
        assertTrue(((CheckBox) phone.findView("mrbFav")).isChecked());
    }

    @Test
    public void commentRowsShowUnderTheDetail() {
        Phone phone = Screens.open("月嫂详情", YueSaoDetailFragment.class, new Pair<>("id", 1L), new Pair<>("day", 26));
        assertTrue(phone.waitFor("王阿姨特别专业，宝宝养得很好。"));
        phone.waitMs(100);
        assertTrue(phone.findView("list").getHeight() > 0); // the comments' list, in the page's ScrollView
    }

    @Test
    public void loggedOutFavouriteOpensLogin() {
        Phone phone = Screens.open("月嫂详情", YueSaoDetailFragment.class, new Pair<>("id", 1L), new Pair<>("day", 26));
        // Logging out after the screen opens but before the tap means the tap runs as a guest.
        UserSession.logout();
        assertTrue(phone.waitFor("王秀兰"));
        phone.tap("mrbFav");
        assertEquals("LoginActivity", phone.top().getClass().getSimpleName());
    }
}
