/*
 * With a fresh user logged in, opens OwnerFragment and checks that it shows "用户0051" and opens
 * three rows. Sharing must open a screen whose "url" argument is the link in the ShareRuleRequest
 * reply. About must open a screen titled 关于, and coupons must list 新人礼券.
 */
package com.valrelix.sz.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrelix.sz.ui.ContentTests;
import com.valrelix.sz.ui.ProfileSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;
import unnamed.ShareInfo;
import unnamed.ShareRuleRequest;

/** M1: the profile tab shows her name and opens its rows; sharing the app opens the share screen with the server's card. */
@RunWith(RobolectricTestRunner.class)
public class OwnerFragmentTest {
    @Test
    public void rowsOpenTheirScreens() throws Exception {
        ProfileSupport.backend();
        ProfileSupport.login("13800000051");
        Phone phone = ProfileSupport.open("我的", OwnerFragment.class);
        assertTrue(phone.waitFor("用户0051"));
        phone.tap("tvShare");
        assertTrue(phone.waitFor("llQQ"));
        ShareInfo card = (ShareInfo) ProfileSupport.call(new ShareRuleRequest());
        // ContentTests.arg reads the Option the share activity was opened with, so the link is
        // compared as it was passed, not as it is shown.
        assertEquals(card.link, ContentTests.arg(phone.top(), "url"));
        phone.back();
        phone.tap("tvAbout");
        assertTrue(phone.screen().contains("\"关于\""));
        phone.back();
        phone.tap("tvCoupon");
        assertTrue(phone.waitFor("新人礼券"));
    }
}
