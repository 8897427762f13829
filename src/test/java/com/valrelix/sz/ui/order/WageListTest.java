package com.valrelix.sz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrelix.sz.ui.ProfileSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.TuplesKt;
import phone.Phone;

/** I1-I2: the monthly wages of yuying order 704 (months 2 and 3 unpaid at 6800 and 7000, month 1 paid) and their pay screen. */
@RunWith(RobolectricTestRunner.class)
public class WageListTest {

    @Before
    public void login() throws Exception {
        OrderTests.login();
    }

    @Test
    public void unpaidMonthsAreSelectedAndPaidOnesListed() {
        // As the user gets there: the childcare order's detail, its paid row.
        Phone phone = ProfileSupport.open("订单详情", OrderYuYingDetailFragment.class, TuplesKt.to("id", 704L));
        assertTrue(phone.waitFor("SZ20180704"));
        // The paid row opens the wage list.
        phone.tap("llPaid");
        // Month 3 is the last to load.
        assertTrue(phone.waitFor("第3月"));
        String screen = phone.screen();
        // the last unpaid month is preselected with the one before it: 6800 + 7000
        assertTrue(screen, screen.contains("第1月") && screen.contains("￥13800"));
        // Time for layout, so the width below is measured.
        phone.waitMs(100);
        assertTrue(phone.findView("第1月").getWidth() > 0); // the month's name beside its sum
    }

    @Test
    public void payOpensTheWagePayScreen() {
        // Opened directly with the order's id.
        Phone phone = ProfileSupport.open("", WageListFragment.class, TuplesKt.to("id", 704L));
        assertTrue(phone.waitFor("第3月"));
        phone.tap("btnAction");
        // The wage pay screen's title.
        assertEquals("确认支付", phone.top().getTitle().toString());
        // The wage item with the two selected months' sum: 6800 + 7000 = 13800.
        assertTrue(phone.screen(), phone.screen().contains("#dc \"育婴师工资\"") && phone.screen().contains("#ec \"￥13800\""));
    }
}
