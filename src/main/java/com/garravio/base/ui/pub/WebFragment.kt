package com.garravio.base.ui.pub

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garravio.base.ui.base.BaseFragment
import com.valrelix.sz.R

/**
 * WebActivity's page: loads the "url" argument and sends every link the page follows through
 * openUrl, which subclasses override to open native screens for some links.
 */
open class WebFragment : BaseFragment() {

    override fun getLayoutResId() = R.layout.fragment_web

    override fun initView(view: View) {
        val webView = view.findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // Returning true keeps the WebView from loading the link itself. openUrl decides, and
            // the base version loads it in this same view.
            @Suppress("OVERRIDE_DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                openUrl(view, url)
                return true
            }
        }
        // This runs on every view creation, so a rebuilt view loads "url" again from the start.
        webView.loadUrl(arguments.getString("url"))
    }

    open fun openUrl(view: WebView, url: String) {
        view.loadUrl(url)
    }
}
