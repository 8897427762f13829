/*
 * Opens the lactation and short-term service pages in their fragments with a url argument. It
 * reads the order link from the same page through Screens.link and hands that link to the
 * WebView's client, as a tap in the page would. An order link must replace the shown fragment with
 * the matching confirm-order fragment, while any other link stays in the page and is loaded by the
 * WebView itself. follow delivers a link, and shown reports which fragment sits in R.id.content of
 * the top SingleFragmentActivity.
 */
package com.valrelix.sz.ui.yuesao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.garravio.base.ui.pub.SingleFragmentActivity;
import com.valrelix.sz.R;
import com.valrelix.sz.ui.ProfileSupport;
import com.valrelix.sz.ui.order.ConfirmCuiRuOrderFragment;
import com.valrelix.sz.ui.order.ConfirmShortOrderFragment;

import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

/** E1-E2: the lactation and short-term service pages; their "order" link opens the order screen. */
@RunWith(RobolectricTestRunner.class)
public class ServicePagesTest {

    /** Follows a link of the page as the WebView hands it to the page's client. */
    private static void follow(Phone phone, String link) {
        // Robolectric's shadow returns the WebViewClient set on the view. Calling
        // shouldOverrideUrlLoading on it directly plays the part of a tap on the link inside the
        // page.
        WebView web = (WebView) phone.findView("webView");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        // The short wait lets any screen the client starts come up before the caller inspects it.
        phone.waitMs(100);
    }

    private static Class<?> shown(Phone phone) {
        // The top activity must be a SingleFragmentActivity. Any other top activity fails this
        // cast with a ClassCastException.
        return ((SingleFragmentActivity) phone.top()).getSupportFragmentManager().findFragmentById(R.id.content).getClass();
    }

    @Test
    public void cuiruOrderLinkOpensItsOrderScreen() throws Exception {
        // Screens.open sets Screens.base, which Screens.link reads, so the page has to be opened
        // before its link is fetched.
        Phone phone = Screens.open("", IndexCuiRuFragment.class, new Pair<>("url", "html/cuiru_service.html"));
        ProfileSupport.login("13800000001");
        follow(phone, Screens.link("html/cuiru_service.html"));
        assertEquals(ConfirmCuiRuOrderFragment.class, shown(phone));
    }

    @Test
    public void shortTermOrderLinkOpensItsOrderScreen() throws Exception {
        Phone phone = Screens.open("短期月子服务", YueSaoShortFragment.class, new Pair<>("url", "html/short_term_service.html"));
        ProfileSupport.login("13800000001");
        follow(phone, Screens.link("html/short_term_service.html"));
        assertEquals(ConfirmShortOrderFragment.class, shown(phone));
    }

    @Test
    public void otherLinksStayInThePage() throws Exception {
        Phone phone = Screens.open("", IndexCuiRuFragment.class, new Pair<>("url", "html/cuiru_service.html"));
        // This link is built on Screens.base and carries no ordercommit part, unlike the links
        // that Screens.link picks out.
        follow(phone, Screens.base + "html/serviceinfo.html?level=1");
        assertEquals(IndexCuiRuFragment.class, shown(phone));
        // getLastLoadedUrl shows the WebView loaded the link itself, and the fragment check above
        // shows no new screen replaced the page.
        assertEquals(Screens.base + "html/serviceinfo.html?level=1", shadowOf((WebView) phone.findView("webView")).getLastLoadedUrl());
    }
}
