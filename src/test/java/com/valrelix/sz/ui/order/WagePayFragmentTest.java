package com.valrelix.sz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pingplusplus.android.PaymentActivity;
import java.util.Arrays;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

/** G6: a month of a childcare worker's wages, picked on the wage plan, paid by the channel picked. */
@RunWith(RobolectricTestRunner.class)
public class WagePayFragmentTest {

    @Test
    public void cancelShownThenMonthPaidByAlipay() {
        OrderScreens s = new OrderScreens();
        // Worker 12's fresh order has no months paid yet.
        long id = s.yuyingOrder(12);
        Phone phone = s.open("", WageListFragment.class, new Pair<>("id", id));
        assertTrue(phone.waitFor("第2月"));
        phone.tap("第2月");
        phone.tap("btnAction");
        assertTrue(phone.waitFor("育婴师工资"));
        phone.tap("支付宝");
        phone.tap("btnAction");
        phone.waitMs(1000);
        // No answer was set for this first charge, and the screen shows the cancel toast.
        assertEquals(Arrays.asList("取消支付"), phone.toasts());
        assertTrue(PaymentActivity.lastCharge, PaymentActivity.lastCharge.contains("\"channel\":\"alipay\""));
        // 5200 is sent as 520000. The trailing comma keeps a longer number such as 5200000 from
        // matching.
        assertTrue(PaymentActivity.lastCharge.contains("\"amount\":520000,"));
        // Only the second tap, made after this, is told to succeed.
        PaymentActivity.answerNextWith("success");
        phone.tap("btnAction");
        phone.waitMs(1000);
        assertTrue(phone.toasts().contains("支付成功"));
        s.open("", WageListFragment.class, new Pair<>("id", id));
        assertTrue(phone.waitFor("第3月"));
        String screen = phone.screen();
        // Searching from #llPaid onward finds month 2 only if it is listed among the paid months.
        assertTrue(screen, screen.substring(screen.indexOf("#llPaid")).contains("第2月"));
    }
}
