/*
 * Opens video 302's detail, logs in, and taps llComment to bring up VideoDialogActivity. It types
 * a comment into the input dialog reached through llAction and submits it with btnSub. It then
 * waits for the comment text in the reloaded list and checks for the single success toast, with
 * the dialog activity still on top.
 */
package com.valrelix.sz.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrelix.sz.ui.ContentTests;

import com.valrelix.sz.ui.ProfileSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

/** L4: a comment typed in the input dialog is sent (VideoCommentAdd) and shows in the reloaded list. */
@RunWith(RobolectricTestRunner.class)
public class VideoCommentListFragmentTest {

    @Test
    public void postedCommentShows() {
        Phone phone = ContentTests.phone().start(ContentTests.route(VideoDetailFragment.class, "id", 302L));
        ProfileSupport.login("13900000009");
        assertTrue(phone.waitFor("减少乳头疼痛"));
        phone.tap("llComment");
        assertTrue(phone.top() instanceof VideoDialogActivity);
        phone.tap("llAction");
        phone.type("etContent", "讲得很清楚");
        // Reading the toasts here first means the check after submitting sees only the comment's
        // own toast.
        phone.toasts();
        phone.tap("btnSub");
        assertTrue(phone.waitFor("讲得很清楚"));
        assertEquals("[评论成功]", phone.toasts().toString());
        assertTrue(phone.top() instanceof VideoDialogActivity);
    }
}
