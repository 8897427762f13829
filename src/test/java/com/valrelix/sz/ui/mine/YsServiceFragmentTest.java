package com.valrelix.sz.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import com.valrelix.sz.ui.ProfileSupport;
import com.valrelix.sz.ui.WebActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

/** M7 and O2: a terms row opens its page in the web screen, at the address the server serves. */
@RunWith(RobolectricTestRunner.class)
public class YsServiceFragmentTest {
    @Test
    public void termsOpenAsWebPage() {
        // backend returns the server's base address, which the page address below is built on.
        String base = ProfileSupport.backend();
        Phone phone = ProfileSupport.open("服务条款", YsServiceFragment.class);
        phone.tap("tvRegisterService");
        assertTrue(phone.top() instanceof WebActivity);
        assertTrue(phone.screen().contains("注册协议"));
        String url = ((WebView) phone.findView("webView")).getUrl();
        // The web screen loads the page from the running server, not from a fixed address.
        assertEquals(base + "html/registerProtocol.html", url);
    }
}
