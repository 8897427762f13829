package com.valrelix.sz.ui.question;

import static org.junit.Assert.assertTrue;

import com.valrelix.sz.ui.ContentTests;
import com.valrelix.sz.ui.ProfileSupport;
import com.valrelix.sz.ui.mine.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;
import unnamed.UserSession;

/** J1: the feed with its expert strip; a locked expert answer leads to the pay screen, or to login first. */
@RunWith(RobolectricTestRunner.class)
public class QuestionListFragmentTest {

    @Test
    public void feedOpensTheTeamAndALockedAnswersPayScreen() {
        Phone phone = ContentTests.phone();
        ProfileSupport.login("13900000009");
        phone.start(ContentTests.route(QuestionListFragment.class));
        assertTrue(phone.waitFor("宝宝夜里总是哭闹怎么办？"));
        // llExpert opens the expert team; 周老师 is one of its members.
        phone.tap("llExpert");
        assertTrue(phone.waitFor("周老师"));
        phone.back();
        // The locked answer opens its pay screen titled with the expert's name.
        phone.tap("一元查看内容");
        assertTrue(phone.waitFor("周老师 的答案"));
    }

    @Test
    public void lockedAnswerAsksAGuestToLogIn() {
        Phone phone = ContentTests.phone();
        // Logged out, the locked answer sends to login instead of the pay screen.
        UserSession.logout();
        phone.start(ContentTests.route(QuestionListFragment.class));
        assertTrue(phone.waitFor("一元查看内容"));
        phone.tap("一元查看内容");
        assertTrue(phone.top() instanceof LoginActivity);
    }

    /** J4 as the feed reaches it: the asked question heads the feed when the form closes. */
    @Test
    public void askedQuestionShowsInTheFeed() {
        Phone phone = ContentTests.phone();
        ProfileSupport.login("13900000009");
        phone.start(ContentTests.route(QuestionListFragment.class));
        assertTrue(phone.waitFor("宝宝夜里总是哭闹怎么办？"));
        // The form closes on submit and the feed reloads, so the new question heads it.
        phone.tap("我要提问");
        phone.type("etContent", "月子里能洗头吗");
        phone.tap("提交");
        // The expert strip's title shows the feed is back before the new question is sought.
        assertTrue(phone.waitFor("专家团队"));
        assertTrue(phone.waitFor("月子里能洗头吗"));
    }
}
