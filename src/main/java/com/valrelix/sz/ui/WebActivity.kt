/*
 * Hosts a WebFragment in a single-fragment activity, with a headless WebPresenter fragment beside
 * it. createIntent packs the title, the WebFragment class and key/value args into one Option
 * extra. initData subscribes to token expiry, routes the toolbar arrow through onBackPressed and
 * touches the lazy presenter so it gets attached. Back presses step through the web view's history
 * before leaving the screen.
 */
package com.valrelix.sz.ui

import android.content.Context
import android.content.Intent
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.webkit.WebView
import com.valrelix.sz.R
import com.valrelix.sz.ui.mine.LoginActivity
import com.valrelix.sz.ui.yuesao.WebPresenter
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.base.ui.pub.WebFragment
import com.valrelix.sz.R as AppResources
import unnamed.TokenExpiredEvent
import unnamed.PresenterHost
import unnamed.UserSession
import unnamed.subscribe

class WebActivity : SingleFragmentActivity(), PresenterHost {

    // Reuses the presenter fragment registered under its class name, or creates and adds one
    private val presenter by lazy {
        val canonicalName = WebPresenter::class.java.canonicalName
        val fragment = fm.findFragmentByTag(canonicalName)
        val presenter: WebPresenter
        // A missing fragment gives null, which the elvis turns into true, so both "not found" and
        // "found but detached" lead to a fresh instance.
        if (fragment?.isDetached ?: true) {
            presenter = Fragment.instantiate(baseContext, canonicalName, null) as WebPresenter
            // Container id 0 adds the fragment without a view, and allowing state loss lets this
            // run even after state was saved.
            fm.beginTransaction().add(0, presenter, canonicalName).commitAllowingStateLoss()
        } else {
            presenter = fragment as WebPresenter
        }
        presenter
    }

    companion object {
        @JvmStatic
        fun createIntent(ctx: Context, title: String?, vararg args: Pair<String, Any>): Intent {
            return Intent(ctx, WebActivity::class.java).putExtra(
                "extra", SingleFragmentActivity.Option(title, WebFragment::class.java, *args)
            )
        }

        @JvmStatic
        fun startWeb(ctx: Context, title: String?, vararg args: Pair<String, Any>): Intent = createIntent(ctx, title, *args)
    }

    override fun getLayoutId(): Int {
        return R.layout.a5
    }

    override fun getSubscriptions() = dso

    override fun initData() {
        super.initData()
        subscribe {
            onEvent(TokenExpiredEvent::class.java) {
                // On expiry the session is cleared, this activity and those below it with the same
                // affinity are finished, and then login is started from this context.
                UserSession.clear()
                ActivityCompat.finishAffinity(this@WebActivity)
                startActivity(LoginActivity.IntentBuilder.createIntent(this@WebActivity))
            }
        }
        toolbar!!.setNavigationOnClickListener {
            onBackPressed()
        }
        presenter
    }

    override fun getTitleMode(): Int {
        return R.drawable.b8
    }

    override fun onBackPressed() {
        val webFragment: WebFragment = (fm.findFragmentById(R.id.content) as? WebFragment)!!
        if (webFragment.getView().findViewById<WebView>(AppResources.id.webView).canGoBack()) {
            webFragment.getView().findViewById<WebView>(AppResources.id.webView).goBack()
        } else {
            super.onBackPressed()
        }
    }
}
