/*
 * Creates a childcare order with yuyingOrder(12), opens PayYuYingFragment on its id and checks the
 * unpaid total. It then pays twice: the first attempt returns a cancel toast, and the second,
 * answered with success, opens the finish page with btnOrder. After that, the order's process
 * reads 2 on the server.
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

/** G2: paying a childcare order: the stand-in's cancel is shown; a paid answer (set here) opens the finish page. */
@RunWith(RobolectricTestRunner.class)
public class PayYuYingFragmentTest {

    @Test
    public void cancelThenPaid() {
        OrderScreens s = new OrderScreens();
        long id = s.yuyingOrder(12);
        Phone phone = s.open("确认支付", PayYuYingFragment.class, new Pair<>("id", id));
        // Waiting on the total's text makes sure the order detail has loaded before tvUnpaid is
        // read. The parts add up as 5200 + 2600 + 100 = 7900.
        assertTrue(phone.waitFor("￥7900元"));
        assertEquals("￥7900元", s.text("tvUnpaid")); // 5200, fee 2600, insurance 100
        phone.tap("btnAction");
        phone.waitMs(1000);
        assertEquals(Arrays.asList("取消支付"), phone.toasts());
        // The success answer is queued only now, so the first tap still gets the cancel and only
        // this second tap succeeds.
        PaymentActivity.answerNextWith("success");
        phone.tap("btnAction");
        assertTrue(phone.waitFor("btnOrder"));
        // Process 2 is read straight from the server, not from the screen.
        assertEquals(2, ((OrderDetailResponse) ProfileSupport.await(ApiService.fetchOrderDetail(id))).order.process);
    }
}
