/*
 * Robolectric tests that host the video-list fragment alone on a simulated phone, with an id of 1
 * and a role of 1, and check that it lists videos, opens the player on a tap and keeps paging
 * after its view is rebuilt.
 */
package com.valrelix.sz.ui.yuesao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v4.view.ViewPager;
import com.valrelix.sz.R;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

/** C7: the detail's video strip (hosted alone here, as the detail embeds it); a page opens the player; it pages by itself. */
@RunWith(RobolectricTestRunner.class)
public class YueSaoVideoListFragmentTest {

    @Test
    public void showsVideosAndPlaysOne() {
        Phone phone = Screens.open("", YueSaoVideoListFragment.class, new Pair<>("id", 1L), new Pair<>("role", 1));
        assertTrue(phone.waitFor("新生儿洗澡"));
        phone.tap("新生儿洗澡");
        assertEquals("VideoPlayerActivity", phone.top().getClass().getSimpleName());
    }

    @Test
    public void stripPagesOnItsNewViewAfterBeingDetached() {
        Phone phone = Screens.open("", YueSaoVideoListFragment.class, new Pair<>("id", 1L), new Pair<>("role", 1));
        assertTrue(phone.waitFor("产后修复操"));
        FragmentManager fm = phone.top().getFragmentManager();
        Fragment strip = fm.findFragmentById(R.id.content);
        // Detaching destroys the fragment's view and attaching builds a new one; commitNow runs
        // each transaction at once, so the attach starts from a detached fragment.
        fm.beginTransaction().detach(strip).commitNow();
        fm.beginTransaction().attach(strip).commitNow();
        phone.waitMs(5100);
        // Item 1 means the pager on the rebuilt view moved by itself off the first page.
        assertEquals(1, ((ViewPager) phone.findView("vp")).getCurrentItem());
    }
}
