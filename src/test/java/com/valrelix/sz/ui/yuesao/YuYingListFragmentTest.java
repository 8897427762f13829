/*
 * Opens YuYingListFragment and reads the row names through Screens.names. It then opens the filter
 * panel with llSX, picks the 30-40 age option and submits with btnSub, which leaves one worker.
 * Finally it opens that worker and checks the name shown in tvName and the detail's title.
 */
package com.valrelix.sz.ui.yuesao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

/** D1-D2: the childcare list, narrowed by its own filter panel (YuYingFilterEvent), opening a worker. */
@RunWith(RobolectricTestRunner.class)
public class YuYingListFragmentTest {

    @Test
    public void filterNarrowsAndOpensAWorker() {
        Phone phone = Screens.open("", YuYingListFragment.class);
        assertTrue(phone.waitFor("刘芳"));
        assertEquals(Arrays.asList("刘芳", "赵敏"), Screens.names(phone));
        phone.tap("llSX");
        assertTrue(phone.waitFor("mrgAge"));
        phone.tap("30-40岁");
        phone.tap("btnSub");
        // The wait gives the reload after btnSub time to replace the rows before they are read
        // again.
        phone.waitMs(300);
        assertEquals(Arrays.asList("赵敏"), Screens.names(phone));
        phone.tap("赵敏");
        // The name already showed in the list, so this wait and the tvName check together confirm
        // the detail itself has filled in.
        assertTrue(phone.waitFor("赵敏")); // the detail's name, once its reply came
        assertTrue(phone.screen(), phone.screen().contains("#tvName \"赵敏\""));
        assertEquals("育婴师详情", phone.top().getTitle().toString());
    }
}
