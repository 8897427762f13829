/*
 * Lets the user pick a payment channel and pay for one answer, then closes with a result when
 * payment succeeds. initView fills the title from the name argument, preselects g3 and forces
 * creation of the BuyQuestionPresenter fragment. Tapping btnAction maps the checked button to a
 * PayStartRequest channel and calls presenter.pay. The string later delivered to onTextChanged is
 * passed to PaymentActivity as its charge extra. The payment outcome returns through
 * ActivityResultDispatcher.
 */
package com.valrelix.sz.ui.question

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.valrelix.sz.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.ui.widgets.MRadioGroup
import com.pingplusplus.android.PaymentActivity
import unnamed.ActivityResultDispatcher
import unnamed.ActivityResultDispatcher.ActivityResultListener
import unnamed.PayStartRequest
import unnamed.TextListener
import unnamed.finishWithResult
import org.jetbrains.anko.support.v4.act as hostActivity
import org.jetbrains.anko.onClick
import unnamed.ToastUtils.show2 as showToast

class BuyQuestionFragment : BaseFragment(), TextListener {

    override fun getLayoutResId(): Int {
        return R.layout.bb
    }

    // Reuses the presenter fragment stored under its class name, otherwise adds a new one
    private val presenterLazy = lazy<BuyQuestionPresenter> {
        val canonicalName = BuyQuestionPresenter::class.java.canonicalName
        val fragment = fm.findFragmentByTag(canonicalName)
        val presenter: BuyQuestionPresenter
        if (fragment == null || fragment.isDetached) {
            presenter = Fragment.instantiate(context, canonicalName, null) as BuyQuestionPresenter
            presenter.arguments = arguments
            // Container id 0 adds the presenter without a view. It receives this fragment's
            // arguments before being committed.
            fm.beginTransaction().add(0, presenter, canonicalName).commitAllowingStateLoss()
        } else {
            presenter = fragment as BuyQuestionPresenter
        }
        presenter
    }
    private val presenter: BuyQuestionPresenter
        get() {
            return presenterLazy.value
        }

    override fun initView(view: View) {
        // Arguments must be non-null here, or reading the name argument throws.
        view.findViewById<TextView>(R.id.tvTitle).text = "${arguments.getString("name")} 的答案"
        view.findViewById<TextView>(R.id.tvPrice).text = "￥1"
        // Because g3 is preselected, tapping btnAction without changing the selection pays through
        // the Weixin channel.
        view.findViewById<MRadioGroup>(R.id.mrgPayChannel).check(R.id.g3)
        // Creates the presenter fragment right away
        presenter
    }

    override fun onTextChanged(info: String) {
        val intent = Intent(context, PaymentActivity::class.java)
                .putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", info)
        ActivityResultDispatcher.startForResult(hostActivity, intent, object : ActivityResultListener {
            override fun onResultData(data: Intent) {
                val result = data.getStringExtra("pay_result")
                // Only the four listed pay_result values trigger a reaction, and a missing or
                // different value does nothing. Success calls finishWithResult on this fragment,
                // not on the anonymous listener.
                if (null != result) when (result) {
                    "success" -> this@BuyQuestionFragment.finishWithResult()
                    "cancel" -> showToast("取消支付")
                    "fail" -> showToast("支付失败")
                    "invalid" -> showToast("支付插件未安装")
                }
            }

            override fun onResultCode(resultCode: Int) {
                // Any code other than RESULT_OK, including a cancelled result, shows the failure
                // toast.
                if (Activity.RESULT_OK != resultCode) showToast("支付失败")
            }
        })
    }

    override fun initData() {
        view.findViewById<Button>(R.id.btnAction).onClick {
            // The radio group is read at tap time, not when initData runs. For example, with g4
            // checked the channel is Alipay, and any id other than g3 or g4 falls through to
            // Upacp.
            val channel: String = if (R.id.g3 == view.findViewById<MRadioGroup>(R.id.mrgPayChannel).checkedRadioButtonId)
                PayStartRequest.getChannelWeixin() else if (R.id.g4 == view.findViewById<MRadioGroup>(R.id.mrgPayChannel).checkedRadioButtonId)
                PayStartRequest.getChannelAlipay() else PayStartRequest.getChannelUpacp()
            presenter.pay(channel)
        }
    }
}
