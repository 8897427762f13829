/*
 * Lets the user choose how many unpaid wage instalments of an order to pay, lists the paid ones,
 * and opens the payment screen. Unpaid rows arrive through onAddressesLoaded and paid rows through
 * onAddressesChanged. Each unpaid row keeps its item in its tag and is stored in itemViews. A
 * click on a row selects that row and every earlier one, and stores selectedId and the summed
 * amount. The pay button packs those two values with the order id into a PayRequest for
 * WagePayFragment, and a returned result closes this screen too.
 */
package com.valrelix.sz.ui.order

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.valrelix.sz.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import unnamed.ActivityResultDispatcher
import unnamed.AddressChangeListener
import org.jetbrains.anko.internals.AnkoInternals
import unnamed.PayPlanListResponse
import unnamed.add
import unnamed.defaultAmount
import unnamed.finishWithResult
import unnamed.formatMoney
import org.jetbrains.anko.support.v4.ctx as hostContext
import org.jetbrains.anko.layoutInflater as inflater
import org.jetbrains.anko.onClick
import unnamed.refresh

class WageListFragment : BaseFragment(), AddressChangeListener {
    /**
     * 当前选择的项
     */
    private var selectedId = 0L

    /**
     * Running total to pay; it is reset to defaultAmount on every row click before the selected
     * instalments are added.
     */
    private var amount = defaultAmount

    /**
     * Unpaid row views in the order they were added, which is the order the selection walk relies
     * on.
     */
    private val itemViews = mutableListOf<View>()

    /**
     * Dates are shown as month and day only.
     */
    private val dateFormatter = DateTimeFormat.forPattern("MM-dd")

    private val presenter: WageListPresenter by lazy {
        val canonicalName = WageListPresenter::class.java.canonicalName
        var fragment = fm.findFragmentByTag(canonicalName)
        if (null == fragment || fragment.isDetached) {
            fragment = Fragment.instantiate(context, canonicalName)
            fragment.arguments = arguments
            fm.beginTransaction()
                    .add(0, fragment, canonicalName)
                    .commitAllowingStateLoss()
        }
        fragment as WageListPresenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.cl
    }

    override fun initView(view: View) {
        presenter
    }

    override fun initData() {
        (view.findViewById(R.id.btnAction) as Button).onClick {
            // The order id comes from this fragment's "id" argument, and the payment is a single
            // line carrying the current total. If no row was clicked yet, selectedId is still 0
            // and amount is defaultAmount.
            val payRequest = WagePayFragment.PayRequest(selectedId, arguments.getLong("id"),
                    listOf(WagePayFragment.PayRequest.PayItem("育婴师工资", amount)))
            ActivityResultDispatcher.startForResult(activity,
                    SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("确认支付", WagePayFragment::class.java, "item" to payRequest)), object : ActivityResultDispatcher.ActivityResultAdapter() {
                override fun onResultData(data: Intent) {
                    // A result delivered with data closes this list via finishWithResult as well.
                    finishWithResult()
                }
            })
        }
    }

    override fun onAddressesLoaded(items: List<PayPlanListResponse.PayPlanItem>) {
        // An empty list adds nothing and skips the automatic click, which would otherwise fail on
        // itemViews.last().
        if (items.isNotEmpty()) {
            items.forEach { item ->
                val context = hostContext
                (AnkoInternals.wrapContextIfNeeded(context, 0).inflater.inflate(R.layout.dv, null) as ViewGroup)
                        .apply {
                            (findViewById(R.id.dz) as TextView).text = item.month_number
                            (findViewById(R.id.ec) as TextView).text = "￥${item.money_topay.formatMoney()}"
                            (findViewById(R.id.ed) as TextView).text = DateTime(item.create_at).toString(dateFormatter)


                            itemViews += this
                            tag = item
                            onClick {
                                selectedId = item.id
                                amount = defaultAmount
                                // 选中点击项及其之前的所有项
                                var select = true
                                // Adds each selected row's own money_topay: clicking the third
                                // row selects rows 1–3 and sums their three amounts.
                                itemViews.forEach { itemView ->
                                    itemView.isSelected = select
                                    if (select) {
                                        amount += (itemView.tag as PayPlanListResponse.PayPlanItem).money_topay
                                    }
                                    // The flag turns off after the clicked row itself, so later
                                    // rows are deselected and not summed. With rows of 100, 200
                                    // and 300, clicking the second gives defaultAmount + 300.
                                    if (select && itemView == this) {
                                        select = false
                                    }
                                }
                                ((this@WageListFragment.view.findViewById(R.id.llPay) as LinearLayout)
                                        .findViewById(R.id.ec) as TextView)
                                        .text = "￥${amount.formatMoney()}"
                            }
                            AnkoInternals.addView(context, this)
                        }
                        .add(view.findViewById(R.id.llUnpaid) as LinearLayout)
            }
            (view.findViewById(R.id.llUnpaid) as LinearLayout).refresh()
            (view.findViewById(R.id.llPay) as LinearLayout).refresh()
            // Clicking the last row selects every unpaid instalment, so the screen opens with the
            // full outstanding total.
            itemViews.last().performClick()
        }
    }

    override fun onAddressesChanged(items: List<PayPlanListResponse.PayPlanItem>) {
        // Paid rows use their own layout and the pay_at date and get no click handling, so they
        // never affect the selection or the amount.
        if (items.isNotEmpty()) {
            items.forEach {
                val context = hostContext
                (AnkoInternals.wrapContextIfNeeded(context, 0).inflater.inflate(R.layout.df, null) as ViewGroup)
                        .apply {
                            (findViewById(R.id.dz) as TextView).text = it.month_number
                            (findViewById(R.id.ec) as TextView).text = "￥${it.money_topay.formatMoney()}"
                            (findViewById(R.id.ed) as TextView).text = DateTime(it.pay_at).toString(dateFormatter)
                            AnkoInternals.addView(context, this)
                        }
                        .add(view.findViewById(R.id.llPaid) as LinearLayout)
            }
            (view.findViewById(R.id.llPaid) as LinearLayout).refresh()
        }
    }
}
