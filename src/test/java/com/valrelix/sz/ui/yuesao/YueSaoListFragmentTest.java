package com.valrelix.sz.ui.yuesao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Arrays;

import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

/** C1-C2: the nurse list as the home tab opens it, sorted by its tabs and narrowed by its filter panel. */
@RunWith(RobolectricTestRunner.class)
public class YueSaoListFragmentTest {

    @Test
    public void listsSortsAndOpensANurse() {
        Phone phone = Screens.open("26天住家月子服务", YueSaoListFragment.class, new Pair<>("day", 26));
        assertTrue(phone.waitFor("王秀兰"));
        assertEquals(Arrays.asList("王秀兰", "陈桂芳", "李春梅", "张丽"), Screens.names(phone));
        // The first tap sorts by price, dearest first (the default order here); the second, cheapest first.
        phone.tap("llJG");
        phone.waitMs(300);
        phone.tap("llJG");
        phone.waitMs(300);
        // The exact reverse: the second tap flips the same price sort.
        assertEquals(Arrays.asList("张丽", "李春梅", "陈桂芳", "王秀兰"), Screens.names(phone));
        phone.tap("张丽");
        assertTrue(phone.waitFor("张丽")); // the detail's name, once its reply came
        // Checks the detail's name view, since waitFor alone could match the tapped row.
        assertTrue(phone.screen(), phone.screen().contains("#tvName \"张丽\""));
    }

    @Test
    public void filterNarrowsTheList() {
        Phone phone = Screens.open("26天住家月子服务", YueSaoListFragment.class, new Pair<>("day", 26));
        assertTrue(phone.waitFor("王秀兰"));
        phone.tap("llSX");
        assertTrue(phone.waitFor("mrgAge"));
        // Lets the panel lay out before its sizes are read.
        phone.waitMs(100);
        // the options side by side, the buttons under them laid out whole
        assertTrue(((View) phone.findView("30-40岁").getParent()).getWidth() > 0);
        View sub = phone.findView("btnSub");
        // A height of at least its minimum shows the button was not squeezed.
        assertTrue(sub.getHeight() > 0 && sub.getHeight() >= sub.getMinimumHeight());
        phone.tap("30-40岁");
        phone.tap("btnSub");
        phone.waitMs(300);
        // Of the four nurses, only this one is in the 30-40 group.
        assertEquals(Arrays.asList("张丽"), Screens.names(phone));
    }
}
