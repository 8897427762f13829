package com.valrelix.sz.ui.yuesao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

/** C7: the detail's video strip (hosted alone here, as the detail embeds it); a page opens the player. */
@RunWith(RobolectricTestRunner.class)
public class YueSaoVideoListFragmentTest {

    @Test
    public void showsVideosAndPlaysOne() {
        Phone phone = Screens.open("", YueSaoVideoListFragment.class, new Pair<>("id", 1L), new Pair<>("role", 1));
        assertTrue(phone.waitFor("新生儿洗澡"));
        phone.tap("新生儿洗澡");
        assertEquals("VideoPlayerActivity", phone.top().getClass().getSimpleName());
    }
}
