/*
 * Each test logs in a fresh user first. The test then changes the nickname on the profile screen,
 * or tries an empty one on the change-name screen. A second login reads back what the server kept:
 * the new name in the first case, the default "用户0022" in the second.
 */
package com.valrelix.sz.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrelix.sz.ui.ProfileSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;
import unnamed.UserSession;

/** M3: the nickname is changed from the profile screen and kept; an empty one is not sent. */
@RunWith(RobolectricTestRunner.class)
public class ChangeNameFragmentTest {
    @Before
    public void setUp() throws Exception {
        ProfileSupport.backend();
        ProfileSupport.login("13800000022");
    }

    @Test
    public void nameChangedAndKept() throws Exception {
        Phone phone = ProfileSupport.open("个人信息", MineFragment.class);
        // llName opens the change-name screen; after saving, back returns to the profile screen,
        // whose text must show the new name in quotes.
        phone.tap("llName");
        phone.type("etName", "小鱼妈妈");
        phone.tap("保存");
        phone.waitMs(1000);
        phone.back();
        assertTrue(phone.screen().contains("\"小鱼妈妈\""));
        ProfileSupport.login("13800000022");
        assertEquals("小鱼妈妈", UserSession.getNickname());
    }

    @Test
    public void emptyNameRefused() throws Exception {
        Phone phone = ProfileSupport.open("修改昵称", ChangeNameFragment.class);
        // A single space counts as empty. Only the "昵称" toast shows, and the later login proves
        // that nothing was sent.
        phone.type("etName", " ");
        phone.tap("保存");
        phone.waitMs(500);
        assertEquals("[昵称]", phone.toasts().toString());
        ProfileSupport.login("13800000022");
        assertEquals("用户0022", UserSession.getNickname());
    }
}
