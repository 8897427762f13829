/*
 * Opens the photo grid of profile 1, taps the first photo and checks that the full-screen viewer
 * starts at index 0. It then sends a single tap to the pager and checks that the viewer closes
 * back to the hosting activity.
 */
package com.valrelix.sz.ui.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.valrelix.sz.ui.yuesao.Screens;
import com.valrelix.sz.ui.yuesao.YueSaoImageFragment;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

/** C10: a tapped photo opens full screen at its index; a single tap closes the viewer. */
@RunWith(RobolectricTestRunner.class)
public class ImageDetailActivityTest {

    @Test
    public void opensAtTappedPhotoAndClosesOnTap() {
        // Profile 1 with role 1 is hosted the way the yuesao screens open it.
        Phone phone = Screens.open("", YueSaoImageFragment.class, new Pair<>("id", 1L), new Pair<>("role", 1));
        assertTrue(phone.waitFor("db"));
        phone.tap("db");
        assertTrue(phone.top() instanceof ImageDetailActivity);
        assertTrue(phone.waitFor("iu")); // the picture shows once loaded
        ViewPager pager = (ViewPager) phone.findView("vp");
        // The first photo opens at index 0.
        assertEquals(0, pager.getCurrentItem());
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap rather than a swipe.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Settling lets the viewer finish closing before the top activity is read.
        phone.settle();
        assertTrue(phone.top() instanceof SingleFragmentActivity);
    }
}
