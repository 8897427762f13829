/*
 * Fetches the share card from the server through ProfileSupport.call with a ShareRuleRequest. It
 * then opens ShareActivity with the card's icon, link, title and desc and taps the three share
 * rows. The requests that the WeChat and QQ SDK classes record in their SHARED lists are then
 * checked against the card.
 */
package com.valrelix.sz.ui.pub;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.valrelix.sz.ui.ProfileSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import phone.Phone;
import unnamed.ShareInfo;
import unnamed.ShareRuleRequest;

/** O1: the server's share card goes to WeChat (timeline and chat) and QQ as given. */
@RunWith(RobolectricTestRunner.class)
public class ShareFragmentTest {
    @Test
    public void cardReachesWeChatAndQq() throws Exception {
        ProfileSupport.backend();
        ShareInfo card = (ShareInfo) ProfileSupport.call(new ShareRuleRequest());
        // Both SHARED lists are emptied before the taps. This way, indexes 0 and 1 below are the
        // requests made here, in tap order: llCircle first, then llWX.
        WXAPIFactory.SHARED.clear();
        Tencent.SHARED.clear();
        Phone phone = new Phone().start(ShareActivity.createIntent(RuntimeEnvironment.getApplication(), card.icon, card.link, card.title, card.desc));
        phone.tap("llCircle");
        phone.tap("llWX");
        phone.tap("llQQ");
        SendMessageToWX.Req timeline = WXAPIFactory.SHARED.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, timeline.scene);
        assertEquals(SendMessageToWX.Req.WXSceneSession, WXAPIFactory.SHARED.get(1).scene);
        assertEquals(card.title, timeline.message.title);
        // The QQ request is a Bundle, and its targetUrl and summary keys must carry the card's
        // link and desc.
        Bundle qq = Tencent.SHARED.get(0);
        assertEquals(card.link, qq.getString("targetUrl"));
        assertEquals(card.desc, qq.getString("summary"));
    }
}
