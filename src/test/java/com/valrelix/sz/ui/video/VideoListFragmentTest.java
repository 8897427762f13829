package com.valrelix.sz.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valrelix.sz.ui.ContentTests;
import com.valrelix.sz.ui.pub.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

/** L1-L3: the course list, a video's detail with its course grid and share sheet, and its player on the address the server gives; a detail the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {

    @Test
    public void listOpensDetailAndPlayer() {
        Phone phone = ContentTests.phone().start(ContentTests.route(VideoListFragment.class));
        assertTrue(phone.waitFor("新生儿抚触"));
        phone.tap("新生儿抚触");
        assertTrue(phone.waitFor("每天十分钟"));
        // Opens the course list inside the detail.
        phone.tap("课程列表");
        assertTrue(phone.waitFor("宝宝洗澡步骤"));
        phone.waitMs(100);
        assertTrue(phone.findView("宝宝洗澡步骤").getWidth() > 0); // a title in the detail's two-column course grid
        phone.back();
        phone.tap("ivShare");
        // The share sheet is its own activity; back returns to the detail.
        assertTrue(phone.waitFor("朋友圈") && phone.top() instanceof ShareActivity);
        phone.back();
        phone.tap("sdv");
        assertTrue(phone.top() instanceof VideoPlayerActivity);
        // The player gets the address the server gives for video 301; only its end is checked.
        assertTrue(phone.top().getIntent().getStringExtra("url").endsWith("upload/v301.mp4"));
    }

    @Test
    public void detailWithoutItsVideoOpensNothing() {
        // Id 999 is one the server refuses.
        Phone phone = ContentTests.phone().start(ContentTests.route(VideoDetailFragment.class, "id", 999L));
        phone.waitMs(1000); // refused: 视频不存在
        Activity detail = phone.top();
        // Without a loaded video the player, comment and action taps all do nothing.
        phone.tap("sdv");
        phone.tap("llAction");
        phone.tap("llComment");
        // The top activity is still the detail, so none of the taps opened a screen.
        assertEquals(detail, phone.top());
    }
}
