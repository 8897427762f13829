package com.valrelix.sz.ui.order;

import com.valrelix.sz.ui.ProfileSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pingplusplus.android.PaymentActivity;
import java.util.Arrays;
import kotlin.Pair;
import org.joda.money.CurrencyUnit;
import org.joda.money.Money;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;
import unnamed.ApiService;
import unnamed.PageInfo;
import unnamed.PayPlanListRequest;
import unnamed.PayPlanListResponse;
import unnamed.UserSession;

/** G6: a childcare worker's second month of wages paid, the request built as the wage list builds it. */
@RunWith(RobolectricTestRunner.class)
public class WagePayFragmentTest {

    @Test
    public void cancelShownThenWagePaid() {
        OrderScreens s = new OrderScreens();
        long id = s.yuyingOrder(12);
        WagePayFragment.PayRequest req = new WagePayFragment.PayRequest(id * 100 + 2, id, Arrays.asList(
                new WagePayFragment.PayRequest.PayItem("育婴师工资", Money.of(CurrencyUnit.of("CNY"), 5200))));
        Phone phone = s.open("确认支付", WagePayFragment.class, new Pair<>("item", req));
        assertTrue(phone.waitFor("育婴师工资"));
        phone.tap("btnAction");
        phone.waitMs(1000);
        assertEquals(Arrays.asList("取消支付"), phone.toasts());
        PaymentActivity.answerNextWith("success");
        phone.tap("btnAction");
        phone.waitMs(1000);
        assertTrue(PaymentActivity.lastCharge.contains("\"amount\":520000,"));
        assertTrue(phone.toasts().contains("支付成功"));
        PayPlanListResponse paid = (PayPlanListResponse) ProfileSupport.await(ApiService.responseWrapperLogic(ApiService.send(
                new PayPlanListRequest(new PageInfo(), UserSession.getUserId(), id, 2))));
        assertEquals(id * 100 + 2, paid.data.get(0).id);
    }
}
