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
import unnamed.ApiService;
import unnamed.OrderDetailResponse;

/** H2-H5: the three order details, opened from the list with the order's "id", and their timeline. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Before
    public void login() throws Exception {
        OrderTests.login();
    }

    @Test
    public void nurseOrderIsShownAndCancelled() throws Exception {
        Phone phone = ProfileSupport.open("订单详情", OrderDetailFragment.class, TuplesKt.to("id", 701L));
        assertTrue(phone.waitFor("SZ20180701"));
        assertTrue(phone.screen().contains("李春梅"));
        assertTrue(phone.screen(), phone.screen().matches("(?s).*\"服务天数\"\\s+TextView #tvNum \"26\".*"));
        phone.tap("btnCancel");
        phone.tap("OK");
        phone.waitMs(500);
        OrderDetailResponse order = (OrderDetailResponse) ProfileSupport.await(ApiService.fetchOrderDetail(701));
        assertEquals(8, order.order.process);
    }

    @Test
    public void cuiruOrderShowsItsLevelAndPrice() {
        Phone phone = ProfileSupport.open("订单详情", OrderCuiRuDetailFragment.class, TuplesKt.to("id", 703L));
        assertTrue(phone.waitFor("SZ20180703"));
        String screen = phone.screen();
        assertTrue(screen, screen.contains("初级催乳师") && screen.contains("380"));
    }

    @Test
    public void yuyingOrderShowsWhatItsFirstPaymentHeld() {
        Phone phone = ProfileSupport.open("订单详情", OrderYuYingDetailFragment.class, TuplesKt.to("id", 704L));
        assertTrue(phone.waitFor("SZ20180704"));
        String screen = phone.screen();
        // agency fee and insurance of the order's plan
        assertTrue(screen, screen.contains("#tvChargeFee \"3400\"") && screen.contains("#tvChargeInsurance \"100\""));
    }

    @Test
    public void timelineShowsTheOrdersSteps() {
        Phone phone = ProfileSupport.open("订单详情", OrderDetailFragment.class, TuplesKt.to("id", 702L));
        assertTrue(phone.waitFor("王秀兰已上户"));
        assertTrue(phone.screen().contains("请评价本次服务"));
    }
}
