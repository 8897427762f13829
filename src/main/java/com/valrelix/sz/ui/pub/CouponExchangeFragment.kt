/*
 * Coupon exchange screen. The submit button passes the code field's text to a
 * CouponExchangePresenter, and isActivityGone, from CompleteListener, finishes the host with a
 * result.
 */
package com.valrelix.sz.ui.pub

import android.support.v4.app.Fragment
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.valrelix.sz.R
import com.garravio.base.ui.base.BaseFragment
import unnamed.CompleteListener
import com.valrelix.sz.R as Res
import unnamed.ViewUtils
import unnamed.finishWithResult
import org.jetbrains.anko.onClick

/**
 * *@Description: 优惠券兑换
 */
class CouponExchangeFragment :BaseFragment(),CompleteListener{

    /**
     * The presenter is a view-less fragment looked up by its class name as tag, so an existing one
     * is reused. Otherwise it is created with this fragment's arguments and added under container
     * id 0.
     */
    private val presenter: CouponExchangePresenter by lazy {
        val name = CouponExchangePresenter::class.java.canonicalName
        var presenter = fm.findFragmentByTag(name)
        if (presenter == null || presenter.isDetached) {
            presenter = Fragment.instantiate(context, name, null)
            presenter.arguments = arguments
            fm.beginTransaction().add(0, presenter, name)
                    .commitAllowingStateLoss()
        }
        presenter as CouponExchangePresenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.bl
    }

    override fun getSubscriptions() = disposables

    override fun initData() {
        view.findViewById<Button>(Res.id.btnSub).onClick {
            val views = arrayOf<TextView>(view.findViewById<EditText>(Res.id.etCode))
            // exchangeCoupon is called only when validate accepts the code field.
            if (ViewUtils.validate(*views)) {
                presenter.exchangeCoupon(ViewUtils.getText(view.findViewById<EditText>(Res.id.etCode)))
            }
        }
    }

    override fun initView(view: View) {
        // Reading the lazy property here creates the presenter as soon as the view exists.
        presenter
    }

    override fun isActivityGone() {
        finishWithResult()
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

}
