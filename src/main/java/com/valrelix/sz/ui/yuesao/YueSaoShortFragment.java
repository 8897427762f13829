/*
 * A web page fragment that intercepts navigation. A URL containing the short_term_ordercommit
 * marker is not loaded; it starts the order confirmation flow through LoginGuard.runIfLoggedIn and
 * ShortOrderLauncher. Any other URL gets WebFragment's default handling. findView caches lookups
 * by id, and the cache is cleared by clearViewCache and on view destruction.
 */
package com.valrelix.sz.ui.yuesao;

import android.view.View;
import android.webkit.WebView;

import com.garravio.base.ui.pub.WebFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LoginGuard;
import kotlin.text.StringsKt;

public final class YueSaoShortFragment extends WebFragment {
    private HashMap viewCache;

    @Override
    public final View findView(int i) {
        // The cache is created lazily on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = getView();
        // With no root view, the method returns null and caches nothing, so a later call tries
        // again.
        if (view == null) {
            return null;
        }
        view = view.findViewById(i);
        // A null lookup result is stored too, but get then yields null and the next call searches
        // again.
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    public final void openUrl(WebView webView, String str) {
        Intrinsics.checkParameterIsNotNull(webView, "view");
        Intrinsics.checkParameterIsNotNull(str, "url");
        // The match is a case-sensitive substring test, because ignoreCase is false.
        if (StringsKt.contains(str, "short_term_ordercommit", false)) {
            LoginGuard.runIfLoggedIn(this, new ShortOrderLauncher(this));
        } else {
            super.openUrl(webView, str);
        }
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
