/*
 * Opens QuestionDetailFragment for question 501 through ContentTests routing, signed in as two
 * different accounts. For the first account the expert's answer is visible, and a reply typed
 * through llAction and btnSub must show up and leave the answers list laid out with a height. For
 * the second account the answer is locked, and the one-yuan button leads to the pay screen, where
 * a cancelled payment shows its toast and a charge of amount 100 was sent.
 */
package com.valrelix.sz.ui.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pingplusplus.android.PaymentActivity;
import com.valrelix.sz.ui.ContentTests;
import com.valrelix.sz.ui.ProfileSupport;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

/** J3: a question with its expert's answer, bought from here when locked; a reply typed in the input dialog joins the answers. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailFragmentTest {

    @Test
    public void replyJoinsTheAnswers() {
        Phone phone = ContentTests.phone();
        ProfileSupport.login("13900000009");
        phone.start(ContentTests.route(QuestionDetailFragment.class, "id", 501L));
        assertTrue(phone.waitFor("宝宝夜里总是哭闹怎么办？"));
        assertTrue(phone.waitFor("资深育婴专家"));
        phone.tap("llAction");
        phone.type("etContent", "谢谢老师");
        phone.tap("btnSub");
        assertTrue(phone.waitFor("谢谢老师"));
        // The short wait gives layout time to run after the reply appears, so the list's height is
        // measured rather than still zero.
        phone.waitMs(100);
        assertTrue(phone.findView("list").getHeight() > 0); // the answers' list, in the page's ScrollView
    }

    @Test
    public void lockedAnswerGoesToPaymentFromTheDetail() {
        Phone phone = ContentTests.phone();
        ProfileSupport.login("13800000001");
        phone.start(ContentTests.route(QuestionDetailFragment.class, "id", 501L));
        assertTrue(phone.waitFor("一元查看内容"));
        phone.tap("一元查看内容");
        assertTrue(phone.waitFor("btnAction"));
        // The discarded read of toasts() makes sure the later check lists only the toast raised by
        // the payment tap.
        phone.toasts();
        phone.tap("btnAction");
        phone.waitMs(1000);
        assertEquals(Arrays.asList("取消支付"), phone.toasts());
        // The amount 100 is in fen, which is one yuan.
        assertTrue(PaymentActivity.lastCharge.contains("\"amount\":100,"));
    }
}
