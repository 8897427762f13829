package com.valrelix.sz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrelix.sz.ui.yuesao.PayFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

/** E2: the short-term service page's order link opens this screen with nothing handed to it. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmShortOrderFragmentTest {

    @Test
    public void standardLevelOrderOpensPay() {
        OrderScreens s = new OrderScreens();
        // Opened with no arguments, as the service page's link opens it.
        Phone phone = s.open("确认订单", ConfirmShortOrderFragment.class);
        assertTrue(phone.waitFor("￥7800元")); // the standard level's 300 a day, 26 days
        phone.type("etContact", "王女士");
        phone.type("etPhone", "13800000001");
        phone.type("etAddress", "科技园1号");
        // Sent without picking an area.
        phone.tap("btnAction");
        assertTrue(phone.waitFor("btnPay"));
        assertTrue(phone.top().getFragmentManager().findFragmentById(com.valrelix.sz.R.id.content) instanceof PayFragment);
        // One new unpaid order on the server.
        assertEquals(1, ConfirmOrderFragmentTest.unpaid(s));
    }
}
