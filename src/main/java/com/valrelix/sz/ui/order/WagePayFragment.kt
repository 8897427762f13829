/*
 * Confirms a wage payment and hands it to the Ping++ client. The PayRequest passed as the "item"
 * argument is shown line by line, the user picks a channel, and the presenter is asked to pay
 * through it. The charge string that comes back through onTextChanged starts PaymentActivity. Its
 * pay_result decides whether to toast and finish with a result or only to toast.
 */
package com.valrelix.sz.ui.order

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.valrelix.sz.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.ui.widgets.MRadioGroup
import com.pingplusplus.android.PaymentActivity
import java.io.Serializable
import unnamed.ActivityResultDispatcher
import org.jetbrains.anko.internals.AnkoInternals
import org.joda.money.Money
import unnamed.PayStartRequest
import unnamed.SearchTextListener
import unnamed.ToastUtils
import unnamed.add
import unnamed.finishWithResult
import unnamed.formatMoney
import org.jetbrains.anko.support.v4.act as hostActivity
import org.jetbrains.anko.layoutInflater as inflater
import org.jetbrains.anko.onClick

class WagePayFragment : BaseFragment(), SearchTextListener {

    /**
     * Same lookup as the other order screens: the presenter registered under its class name is
     * reused unless it is missing or detached.
     */
    private val presenter: WagePayPresenter by lazy {
        val canonicalName = WagePayPresenter::class.java.canonicalName
        var fragment = fm.findFragmentByTag(canonicalName)
        if (null == fragment || fragment.isDetached) {
            fragment = Fragment.instantiate(context, canonicalName)
            fragment.arguments = arguments
            fm.beginTransaction()
                    .add(0, fragment, canonicalName)
                    .commitAllowingStateLoss()
        }
        fragment as WagePayPresenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.cm
    }

    override fun initView(view: View) {
        val request = arguments.getSerializable("item") as PayRequest
        // Each PayItem becomes one row in llAddFree showing its title and formatted amount.
        request.items.forEach {
            val context = this.context
            (AnkoInternals.wrapContextIfNeeded(context, 0).inflater.inflate(R.layout.b5, null) as LinearLayout)
                    .apply {
                        (findViewById(R.id.dc) as TextView).text = it.title
                        (findViewById(R.id.ec) as TextView).text = "￥${it.amount.formatMoney()}"
                        AnkoInternals.addView(context, this)
                    }
                    .add(this.view.findViewById(R.id.llAddFree) as LinearLayout)
        }

        (this.view.findViewById(R.id.mrgPayChannel) as MRadioGroup).check(R.id.g3)
        // Touching the lazy property creates and attaches the presenter once the rows and the
        // default channel (g3) are set up.
        presenter
    }

    override fun initData() {
        (view.findViewById(R.id.btnAction) as Button).onClick {
            val channel = (view.findViewById(R.id.mrgPayChannel) as MRadioGroup).run {
                // g3 maps to the Weixin channel and g4 to the Alipay channel; any other checked id
                // falls through to the Upacp channel.
                when (checkedRadioButtonId) {
                    R.id.g3 -> PayStartRequest.getChannelWeixin()
                    R.id.g4 -> PayStartRequest.getChannelAlipay()
                    else -> PayStartRequest.getChannelUpacp()
                }
            }
            presenter.payByChannel(channel)
        }
    }

    override fun onTextChanged(info: String) {
        // info is passed unchanged as the Ping++ charge extra that PaymentActivity reads.
        val intent = Intent(context, PaymentActivity::class.java)
                .putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", info)

        ActivityResultDispatcher.startForResult(hostActivity, intent, object : ActivityResultDispatcher.ActivityResultListener {
            override fun onResultData(data: Intent) {
                val result = data.getStringExtra("pay_result")
                // Only "success" closes the screen. The other known values just show a toast, and
                // an unknown or missing value does nothing.
                when (result) {
                    // 支付成功
                    "success" -> {
                        ToastUtils.show2("支付成功")
                        finishWithResult()
                    }
                    // 取消支付
                    "cancel" -> ToastUtils.show2("取消支付")
                    // 支付失败
                    "fail" -> ToastUtils.show2("支付失败")
                    // 支付插件未安装
                    "invalid" -> ToastUtils.show2("支付插件未安装")
                }
            }

            override fun onResultCode(resultCode: Int) {
                // Any result code other than RESULT_OK is reported as a failed payment.
                if (Activity.RESULT_OK != resultCode) {
                    ToastUtils.show2("支付失败")
                }
            }
        })
    }

    /**
     * Serializable so it can travel in the fragment arguments. selectedId is the clicked
     * instalment's id, orderId is the order, and each PayItem is a titled amount.
     */
    class PayRequest(val selectedId: Long, val orderId: Long, val items: List<PayItem>) : Serializable {
        class PayItem(val title: String, val amount: Money) : Serializable
    }
}
