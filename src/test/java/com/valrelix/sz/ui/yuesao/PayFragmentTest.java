/*
 * Creates a nurse order through OrderScreens.nurseOrder(3, 26), opens PayFragment on its id, and
 * checks the amounts shown and what paying does. The first test keeps the preselected deposit,
 * gets a cancel back and finds the order's process still 0. The second picks full price with i5
 * and queues a success answer. It then expects PayFinishFragment in the content slot, a charge of
 * 760000 and process 2.
 */
package com.valrelix.sz.ui.yuesao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pingplusplus.android.PaymentActivity;
import com.valrelix.sz.ui.ProfileSupport;
import com.valrelix.sz.ui.order.OrderScreens;
import java.util.Arrays;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;
import unnamed.ApiService;
import unnamed.OrderDetailResponse;

/** G1: paying a nurse order as the order list opens the pay screen ("id"). */
@RunWith(RobolectricTestRunner.class)
public class PayFragmentTest {

    @Test
    public void showsServersAmountsAndTakesTheStandInsCancel() {
        OrderScreens s = new OrderScreens();
        long id = s.nurseOrder(3, 26);
        Phone phone = s.open("确认支付", PayFragment.class, new Pair<>("id", id));
        assertTrue(phone.waitFor("btnPay"));
        // 26 days at 300; the new user's 200 coupon is picked; deposit 20% preselected
        assertEquals("￥7800元", s.text("tvPrice"));
        assertEquals("-￥200元", s.text("tvCoupon"));
        // Worked example: the 7800 price less the 200 coupon is 7600, and a 20% deposit of 7600 is
        // 1520.
        assertEquals("￥1520元", s.text("tvPayMoney"));
        phone.tap("btnPay");
        phone.waitMs(1000);
        assertEquals(Arrays.asList("取消支付"), phone.toasts());
        // The order is read back from the server with fetchOrderDetail, and after a cancelled
        // payment its process is still 0.
        assertEquals(0, ((OrderDetailResponse) ProfileSupport.await(ApiService.fetchOrderDetail(id))).order.process);
    }

    @Test
    public void paidResultOpensFinishAndOrderReadsPaidLessTheCoupon() {
        OrderScreens s = new OrderScreens();
        long id = s.nurseOrder(3, 26);
        Phone phone = s.open("确认支付", PayFragment.class, new Pair<>("id", id));
        assertTrue(phone.waitFor("btnPay"));
        phone.tap("i5"); // full price
        PaymentActivity.answerNextWith("success");
        phone.tap("btnPay");
        // btnOrder appearing marks the finish page as shown.
        assertTrue(phone.waitFor("btnOrder"));
        assertTrue(phone.top().getFragmentManager().findFragmentById(com.valrelix.sz.R.id.content) instanceof PayFinishFragment);
        // Full price after the coupon is 7600 yuan, and the charge is in fen: 7600 × 100 = 760000.
        assertTrue(PaymentActivity.lastCharge.contains("\"amount\":760000"));
        OrderDetailResponse order = (OrderDetailResponse) ProfileSupport.await(ApiService.fetchOrderDetail(id));
        // Once the full price is paid, the server reports the order's process as 2.
        assertEquals(2, order.order.process);
    }
}
