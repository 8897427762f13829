/*
 * Checks the three order detail screens against the seeded orders 701–704, which are read by the
 * customer logged in before each test. It also cancels an order, rebinds a refreshed response, and
 * checks that the pay countdown on a fresh unpaid order stops ticking once its screen closes.
 */
package com.valrelix.sz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;
import com.valrelix.sz.R;
import com.valrelix.sz.ui.ProfileSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.TuplesKt;
import phone.Phone;
import unnamed.ApiService;
import unnamed.OrderDetailResponse;

/** H2-H5: the three order details, opened from the list with the order's "id", and their timeline; a refresh, the pay countdown. */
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
        // (?s) lets .* cross line breaks in the screen dump. The label must then be followed by
        // tvNum showing 26.
        assertTrue(phone.screen(), phone.screen().matches("(?s).*\"服务天数\"\\s+TextView #tvNum \"26\".*"));
        phone.tap("btnCancel");
        phone.tap("OK");
        phone.waitMs(500);
        OrderDetailResponse order = (OrderDetailResponse) ProfileSupport.await(ApiService.fetchOrderDetail(701));
        // Cancelling the order changes the process value the server returns.
        assertEquals(8, order.order.process);
    }

    @Test
    public void aRefreshedOrderListsItsCaregiverOnce() throws Exception {
        Phone phone = ProfileSupport.open("订单详情", OrderDetailFragment.class, TuplesKt.to("id", 701L));
        assertTrue(phone.waitFor("SZ20180701"));
        OrderDetailFragment detail = (OrderDetailFragment) phone.top().getFragmentManager().findFragmentById(R.id.content);
        // Binds the same response a second time, as a refresh would.
        detail.bindOrder((OrderDetailResponse) ProfileSupport.await(ApiService.fetchOrderDetail(701)));
        // A single child shows that rebinding replaces the caregiver row rather than appending
        // another.
        assertEquals(1, ((ViewGroup) phone.findView("llService")).getChildCount());
    }

    @Test
    public void payCountdownStopsWhenItsScreenCloses() {
        OrderScreens s = new OrderScreens();
        Phone phone = s.open("订单详情", OrderDetailFragment.class, TuplesKt.to("id", s.nurseOrder(3, 26)));
        assertTrue(phone.waitFor("btnPay"));
        TextView countdown = (TextView) phone.findView("tvCountdown");
        phone.back();
        // The text is read after back, then again 3 s later. A change would mean the countdown
        // still ticks.
        String shown = countdown.getText().toString();
        phone.waitMs(3000);
        assertEquals(shown, countdown.getText().toString());
    }

    @Test
    public void cuiruOrderShowsItsLevelAndPrice() {
        Phone phone = ProfileSupport.open("订单详情", OrderCuiRuDetailFragment.class, TuplesKt.to("id", 703L));
        assertTrue(phone.waitFor("SZ20180703"));
        String screen = phone.screen();
        // The cuiru order shows its level name and its price, 380.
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
        // Order 702 has reached the step where the caregiver has arrived and a review is asked
        // for.
        Phone phone = ProfileSupport.open("订单详情", OrderDetailFragment.class, TuplesKt.to("id", 702L));
        assertTrue(phone.waitFor("王秀兰已上户"));
        assertTrue(phone.screen().contains("请评价本次服务"));
    }
}
