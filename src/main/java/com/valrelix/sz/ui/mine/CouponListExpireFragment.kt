/*
 * Shows the expired-coupon tab by handing a headless CouponListExpirePresenter fragment to
 * BaseCouponListFragment through createPresenter. The presenter is public so CouponListFragment
 * can call onRefresh on it, and CouponListFragment gives this tab the argument type -1, which the
 * presenter receives.
 */
package com.valrelix.sz.ui.mine

import android.support.v4.app.Fragment
import android.view.View
import com.garravio.base.ui.base.BasePresenter
import unnamed.ErrorAwareView

class CouponListExpireFragment : BaseCouponListFragment() {

    // Reuses the presenter fragment registered under its class name, or creates and adds one
    val presenter by lazy {
        val canonicalName = CouponListExpirePresenter::class.java.canonicalName
        val fragment = fm.findFragmentByTag(canonicalName)
        val presenter: CouponListExpirePresenter
        if (fragment?.isDetached ?: true) {
            presenter = Fragment.instantiate(context, canonicalName, null) as CouponListExpirePresenter
            presenter.arguments = arguments
            fm.beginTransaction().add(0, presenter, canonicalName).commitAllowingStateLoss()
        } else {
            presenter = fragment as CouponListExpirePresenter
        }
        presenter
    }

    override fun initView(view: View) {
        super.initView(view)
        // Touching the lazy property attaches the presenter while the view is set up.
        presenter
    }

    override fun createPresenter(): BasePresenter<ErrorAwareView> {
        return presenter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
