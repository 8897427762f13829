/*
 * Opens CommentBriefListFragment for nurse 1 in role 1 and taps the e_ view on a comment. The list
 * that opens must show the earlier-comments title, a second comment by the same customer, and the
 * service-days text in e8.
 */
package com.valrelix.sz.ui.yuesao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

/** C6: a comment's more link opens that customer's earlier comments on the nurse. */
@RunWith(RobolectricTestRunner.class)
public class CommentListFragmentTest {

    @Test
    public void listsOneCustomersComments() {
        Phone phone = Screens.open("", CommentBriefListFragment.class, new Pair<>("id", 1L), new Pair<>("role", 1));
        // Waiting for e_ makes sure the comments have loaded before the tap.
        assertTrue(phone.waitFor("e_"));
        phone.tap("e_");
        assertTrue(phone.waitFor("王阿姨特别专业，宝宝养得很好。"));
        String screen = phone.screen();
        assertTrue(screen, screen.contains("#tvTitle \"以往评价\"") && screen.contains("二胎又请了王阿姨，放心。"));
        assertTrue(screen.contains("#e8 \"服务天数26天\""));
    }
}
