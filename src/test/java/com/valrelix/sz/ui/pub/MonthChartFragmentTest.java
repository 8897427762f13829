/*
 * Hosts the month chart for profile 1 and, after it loads, counts the day marks on every
 * MonthWheelView in the window, expecting 25.
 */
package com.valrelix.sz.ui.pub;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import unnamed.MonthWheelView;
import com.valrelix.sz.ui.yuesao.Screens;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

/** C4: the detail's month chart (hosted alone here, as the detail embeds it) marks the booked days. */
@RunWith(RobolectricTestRunner.class)
public class MonthChartFragmentTest {

    @Test
    public void marksBookedDays() {
        Phone phone = Screens.open("", MonthChartFragment.class, new Pair<>("id", 1L), new Pair<>("role", 1));
        phone.waitMs(1000);
        // Starts from the decor view so that every wheel in the window is counted.
        assertEquals(25, marked(phone.top().getWindow().getDecorView()));
    }

    /**
     * Recursive: a MonthWheelView adds its dayMarks count, and a ViewGroup adds the counts of its
     * children. A plain view adds 0, so marks on several wheels are summed.
     */
    private static int marked(View v) {
        int n = v instanceof MonthWheelView ? ((MonthWheelView) v).dayMarks.size() : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            n += marked(((ViewGroup) v).getChildAt(i));
        }
        return n;
    }
}
