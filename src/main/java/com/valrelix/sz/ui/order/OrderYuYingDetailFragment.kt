/*
 * Shows one order's detail screen: its caregivers, pricing breakdown, address, status buttons and
 * a timeline. A presenter fragment, created on first use, loads the order and calls back into
 * bindOrder, which fills the views and then calls bindOrderStatus to set up payment, cancel and
 * comment actions. Payment and comment screens open through ActivityResultDispatcher, and an OK
 * result finishes this screen with a result. A CountdownTimer kept on the pay button's tag and in
 * countdown is stopped on rebind and in onDestroy.
 */
package com.valrelix.sz.ui.order

import android.content.Intent
import android.graphics.Color
import android.support.v4.app.Fragment
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.valrelix.sz.R
import com.valrelix.sz.ui.pub.CustomerServiceActivity
import com.valrelix.sz.ui.yuesao.PayYuYingFragment
import com.valrelix.sz.ui.yuesao.YueSaoDetailFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import kotlinx.android.synthetic.main.c3.*
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.find
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.include
import org.jetbrains.anko.onClick
import org.jetbrains.anko.support.v4.ctx
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.withArguments
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.format.ISODateTimeFormat
import unnamed.ActivityResultDispatcher
import unnamed.CountdownTimer
import unnamed.DialogHelper
import unnamed.LocationHelper
import unnamed.OrderDetailResponse
import unnamed.OrderDetailView
import unnamed.OrderStatusHelper
import unnamed.addTo
import unnamed.divide2 as divideToScale
import unnamed.finishWithResult
import unnamed.formatDecimal
import unnamed.formatMoney
import unnamed.getDefaultAmount
import unnamed.hide
import unnamed.imageLevel
import unnamed.loadImage
import unnamed.show

class OrderYuYingDetailFragment : BaseFragment(), OrderDetailView {
    /**
     * Reuses the presenter found in fm under its class name as tag; when none is found (the null
     * case falls to true) or it is detached, a new one is built with this fragment's arguments,
     * added with container id 0, and committed allowing state loss.
     */
    private val presenter by lazy {
        val tag = OrderDetailPresenter::class.java.canonicalName

        val fragment = fm.findFragmentByTag(tag)
        if (fragment?.isDetached ?: true) {
            val p = Fragment.instantiate(context, tag, null) as OrderDetailPresenter
            p.arguments = arguments
            fm.beginTransaction().add(0, p, tag).commitAllowingStateLoss()
            p
        } else {
            fragment as OrderDetailPresenter
        }
    }


    override fun getLayoutResId(): Int {
        return R.layout.c3
    }

    private var countdown: CountdownTimer? = null
    /**
     * Decides which of pay, cancel and action buttons show, and wires the click handlers and price
     * fields. It can run again on each bind, so it first stops any timer left on the pay button's
     * tag.
     */
    private fun bindOrderStatus(item: OrderDetailResponse) {
        (btnPay.tag as? CountdownTimer)?.stop()
        fun hideAll() {
            btnPay.hide()
            btnCancel.hide()
            btnAction.hide()
        }
        // Process 8 hides all three buttons whatever the status is.
        if (item.order.process == 8) {
            hideAll()
        } else
            when (item.order.status) {
                1 -> {//待付款
                    // The countdown is driven from the order's creation time, and the timer is
                    // kept both in countdown and on the pay button's tag so later binds and
                    // onDestroy can stop it.
                    val end = item.order.create_at.time
                    countdown = CountdownTimer(end, btnPay).apply { start() }
                    btnPay.setTag(countdown)
                    btnPay.show()
                    btnCancel.show()
                    btnAction.hide()
                }
                2 -> {
                    btnAction.text = ""
                    btnPay.hide()
                    btnCancel.hide()
                    btnAction.show()
                }
                else -> {
                    hideAll()
                }
            }

        // The comment button shows only for a positive process that OrderStatusHelper does not
        // count as closed. It uses the first service entry's caregiver, so an empty service list
        // would throw when it is tapped.
        if (item.order.process > 0) {
            if (!OrderStatusHelper.isClosedStatus(item.order.process)) {
                btnComment.show()
                btnComment.onClick {
                    val y = item.service.first().yuesao
                    ActivityResultDispatcher.startForResult(activity, SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("", CommentFragment::class.java,
                            "role" to 2,
                            "" to y.id, "yuesaoId" to y.id,
                            "orderId" to item.order.id,
                            "name" to y.name,
                            "image" to y.icon,
                            "service" to item.product.name
                    )), object : ActivityResultDispatcher.SimpleCallback() {
                        // A saved comment finishes this screen with a result instead of rebinding
                        // it.
                        override fun onResultOk(data: Intent?) {
                            this@OrderYuYingDetailFragment.finishWithResult()
                        }
                    })
                }
            } else {
                btnComment.hide()
            }
        } else {
            btnComment.hide()
        }
        btnCustomerService.onClick {
            startActivity<CustomerServiceActivity>()
        }
        btnCancel.onClick {
            // Cancelling goes through a confirmation dialog, and only its positive action asks the
            // presenter to cancel.
            DialogHelper.showDialog(ctx, "", { dialog, _ -> presenter.cancelOrder() }, null)
        }
        // A missing coupon amount falls back to the default amount.
        val couponMoney = item.order.coupon_momey ?: getDefaultAmount()
        val orderId = item.order.id
        btnAction.onClick {
            if (btnAction.text == "" || btnAction.text == "") {
                startPayFragment(orderId)
            }
        }
        btnPay.onClick {
            startPayFragment(orderId)
        }
        tvCoupon.text = "" + couponMoney.formatMoney() + ""
        tvPaid.text = "" + item.order.pay_money.formatMoney() + ""

        // Each of the three amounts starts at the default amount and is overwritten by the plan
        // entry whose pay_item is 1, 2 or 3. A later entry with the same pay_item replaces an
        // earlier one, and other pay_item values are ignored.
        var price = getDefaultAmount()
        var chargeFee = getDefaultAmount()
        var insurance = getDefaultAmount()
        item.plan.forEach {
            when (it.pay_item) {
                1 -> {
                    price = it.money_topay
                }
                2 -> {
                    chargeFee = it.money_topay
                }
                3 -> {
                    insurance = it.money_topay
                }
            }
        }
        tvChargeFee.text = "" + chargeFee.formatMoney() + ""
        tvChargeInsurance.text = "" + insurance.formatMoney() + ""
        tvPrice.text = "" + price.formatMoney() + ""
    }

    /**
     * Opens the payment screen for this order id, and a successful payment finishes this screen
     * with a result.
     */
    private fun startPayFragment(orderId: Long) {
        ActivityResultDispatcher.startForResult(activity, SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("", PayYuYingFragment::class.java, "" to orderId, "id" to orderId)
        ), object : ActivityResultDispatcher.SimpleCallback() {
            override fun onResultOk(data: Intent?) {
                finishWithResult()
            }
        })
    }

    /**
     * Builds one row per service entry from layout de. The row whose caregiver matches the order's
     * caregiver is the current one, and every other row shows the days that caregiver served.
     */
    override fun bindOrder(item: OrderDetailResponse) {
        // Points to the current caregiver's days field, which is filled in only after all rows are
        // built so it can subtract the days already served. It stays null when no row matches, and
        // if several rows match, the last one wins.
        var timeView: TextView? = null
        var serviceTime = 0.0
        // Rebuilt on each bind, so a refreshed order lists its caregivers once.
        llService.removeAllViews()
        item.service.forEach {
            val v = ctx.include<ViewGroup>(R.layout.de) {
                val id = it.caregiver_id
                find<SimpleDraweeView>(R.id.e0).loadImage(it.yuesao.icon)
                find<ImageView>(R.id.kj).imageLevel = it.yuesao.level
                find<ImageView>(R.id.iz).apply {
                    setImageResource(R.drawable.b7)
                    imageLevel = it.yuesao.level
                }
                find<TextView>(R.id.e2).text = it.yuesao.name
                find<ImageView>(R.id.e1).imageResource = if (it.yuesao.is_credit == 0) R.drawable.gw else R.drawable.f2
                onClick {
                    startActivity(SingleFragmentActivity.createIntent(this@OrderYuYingDetailFragment.context, SingleFragmentActivity.Option("", YueSaoDetailFragment::class.java,
                            "role" to 2,
                            "" to id)))
                }
                val statusView = find<TextView>(R.id.hh)
                val daysView = find<TextView>(R.id.ev)
                if (id == item.order.caregiver_id) {
                    timeView = daysView
                    find<TextView>(R.id.kf).text = ""
                    backgroundColor = Color.WHITE
                    OrderStatusHelper.bindStatus(statusView, item.order.process)
                } else {
                    val u = it.yuesao
                    find<View>(R.id.e9).show().onClick {
                        startActivity(SingleFragmentActivity.createIntent(this@OrderYuYingDetailFragment.context, SingleFragmentActivity.Option("", CommentFragment::class.java,
                                "role" to 2,
                                "" to u.id, "yuesaoId" to u.id,
                                "orderId" to item.order.id,
                                "name" to u.name,
                                "image" to u.icon,
                                "service" to item.product.name
                        )))
                    }
                    // Past caregiver rows get a tinted background, while the current row stays
                    // white.
                    backgroundColor = Color.rgb(216, 222, 236)
                    //毫秒换算为天数
                    val used = Duration(it.service_start.time, it.service_end.time).millis.divideToScale(86400000, 1)
                    serviceTime += used
                    daysView.text = used.formatDecimal() + ""
                }
            }
            v.addTo(llService)
        }
        // Remaining days are product_days minus the days served by past caregivers; for example 26
        // - 1.5 = 24.5.
        timeView?.text = (item.order.product_days - serviceTime).formatDecimal() + ""
        tvSn.text = "${item.order.order_no}"
        tvTitle.text = item.order.title
        // Converts product_days to years by dividing by 365.0, so 730 days shows as 2.
        tvNum.text = (item.order.product_days / 365.0).formatDecimal() + ""
        tvRemark.text = item.order.remark
        tvDate.text = DateTime(item.order.schedule_date).toString(ISODateTimeFormat.date())

        val pc = LocationHelper.getCityNameByCode(item.order.province)
        val c = LocationHelper.getCityNameByCode(item.order.city)
        val a = LocationHelper.getCityNameByCode(item.order.area)
        // The province, city and area names resolved from their codes are joined with no separator
        // and followed by the street address.
        tvAddress.text = "$pc$c$a${item.order.address}"
        tvContact.text = item.order.username
        tvPhone.text = item.order.phone
        bindOrderStatus(item)

        // Replacing the container's fragment on each bind keeps only one timeline fragment for the
        // current order id.
        with(fm) {
            val f = beginTransaction()
            val fg = OrderWaterFragment().withArguments("" to item.order.id)
            f.replace(R.id.di, fg).commitAllowingStateLoss()
        }

        llTimeLine.show()
    }


    override fun initView(view: View) {
        setHasOptionsMenu(true)
        // Reading the lazy property here creates or attaches the presenter as soon as the view is
        // set up.
        presenter
    }

    override fun initData() {
        // All three tag icons share one listener, which passes the clicked view to the tag dialog.
        val listener = View.OnClickListener {
            DialogHelper.showTagDialog(activity, it)
        }
        ivTag1.setOnClickListener(listener)
        ivTag2.setOnClickListener(listener)
        ivTag3.setOnClickListener(listener)
        // The wage list receives its id values from this fragment's own arguments, not from the
        // bound order.
        llPaid.onClick {
            startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("", WageListFragment::class.java,
                    "" to arguments.getLong(""), "id" to arguments.getLong("id")
            )))
        }
    }

    override fun refreshView() {
        rootView.show()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.h, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        // Stops only the timer last stored in countdown. Earlier timers were already stopped
        // through the pay button's tag when bindOrderStatus ran again.
        countdown?.stop()
        super.onDestroy()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Any selected menu item triggers sharing, and the method always reports the item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        presenter.shareOrder()
        return true
    }
}
