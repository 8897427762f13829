package com.valrelix.sz.ui.yuesao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import phone.Phone;

/** C6: one customer's earlier comments on a nurse. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommentListFragmentTest {

    @Test
    public void listsOneCustomersComments() {
        Phone phone = Screens.open("以往评价", CommentListFragment.class, new Pair<>("id", 1L), new Pair<>("userId", 9101L), new Pair<>("role", 1));
        assertTrue(phone.waitFor("王阿姨特别专业，宝宝养得很好。"));
        assertTrue(phone.screen().contains("#e8 \"服务天数26天\""));
    }
}
