package com.valrelix.sz.ui.yuesao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

/** C5: the detail's comment summary and first comments (hosted alone here, as the detail embeds it). */
@RunWith(RobolectricTestRunner.class)
public class CommentBriefListFragmentTest {

    @Test
    public void detailShowsScoresAndComments() {
        // Id 1 with role 1 is the nurse whose comments the server holds.
        Phone phone = Screens.open("", CommentBriefListFragment.class, new Pair<>("id", 1L), new Pair<>("role", 1));
        assertTrue(phone.waitFor("王阿姨特别专业，宝宝养得很好。"));
        String screen = phone.screen();
        // The screen dump writes each view as #id "text"; tvNum is the comment count, 2.
        assertTrue(screen, screen.contains("#tvNum \"2\""));
        // tv_tag_3 carries the score as the server sends it, with the unit 分.
        assertTrue(screen.contains("#tv_tag_3 \"4.5分\""));
    }
}
