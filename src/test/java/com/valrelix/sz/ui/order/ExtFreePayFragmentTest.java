package com.valrelix.sz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pingplusplus.android.PaymentActivity;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.valrelix.sz.ui.ProfileSupport;
import phone.Phone;
import unnamed.ApiService;
import unnamed.OrderDetailResponse;

/** G3: a paid nurse order's National Day extras, paid apart from its detail by the channel picked. */
@RunWith(RobolectricTestRunner.class)
public class ExtFreePayFragmentTest {

    @Test
    public void holidayExtrasPaidByAlipay() {
        OrderScreens s = new OrderScreens();
        // Ten days from 28 September run to 7 October and cover 1–7 October. That is 7 holiday
        // days × 300 = 2100.
        long id = s.nurseOrder(3, 26, 10); // from 28 September: 1-7 October at 300 a day more
        s.pay(id);
        Phone phone = s.open("订单详情", OrderDetailFragment.class, new Pair<>("id", id));
        assertTrue(phone.waitFor("支付节日费用"));
        phone.tap("支付节日费用");
        assertTrue(phone.waitFor("国庆节服务费"));
        phone.tap("支付宝");
        // The answer is set before the tap, so the charge that btnAction starts gets success.
        PaymentActivity.answerNextWith("success");
        phone.tap("btnAction");
        phone.waitMs(1000);
        assertTrue(PaymentActivity.lastCharge, PaymentActivity.lastCharge.contains("\"channel\":\"alipay\""));
        // 2100 is sent as 210000, in hundredths.
        assertTrue(PaymentActivity.lastCharge.contains("\"amount\":210000"));
        // The first extra charge's status is read back from the server after the payment.
        assertEquals(3, ((OrderDetailResponse) ProfileSupport.await(ApiService.fetchOrderDetail(id))).charge_extra.data.get(0).status);
    }
}
