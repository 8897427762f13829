/*
 * Lists the extra charges of one order, shows their sum as the unpaid amount and starts a Ping++
 * payment for it. initView reads the Req stored in the arguments under "item", adds one row per
 * PayItem and touches the lazy presenter, which gets the same arguments. Tapping the action button
 * turns the checked payment channel into a pay() call on the presenter. The presenter answers
 * through onTitleChanged with a charge string, which launches PaymentActivity, and a "success"
 * result closes this screen with a result.
 */
package com.valrelix.sz.ui.order

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.garravio.base.ui.base.BaseFragment
import com.garravio.ui.widgets.MRadioGroup
import com.pingplusplus.android.PaymentActivity
import java.io.Serializable
import unnamed.ActivityResultDispatcher
import unnamed.ActivityResultDispatcher.ActivityResultListener
import org.jetbrains.anko.internals.AnkoInternals
import org.joda.money.Money
import unnamed.PayStartRequest
import unnamed.TitleListener
import unnamed.ToastUtils
import com.valrelix.sz.R
import unnamed.addView
import unnamed.finishWithResult
import unnamed.formatMoney
import unnamed.getDefaultAmount
import org.jetbrains.anko.onClick

class ExtFreePayFragment : BaseFragment(), TitleListener {

    // Reuses the presenter fragment already added under its class name, or creates and adds one
    private val presenter by lazy {
        val tag = ExtFreePayPresenter::class.java.canonicalName
        val existing = innerFragmentManager().findFragmentByTag(tag)
        // A missing fragment gives null, and the elvis default treats that like a detached one, so
        // both cases create a new presenter.
        if (existing?.isDetached ?: true) {
            val created = Fragment.instantiate(context, tag, null) as ExtFreePayPresenter
            // Sharing the host's arguments lets the presenter read the same "item" Req when pay()
            // runs.
            created.arguments = arguments
            innerFragmentManager().beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            existing as ExtFreePayPresenter
        }
    }

    override fun getLayoutResId(): Int {
        return com.valrelix.sz.R.layout.bq
    }


    override fun initView(view: View) {
        // The cast throws if the arguments hold no "item" entry or hold some other type.
        val req = arguments.getSerializable("item") as ExtFreePayFragment.Req

        val view = this.view!!
        // The total starts from getDefaultAmount() and adds each item's pay, so items of 30 and 20
        // give the default plus 50; Money.plus throws if an item's currency differs from the
        // running total's.
        var unPayed: Money = getDefaultAmount()
        for (item in req.list) {
            unPayed = unPayed.plus(item.pay)

            val ctx = context
            val cv = AnkoInternals.wrapContextIfNeeded(ctx, 0)

            // Each row is inflated without a parent so it can be appended to llAddFree below, in
            // list order.
            val valView = LayoutInflater.from(cv).inflate(com.valrelix.sz.R.layout.b5, null)
            val llRoot = valView as LinearLayout
            val tvTitle = llRoot.findViewById<View>(com.valrelix.sz.R.id.dc) as TextView
            tvTitle.text = item.title
            val tvFree = llRoot.findViewById<View>(com.valrelix.sz.R.id.ec) as TextView
            tvFree.text = formatMoney(item.pay).toString() + ""

            AnkoInternals.addView(ctx, valView)

            val llRoot1 = view.findViewById<LinearLayout>(R.id.llAddFree)
            addView(valView, llRoot1)
        }

        // With an empty list this label shows only the default amount.
        view.findViewById<TextView>(R.id.tvUnPaid).text = formatMoney(unPayed).toString() + ""

        // Preselects g3, which initData maps to PayStartRequest.getChannelWeixin().
        view.findViewById<MRadioGroup>(R.id.mrgPayChannel).check(com.valrelix.sz.R.id.g3)

        // Reading the lazy property here makes the presenter fragment get found or created while
        // the view is set up.
        presenter
    }


    /**
     * Called by the presenter with the charge returned by the server; the charge is handed to
     * PaymentActivity under its CHARGE extra key.
     */
    override fun onTitleChanged(info: String) {
        val intent = Intent(context, PaymentActivity::class.java)
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", info)
        val activityHelper = activity
        ActivityResultDispatcher.startForResult(activityHelper, intent,
                object : ActivityResultListener {
                    override fun onResultCode(code: Int) {
                        // -1 is Activity.RESULT_OK, so any other result code only shows a toast.
                        if (-1 != code) {
                            ToastUtils.show("")
                        }
                    }

                    override fun onResultData(data: Intent) {
                        // Only "success" closes the fragment with a result; "cancel", "fail" and
                        // "invalid" show a toast and leave the screen open, and any other value is
                        // ignored.
                        when (data.getStringExtra("pay_result")) {
                            "success" -> {
                                ToastUtils.show("")
                                finishWithResult()
                            }
                            "cancel" -> {
                                ToastUtils.show("")
                            }
                            "fail" -> {
                                ToastUtils.show("")
                            }
                            "invalid" -> {
                                ToastUtils.show("")
                            }
                        }
                    }
                })
    }


    override fun initData() {
        view!!.findViewById<Button>(R.id.btnAction).onClick {
            // g3 gives the Weixin channel and g4 Alipay; any other id, including -1 when nothing
            // is checked, falls through to Upacp.
            val type = when (view!!.findViewById<MRadioGroup>(R.id.mrgPayChannel).checkedRadioButtonId) {
                com.valrelix.sz.R.id.g3 -> PayStartRequest.getChannelWeixin()
                com.valrelix.sz.R.id.g4 -> PayStartRequest.getChannelAlipay()
                else -> PayStartRequest.getChannelUpacp()
            }
            presenter.pay(type)
        }
    }

    /**
     * Both classes are Serializable so a Req can be stored in the arguments Bundle; orderId is
     * what the presenter sends and list is what the screen shows.
     */
    class Req(val orderId: Long, val list: List<com.valrelix.sz.ui.order.ExtFreePayFragment.Req.PayItem>) : Serializable {
        class PayItem(val title: String, val pay: Money) : Serializable
    }
}
