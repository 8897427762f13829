package com.valrelix.sz.ui.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.valrelix.sz.ui.ContentTests;

import com.valrelix.sz.ui.ProfileSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

/** J4's checks: ContentCounterAction holds the question to 150 characters; a blank one is not sent. */
@RunWith(RobolectricTestRunner.class)
public class AddQuestionTest {

    @Test
    public void emptyOrOverlongQuestionIsRefused() {
        Phone phone = ContentTests.phone();
        // Asking needs a logged-in user; the login comes before the screen starts.
        ProfileSupport.login("13900000009");
        phone.start(ContentTests.route(AddQuestionFragment.class));
        // ContentCounterAction counts against the 150-character limit; the field keeps no more.
        phone.type("etContent", new String(new char[200]).replace('\0', '问'));
        assertEquals(150, ((EditText) phone.findView("etContent")).length());
        assertEquals("150/150", ((TextView) phone.findView("tvNum")).getText().toString());
        // Blank: the required check shows the field's hint and nothing is sent.
        phone.type("etContent", "  ");
        // Drains earlier toasts so only the submit's toast is compared.
        phone.toasts();
        phone.tap("提交");
        phone.waitMs(300);
        assertEquals("[请描述您的问题]", phone.toasts().toString());
        // The form stays open after the refusal.
        assertTrue(phone.findView("etContent") != null);
    }
}
