/*
 * Shows used coupons on BaseCouponListFragment; its CouponListUsedPresenter lives as a separate
 * fragment in fm under its class name. The lazy presenter property finds or adds it, and
 * createPresenter hands it to the base class.
 */
package com.valrelix.sz.ui.mine

import android.support.v4.app.Fragment
import android.view.View

import com.garravio.base.ui.base.BasePresenter
import unnamed.ErrorAwareView

/**
 * 已使用优惠卷
 */
class CouponListUsedFragment
  : BaseCouponListFragment() {

  override fun initView(view: View) {
    super.initView(view)
    // Only reads the lazy property, so the presenter fragment exists once the view is set up.
    presenter
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  // 复用已挂载的 presenter，否则新建并添加
  val presenter: CouponListUsedPresenter by lazy {
    val tag = CouponListUsedPresenter::class.java.canonicalName
    fm.findFragmentByTag(tag)?.let {
      if (!it.isDetached)
        return@lazy it as CouponListUsedPresenter
    }
    val f = Fragment.instantiate(context, tag, null) as CouponListUsedPresenter
    f.arguments = arguments
    fm.beginTransaction().add(0, f, tag).commitAllowingStateLoss()
    return@lazy f
  }

  override fun createPresenter(): BasePresenter<ErrorAwareView> = presenter
}
