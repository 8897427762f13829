/*
 * Logs in through OrderTests before each test and opens CommentFragment for order 702 with an
 * overall rating of 5. The server's comment list for nurse 1 is counted before and after a submit.
 * The counts show that a long review is stored and a short one refused, and that a photo goes up
 * with the review. A last test opens the finish page and checks that its action leads to
 * ShareActivity.
 */
package com.valrelix.sz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RatingBar;

import com.valrelix.sz.ui.ProfileSupport;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.valrelix.sz.ui.pub.ShareActivity;

import kotlin.Pair;
import kotlin.TuplesKt;
import phone.Phone;
import unnamed.ApiService;
import unnamed.YuesaoCommentResult;
import unnamed.PageInfo;

/** H6-H8: the review of finished order 702 (nurse 王秀兰, id 1), its photo, and the page after it. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Before
    public void login() throws Exception {
        OrderTests.login();
    }

    /** The form as the list row opens it. */
    private static Phone form() {
        // Nurse id 1, order 702, the nurse's name and the service, as the list row passes them.
        Pair<String, ?>[] args = new Pair[]{TuplesKt.to("yuesaoId", 1L), TuplesKt.to("orderId", 702L), TuplesKt.to("name", "王秀兰"),
                TuplesKt.to("image", ""), TuplesKt.to("service", "月嫂")};
        Phone phone = ProfileSupport.open("评价服务", CommentFragment.class, args);
        ((RatingBar) phone.findView("rbZH")).setRating(5);
        return phone;
    }

    private static List<YuesaoCommentResult.CommentItem> nursesComments() throws Exception {
        // The first page of comments for nurse id 1, fetched through ApiService as the app fetches
        // it.
        return ((YuesaoCommentResult) ProfileSupport.await(ApiService.fetchYuesaoCommentList(new PageInfo(), 1, 1, null))).data;
    }

    @Test
    public void reviewIsStoredUnderTheNurse() throws Exception {
        int before = nursesComments().size();
        Phone phone = form();
        phone.type("etComment", "阿姨非常专业，照顾宝宝和妈妈都很细心周到。");
        phone.tap("btnSub");
        // btnCancel shows once the submit has gone through, so the count below is read after the
        // server stored the review.
        assertTrue(phone.waitFor("btnCancel"));
        assertEquals(before + 1, nursesComments().size());
    }

    @Test
    public void reviewUnderFifteenCharactersIsRefused() throws Exception {
        // "很好" has 2 characters, fewer than the 15 the form asks for. The toast must show and the
        // count must stay the same.
        int before = nursesComments().size();
        Phone phone = form();
        phone.type("etComment", "很好");
        phone.tap("btnSub");
        assertTrue(phone.toasts().contains("评论必须输入15个以上文字"));
        assertEquals(before, nursesComments().size());
    }

    @Test
    public void photoFromTheGalleryIsUploadedWithTheReview() throws Exception {
        Phone phone = form();
        // The photo comes from tapping db before the review is submitted.
        phone.tap("db");
        phone.type("etComment", "阿姨非常专业，照顾宝宝和妈妈都很细心周到。");
        phone.tap("btnSub");
        assertTrue(phone.waitFor("btnCancel"));
        // Newest first: the review's photo is the picture the gallery gave, served by the server.
        List<String> photos = nursesComments().get(0).image;
        // Exactly one image must be stored, with its URL under /upload/; the URL is also the
        // assertion's message, so a failure shows it.
        assertEquals(1, photos.size());
        assertTrue(photos.get(0), photos.get(0).contains("/upload/"));
    }

    @Test
    public void finishPageSharesTheOrder() {
        // The finish page is opened directly, with order id 702 as its only argument.
        Phone phone = ProfileSupport.open("评价成功", CommentFinishFragment.class, TuplesKt.to("id", 702L));
        phone.tap("btnAction");
        phone.waitMs(1000);
        assertEquals(ShareActivity.class, phone.top().getClass());
    }
}
