package com.valrelix.sz.ui.order;

import com.valrelix.sz.ui.ProfileSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pingplusplus.android.PaymentActivity;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;
import unnamed.ApiService;
import unnamed.OrderDetailResponse;
import unnamed.OrderListResponse;

/** G3: a nurse's National Day extras paid apart, the request built as the order list builds it. */
@RunWith(RobolectricTestRunner.class)
public class ExtFreePayFragmentTest {

    @Test
    public void holidayExtrasPaid() {
        OrderScreens s = new OrderScreens();
        long id = s.nurseOrder(3, 26, 10); // from 28 September: 1-7 October at 300 a day more
        List<ExtFreePayFragment.Req.PayItem> items = new ArrayList<>();
        for (OrderListResponse.ChargeExtraItem x : ((OrderDetailResponse) ProfileSupport.await(ApiService.fetchOrderDetail(id))).charge_extra.data) {
            items.add(new ExtFreePayFragment.Req.PayItem(x.title, x.total_money));
        }
        Phone phone = s.open("确认支付", ExtFreePayFragment.class, new Pair<>("item", new ExtFreePayFragment.Req(id, items)));
        assertTrue(phone.waitFor("国庆节服务费"));
        PaymentActivity.answerNextWith("success");
        phone.tap("btnAction");
        phone.waitMs(1000);
        assertTrue(PaymentActivity.lastCharge.contains("\"amount\":210000"));
        assertEquals(3, ((OrderDetailResponse) ProfileSupport.await(ApiService.fetchOrderDetail(id))).charge_extra.data.get(0).status);
    }
}
