/*
 * Confirms a childcare worker's order from her fetched profile. Each test checks the total price,
 * the unpaid sum on the pay screen and the server's unpaid count. The terms link opens the
 * childcare protocol page under the stored server URL.
 */
package com.valrelix.sz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import com.valrelix.sz.ui.ProfileSupport;
import com.valrelix.sz.ui.yuesao.PayYuYingFragment;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;
import unnamed.ApiService;
import unnamed.Prefs;
import unnamed.YuesaoDetail;

/** F2: a childcare worker's order confirmed from her detail screen (role 2). */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderYuYingFragmentTest {

    @Test
    public void filledOrderOpensChildcarePayWithNewUnpaidOrder() {
        OrderScreens s = new OrderScreens();
        // The childcare detail comes from fetchSkillerDetail, not the nurse fetch by type.
        YuesaoDetail detail = (YuesaoDetail) ProfileSupport.await(ApiService.fetchSkillerDetail(12L));
        Phone phone = s.open("", ConfirmOrderYuYingFragment.class, new Pair<>("id", 12L), new Pair<>("detail", detail.profile));
        phone.waitMs(300);
        phone.tap("g4");
        phone.waitMs(300);
        // Twins make 5200 × 1.5 = 7800. The fee is half of that, 3900, and insurance adds 100,
        // giving 11800.
        assertEquals("￥11800元", s.text("tvTotalPrice")); // twins: 5200 and half again, fee half a month, insurance 100
        phone.type("etContact", "王女士");
        phone.type("etPhone", "13800000001");
        phone.type("etAddress", "科技园1号");
        phone.tap("cb");
        phone.tap("btnAction");
        phone.waitMs(1000);
        // The 11800 total less a 200 coupon leaves 11600 unpaid.
        assertEquals("￥11600元", s.text("tvUnpaid")); // the 200 coupon the price came with
        assertTrue(phone.top().getFragmentManager().findFragmentById(com.valrelix.sz.R.id.content) instanceof PayYuYingFragment);
        // Reuses the nurse test's helper, which counts unpaid orders for whoever is logged in.
        assertEquals(1, ConfirmOrderFragmentTest.unpaid(s));
    }

    @Test
    public void termsOpenFromTheServer() {
        OrderScreens s = new OrderScreens();
        YuesaoDetail detail = (YuesaoDetail) ProfileSupport.await(ApiService.fetchSkillerDetail(12L));
        Phone phone = s.open("", ConfirmOrderYuYingFragment.class, new Pair<>("id", 12L), new Pair<>("detail", detail.profile));
        phone.tap("tvContract");
        // This page differs from the nurse screen's protocol page.
        assertEquals(Prefs.getString("server_url") + "html/yuyin_protocol.html", ((WebView) phone.findView("webView")).getUrl());
    }
}
