/*
 * Shows one order's details, money breakdown and timeline, and offers cancel, pay and
 * customer-service actions. initView touches the lazy OrderDetailPresenter, which is created with
 * this fragment's arguments. bindOrder, the OrderDetailView callback, fills the labels from an
 * OrderDetailResponse, picks which buttons show from the order's process and status, and puts an
 * OrderWaterFragment into the timeline container. initData wires the buttons: cancel asks for
 * confirmation before calling the presenter, and pay opens PayFragment in a SingleFragmentActivity
 * and finishes this screen with a result once that screen returns data.
 */
package com.valrelix.sz.ui.order

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.valrelix.sz.ui.pub.CustomerServiceActivity
import com.valrelix.sz.ui.yuesao.PayFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import org.joda.time.DateTime
import unnamed.ActivityResultDispatcher
import unnamed.ActivityResultDispatcher.ActivityResultAdapter
import org.jetbrains.anko.internals.AnkoInternals
import unnamed.DialogFactory
import unnamed.LocationHelper
import unnamed.OrderDetailResponse
import unnamed.OrderDetailView
import unnamed.OrderStatusHelper
import com.valrelix.sz.R
import org.jetbrains.anko.support.v4.ctx
import unnamed.finishWithResult
import unnamed.formatMoney
import unnamed.getDefaultAmount
import unnamed.hide
import org.jetbrains.anko.onClick
import unnamed.show
import org.jetbrains.anko.support.v4.withArguments

class OrderCuiRuDetailFragment : BaseFragment(), OrderDetailView {

    // Reuses the presenter fragment already added under its class name, or creates and adds one
    private val presenter by lazy {
        val tag = OrderDetailPresenter::class.java.canonicalName
        val existing = innerFragmentManager().findFragmentByTag(tag)
        // A missing fragment gives null, and the elvis default treats that like a detached one, so
        // both cases create a new presenter.
        if (existing?.isDetached ?: true) {
            val created = Fragment.instantiate(context, tag, null) as OrderDetailPresenter
            // Sharing the arguments lets the presenter read the same order keys this fragment
            // uses.
            created.arguments = arguments
            innerFragmentManager().beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            existing as OrderDetailPresenter
        }
    }

    override fun getLayoutResId(): Int {
        return com.valrelix.sz.R.layout.c1
    }

    override fun bindOrder(item: OrderDetailResponse) {
        val view = this.view!!
        view.findViewById<TextView>(R.id.tvSn).text = item.order.order_no.toString()+""
        // The names for the province, city and area codes and the street address are joined with
        // no separator between them.
        val address = LocationHelper.getCityNameByCode(item.order.province) +
                LocationHelper.getCityNameByCode(item.order.city) +
                LocationHelper.getCityNameByCode(item.order.area) + item.order.address
        view.findViewById<TextView>(R.id.tvAddress).text =  address
        view.findViewById<TextView>(R.id.tvContact).text = item.order.username
        view.findViewById<TextView>(R.id.tvPhone).text = item.order.phone
        view.findViewById<TextView>(R.id.tvService).text = item.product.name
        view.findViewById<TextView>(R.id.tvLevel).text = if (item.order.num==1) "" else ""
        // schedule_date is wrapped in a Joda DateTime and formatted with the list screen's
        // TimeFormat pattern.
        view.findViewById<TextView>(R.id.tvTime).text = DateTime(item.order.schedule_date).toString(OrderListFragment.CuiruOrderItem.TimeFormat)
        view.findViewById<TextView>(R.id.tvPay).text =  formatMoney(item.order.total_money).toString() + ""
        // The local helper captures view so the process branch and the status branch can hide both
        // buttons the same way.
        fun hideButtons() {
            view.findViewById<Button>(R.id.btnCancel).hide()
            view.findViewById<Button>(R.id.btnAction).hide()
        }
        // Process 8 hides both buttons whatever the status is; otherwise status 1 shows cancel and
        // action, status 2 shows only action, and every other status shows neither.
        if (item.order.process == 8) {
            hideButtons()
        } else {
            when (item.order.status) {
                1 -> {
                    view.findViewById<Button>(R.id.btnCancel).show()
                    view.findViewById<Button>(R.id.btnAction).show()
                }
                2 -> {
                    view.findViewById<Button>(R.id.btnCancel).hide()
                    view.findViewById<Button>(R.id.btnAction).show()
                }
                else -> {
                    hideButtons()
                }
            }
        }
        OrderStatusHelper.bindStatus(view.findViewById<TextView>(R.id.tvStatus), item.order.process)
        // Unpaid is total_money minus pay_money, so a total of 500 with 200 paid gives 300 and
        // shows the unpaid row.
        val unpaied = item.order.total_money.minus(item.order.pay_money)
        // A null coupon falls back to the default amount, so the price below equals total_money.
        val couponMoney = item.order.coupon_momey ?: getDefaultAmount()
        view.findViewById<TextView>(R.id.tvCoupon).text = "" + formatMoney(couponMoney) + ""
        // The listed price adds the coupon back onto total_money, so a total of 500 with a 50
        // coupon shows 550.
        view.findViewById<TextView>(R.id.tvPrice).text = "" + formatMoney(item.order.total_money.plus(couponMoney)) + ""
        view.findViewById<TextView>(R.id.tvPaid).text = "" + formatMoney(item.order.pay_money) + ""
        // This method never hides llUnpaid, so when nothing is unpaid the row keeps whatever
        // visibility it already had.
        if (unpaied.isPositive) {
            view.findViewById<TextView>(R.id.tvUnpaid).text = "" + formatMoney(unpaied) + ""
            view.findViewById<LinearLayout>(R.id.llUnpaid).show()
        }
        // replace swaps out a timeline left by an earlier bind instead of stacking a second one;
        // the order id goes into the new fragment's arguments.
        innerFragmentManager().beginTransaction()
                .replace(com.valrelix.sz.R.id.di, OrderWaterFragment().withArguments("" to item.order.id))
                .commitAllowingStateLoss()
        view.findViewById<LinearLayout>(R.id.llTimeLine).show()
    }

    override fun initView(view: View) {
        presenter
    }


    override fun initData() {
        view!!.findViewById<Button>(R.id.btnCustomerService).onClick {
            AnkoInternals.internalStartActivity(activity, CustomerServiceActivity::class.java, emptyArray())
        }
        view!!.findViewById<Button>(R.id.btnCancel).onClick {
            // Cancelling happens only from the dialog's callback, which ignores the dialog and
            // button arguments.
            DialogFactory.showDialog(ctx, "", { dialog, which ->
                presenter.cancelOrder()
            }, null)
        }
        view!!.findViewById<Button>(R.id.btnAction).onClick {
            // The pay screen gets this fragment's "id" argument and "earnest" set to false; only
            // onResultData is overridden, so this screen finishes with a result whenever the pay
            // screen sends back data.
            ActivityResultDispatcher.startForResult(activity, SingleFragmentActivity.createIntent(context,
                    SingleFragmentActivity.Option("", PayFragment::class.java,
                            "" to arguments.getLong(""), "id" to arguments.getLong("id"),
                            "earnest" to false
                    )), object : ActivityResultAdapter() {
                override fun onResultData(data: Intent) {
                    finishWithResult()
                }
            })
        }
    }


    /**
     * Refreshing only makes the content view visible again.
     */
    override fun refreshView() {
        contentView().show()
    }
}
