/*
 * Logs in a fresh user, then on the profile screen uploads an avatar through llAvatar and sets the
 * due date in the date picker. It logs in again and checks that the session's avatar URL and
 * predicted day equal what was there before.
 */
package com.valrelix.sz.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.valrelix.sz.ui.ProfileSupport;
import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;
import unnamed.UserSession;

/** M2: the avatar goes up to the server and the due date is set; the server keeps both. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Before
    public void setUp() throws Exception {
        ProfileSupport.backend();
        ProfileSupport.login("13800000021");
    }

    @Test
    public void avatarUploadedAndDueDateSet() throws Exception {
        Phone phone = ProfileSupport.open("个人信息", MineFragment.class);
        phone.tap("llAvatar");
        // Polls up to 200 times, 50 ms apart (about 10 s), until the stored avatar URL points
        // under /upload/, which marks the end of the upload.
        for (int i = 0; i < 200 && !UserSession.getAvatarUrl().contains("/upload/"); i++) {
            phone.waitMs(50);
        }
        String avatar = UserSession.getAvatarUrl();
        phone.tap("llBirthday");
        // Picks day 15 and confirms; the text tvBirthday then shows is kept to compare with the
        // server's value after the next login.
        phone.tap("15");
        phone.tap("确定");
        phone.waitMs(1000);
        String shown = ((TextView) phone.findView("tvBirthday")).getText().toString();
        // What the server kept comes back at the next login.
        ProfileSupport.login("13800000021");
        assertTrue(avatar.contains("/upload/"));
        assertEquals(avatar, UserSession.getAvatarUrl());
        // The predicted day is formatted as an ISO date, so tvBirthday must show the same date in
        // that form.
        assertEquals(shown, new DateTime(UserSession.getPredictDay()).toString(ISODateTimeFormat.date()));
    }
}
