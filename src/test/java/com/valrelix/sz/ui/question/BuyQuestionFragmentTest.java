/*
 * Opens BuyQuestionFragment through OrderScreens with the name and id arguments, then taps
 * btnAction twice. The first payment comes back as a cancel and shows a toast. The second is
 * answered with success through PaymentActivity.answerNextWith, after which the charge carries
 * amount 100 and the screen has closed.
 */
package com.valrelix.sz.ui.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pingplusplus.android.PaymentActivity;
import com.valrelix.sz.ui.order.OrderScreens;
import java.util.Arrays;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

/** G5: a locked expert answer bought for 1 yuan, as the question feed opens the screen ("name", "id"). */
@RunWith(RobolectricTestRunner.class)
public class BuyQuestionFragmentTest {

    @Test
    public void cancelShownThenPaidClosesTheScreen() {
        OrderScreens s = new OrderScreens();
        Phone phone = s.open("确认支付", BuyQuestionFragment.class, new Pair<>("name", "李医生"), new Pair<>("id", 502L));
        assertTrue(phone.waitFor("李医生 的答案"));
        phone.tap("btnAction");
        phone.waitMs(1000);
        // No answer was queued before this tap, so the payment returns as a cancel and its toast
        // is the only one listed.
        assertEquals(Arrays.asList("取消支付"), phone.toasts());
        PaymentActivity.answerNextWith("success");
        phone.tap("btnAction");
        phone.waitMs(1000);
        // The amount is in fen, so 100 is the 1-yuan price. The trailing comma keeps amounts such
        // as 1000 from matching.
        assertTrue(PaymentActivity.lastCharge.contains("\"amount\":100,"));
        // Either no activity is left or the top one is finishing, and both count as the screen
        // having closed.
        assertTrue(phone.top() == null || phone.top().isFinishing());
    }
}
