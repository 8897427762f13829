/*
 * Shows an order's payment amounts, lets the user pick a payment channel and starts
 * PaymentActivity with the charge string it receives, then acts on the outcome. It works with a
 * PayYuYingPresenter fragment kept in the same FragmentManager under its class name and sends it
 * the chosen channel through submitPay. The PayYuYingView callbacks come back here: onItemSelected
 * fills the amount labels and onTextChanged launches the payment. On success it opens
 * PayFinishFragment with this order id and finishes.
 */
package com.valrelix.sz.ui.yuesao

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import com.valrelix.sz.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.pingplusplus.android.PaymentActivity
import kotlinx.android.synthetic.main.c7.*
import unnamed.ActivityResultDispatcher
import unnamed.CouponUserActiveResponse
import unnamed.DialogHelper
import unnamed.OrderPayResponse as OrderPayItem
import unnamed.PayStartRequest
import unnamed.SelectListener as PayYuYingView
import unnamed.ViewUtils
import unnamed.defaultAmount
import unnamed.finishWithResult
import unnamed.formatMoney
import org.jetbrains.anko.onClick
import unnamed.ToastUtils.show2 as showToast

class PayYuYingFragment : BaseFragment(), PayYuYingView {
    override fun getLayoutResId() = R.layout.c7

    /**
     * Read lazily from the arguments, which must be set before first use; the same bundle is given
     * to a newly created presenter.
     */
    private val id by lazy { arguments.getLong("id") }

    // Reuse the attached presenter fragment, or create and add a new one
    private val presenter by lazy {
        val result = fm.findFragmentByTag(PayYuYingPresenter::class.java.canonicalName)
        // A missing fragment counts as detached, so both "not found" and "found but detached" go
        // on to create a new presenter.
        val isDetached = result?.isDetached ?: true
        if (!isDetached)
            return@lazy result as PayYuYingPresenter

        val fragment = Fragment.instantiate(
            context, PayYuYingPresenter::class.java.canonicalName, null
        ) as PayYuYingPresenter
        fragment.arguments = arguments
        // Added with container id 0, so the presenter has no view; commitAllowingStateLoss lets
        // the add proceed even after state has been saved.
        fm.beginTransaction()
            .add(0, fragment, PayYuYingPresenter::class.java.canonicalName)
            .commitAllowingStateLoss()
        fragment
    }

    override fun onItemSelected(item: OrderPayItem) {
        tvChargeFee.text = "￥${item.order.charge_fee.formatMoney()}元"
        // A null coupon_momey is shown as defaultAmount.
        tvCoupon.text = "￥${(item.order.coupon_momey ?: defaultAmount).formatMoney()}元"
        tvPrice.text = "￥${item.order.product_price.formatMoney()}元"
        tvChargeInsurance.text = "￥${item.order.charge_insurance.formatMoney()}元"
        // Unpaid is total_money minus pay_money, e.g. total 500 and paid 200 shows 300 through
        // formatMoney.
        tvUnpaid.text = "￥${item.order.total_money.minus(item.order.pay_money).formatMoney()}元"
        ViewUtils.showContent(rootView)
    }

    override fun onItemSelected(item: CouponUserActiveResponse.CouponUserActiveItem) {
    }

    override fun initView(view: View) {
        // Touch the presenter so it is attached right away
        presenter
        // Preselects g3, which the pay button maps to the Weixin channel.
        mrgPayChannel.check(R.id.g3)
    }

    override fun initData() {
        val ivClick: View.OnClickListener = View.OnClickListener { v -> DialogHelper.showTagDialog(activity, v) }
        ivTag1.setOnClickListener(ivClick)
        ivTag2.setOnClickListener(ivClick)
        ivTag3.setOnClickListener(ivClick)

        btnAction.onClick {
            // Any checked id other than g3 or g4, including none, falls back to the Upacp channel.
            val type = when (mrgPayChannel.checkedRadioButtonId) {
                R.id.g3 -> PayStartRequest.getChannelWeixin()
                R.id.g4 -> PayStartRequest.getChannelAlipay()
                else -> PayStartRequest.getChannelUpacp()
            }
            presenter.submitPay(type)
        }
    }

    override fun onTextChanged(info: String) {
        val newIntent = Intent(context, PaymentActivity::class.java)
        // The received string is passed unchanged as the charge extra that PaymentActivity reads.
        newIntent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", info)
        ActivityResultDispatcher.startForResult(activity, newIntent, object : ActivityResultDispatcher.ActivityResultListener {
            override fun onResultCode(code: Int) {
                // Any non-OK code only shows a failure toast; the pay_result extra is handled
                // separately in onResultData.
                if (Activity.RESULT_OK != code) {
                    showToast("支付失败")
                }
            }

            override fun onResultData(data: Intent) {
                val result = data.getStringExtra("pay_result")
                // A null or unlisted pay_result value is ignored.
                when (result) {
                    "success" -> {
                        startActivity(SingleFragmentActivity.createIntent(
                            context, SingleFragmentActivity.Option("支付成功", PayFinishFragment::class.java, "id" to id)
                        ))
                        finishWithResult()
                    }
                    "cancel" -> showToast("取消支付")
                    "fail" -> showToast("支付失败")
                    "invalid" -> showToast("支付插件未安装")
                    else -> {
                    }
                }
            }
        })
    }
}
