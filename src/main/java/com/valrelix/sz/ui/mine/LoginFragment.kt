package com.valrelix.sz.ui.mine

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.garravio.base.ui.base.BaseFragment
import com.valrelix.sz.R
import com.valrelix.sz.ui.IndexActivity
import rx.Subscription
import unnamed.LoginCancelledEvent
import unnamed.LoginSuccessEvent
import unnamed.LoginView
import unnamed.FirstLoginEvent
import unnamed.RxBus
import unnamed.UserSession
import unnamed.ViewUtils

/**
 * LoginActivity's page: phone and SMS-code fields, the send-code button and the login button;
 * LoginPresenter sends the requests and saves the user.
 */
class LoginFragment : BaseFragment(), LoginView {

    // Reuses the presenter fragment registered under its class name, or creates and adds one
    private val presenter by lazy {
        val canonicalName = LoginPresenter::class.java.canonicalName
        val fragment = fm.findFragmentByTag(canonicalName)
        val presenter: LoginPresenter
        // True when no fragment is found or it is detached; either way a new presenter is added.
        if (fragment?.isDetached ?: true) {
            presenter = Fragment.instantiate(context, canonicalName, null) as LoginPresenter
            presenter.arguments = arguments
            // The add is queued, so a lookup before it runs would not find this presenter.
            fm.beginTransaction().add(0, presenter, canonicalName).commitAllowingStateLoss()
        } else {
            presenter = fragment as LoginPresenter
        }
        presenter
    }

    /**
     * Looked up on every access; view!! throws if used before the view exists or after it is gone.
     */
    private val etPhone get() = view!!.findViewById<EditText>(R.id.etPhone)
    private val etCode get() = view!!.findViewById<EditText>(R.id.etCode)
    private val btnSendCode get() = view!!.findViewById<Button>(R.id.btnSendCode)

    override fun getLayoutResId(): Int = R.layout.fragment_login

    override fun initView(view: View) {
        btnSendCode.setOnClickListener {
            // Sending a code needs only the phone field filled.
            if (ViewUtils.isAllFilled(etPhone)) {
                presenter.sendSmsCode(ViewUtils.textOf(etPhone).trim())
            }
        }
        view.findViewById<Button>(R.id.btnLogin).setOnClickListener {
            if (ViewUtils.isAllFilled(etPhone, etCode)) {
                // Both values are trimmed, so spaces around them are not sent.
                presenter.login(ViewUtils.textOf(etPhone).trim(), ViewUtils.textOf(etCode).trim())
            }
        }
        // Reading the lazy property here adds the presenter along with the view, not on the first
        // click.
        presenter
    }

    override fun showPhone(phone: String) {
        etPhone.setText(phone)
    }

    override fun onLoginSuccess() {
        // Tasks queued by LoginGuard run now (LoginSuccessEvent); then the index opens (singleTask: an
        // open one comes to the front). A first login posts FirstLoginEvent right after this call; an
        // IndexActivity created only now has not subscribed yet, so FirstLoginHandOn posts it again
        // once it has started.
        FirstLoginHandOn(activity.application)
        RxBus.post(LoginSuccessEvent())
        startActivity(Intent(activity, IndexActivity::class.java))
        // If the user is not saved yet when this fragment is destroyed, onDestroy also posts
        // LoginCancelledEvent.
        activity.finish()
    }

    override fun onDestroy() {
        // Leaving without logging in drops the tasks that waited for the login.
        if (!UserSession.isLoggedIn()) {
            RxBus.post(LoginCancelledEvent())
        }
        super.onDestroy()
    }

    private class FirstLoginHandOn(val app: Application) : Application.ActivityLifecycleCallbacks {
        private var firstLogin = false
        private var created = false
        /**
         * Catches a FirstLoginEvent posted at any time before an IndexActivity starts.
         */
        private val watch: Subscription = RxBus.toObservable().ofType(FirstLoginEvent::class.java).subscribe { firstLogin = true }

        init {
            app.registerActivityLifecycleCallbacks(this)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Stays false if an existing IndexActivity is only brought to the front.
            created = created || activity is IndexActivity
        }

        override fun onActivityStarted(activity: Activity) {
            if (activity is IndexActivity) {
                // The first IndexActivity start ends the watch either way, so the event is posted
                // again at most once.
                app.unregisterActivityLifecycleCallbacks(this)
                watch.unsubscribe()
                // A running index already saw the first post, so the event is repeated only for a
                // newly created one.
                if (created && firstLogin) {
                    RxBus.post(FirstLoginEvent())
                }
            }
        }

        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
