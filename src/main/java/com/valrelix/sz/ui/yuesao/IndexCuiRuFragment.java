/*
 * Shows a web page and diverts its order-commit links to the native confirmation flow. openUrl
 * checks each URL for "cuiru_ordercommit". A matching URL is passed, as a ConfirmOrderAction, to
 * LoginGuard.runIfLoggedIn instead of being loaded. Every other URL is handled by WebFragment.
 * View lookups go through a per-fragment map that onDestroyView clears.
 */
package com.valrelix.sz.ui.yuesao;

import android.view.View;
import android.webkit.WebView;

import com.garravio.base.ui.pub.WebFragment;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LoginGuard;
import kotlin.text.StringsKt;

/**
 * Fragment of 首页-催乳
 */
public final class IndexCuiRuFragment extends WebFragment {

    @Override
    public final View findView(int id) {
        // The map is created on first lookup and reused until the view is destroyed.
        if (viewCache87 == null) {
            viewCache87 = new HashMap();
        }
        View view = (View)viewCache87.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                // Without a root view nothing is cached, so a later call after the view exists
                // will search again.
                view = null;
            } else {
                view = view2.findViewById(id);
                // A null result from findViewById is stored as well; because get then returns
                // null, the next call searches again.
                viewCache87.put(id, view);
            }
        }
        return view;
    }

    //拦截下单链接，改为打开确认订单页
    @Override
    public final void openUrl(WebView webView, String url) {
        Intrinsics.checkParameterIsNotNull(webView, "view");
        Intrinsics.checkParameterIsNotNull(url, "url");
        // Case-sensitive substring test; any URL containing the marker anywhere, including its
        // query, is intercepted.
        if (StringsKt.contains((CharSequence)url, (CharSequence)"cuiru_ordercommit", false)) {
            LoginGuard.runIfLoggedIn(this, (Function0)new ConfirmOrderAction(this));
        } else {
            // Any other URL falls through to the normal WebView handling.
            super.openUrl(webView, url);
        }
    }


    @Override
    public final void clearViewCache() {
        if (viewCache87 != null) {
            viewCache87.clear();
        }
    }
    private HashMap viewCache87;
    @Override
    public final void onDestroyView() {
        // Cached views are dropped after the base teardown so no references to the old view
        // hierarchy remain.
        super.onDestroyView();
        clearViewCache();
    }
}
