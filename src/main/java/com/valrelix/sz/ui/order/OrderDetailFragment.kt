/*
 * Shows one order's details and lets the user pay for it, cancel it, comment on it, add to it or
 * pay its extra charges. A headless OrderDetailPresenter fragment is found or attached lazily on
 * the first touch in initView, and it is handed this fragment's arguments. bindOrder takes an
 * OrderDetailResponse and fills the caregiver rows, order fields, money totals and extra-charge
 * rows, and it sets each button from the order's process and status. Most actions open a
 * SingleFragmentActivity screen through ActivityResultDispatcher, and when that screen returns
 * data this screen finishes with a result. A CountdownTimer on the pay button is stopped on rebind
 * and in onDestroy.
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
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.valrelix.sz.R
import com.valrelix.sz.ui.pub.CustomerServiceActivity
import com.valrelix.sz.ui.yuesao.PayFragment
import com.valrelix.sz.ui.yuesao.YueSaoDetailFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import kotlinx.android.synthetic.main.c2.*
import org.jetbrains.anko.backgroundColor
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
import unnamed.OrderListResponse.ChargeExtra
import unnamed.CountdownTimer
import unnamed.DialogHelper
import unnamed.LocationHelper
import unnamed.OrderDetailResponse
import unnamed.OrderDetailView
import unnamed.OrderStatusHelper
import unnamed.attachTo
import unnamed.divide2
import unnamed.finishWithResult
import unnamed.formatDecimal
import unnamed.formatMoney
import unnamed.getDefaultAmount
import unnamed.hide
import unnamed.loadImage
import unnamed.show

/**
 * bindOrder and refreshView are the OrderDetailView callbacks implemented here. Both fill or
 * reveal views of layout c2, so they must run after the view exists.
 */
class OrderDetailFragment : BaseFragment(), OrderDetailView {
    // Reuses the attached presenter fragment, or creates and attaches a new one
    private val presenter: OrderDetailPresenter by lazy {
        // The canonical class name serves both as the fragment tag and as the class to
        // instantiate, so a later lookup finds the same instance.
        val className = OrderDetailPresenter::class.java.canonicalName
        val frag = fm.findFragmentByTag(className)
        // A presenter that exists but is detached is not reused; a fresh one is created and added
        // under the same tag.
        if (frag == null || frag.isDetached) {
            (Fragment.instantiate(context, className, null) as OrderDetailPresenter).apply {
                arguments = this@OrderDetailFragment.arguments
                // Container id 0 adds the presenter with no view. The commit is asynchronous, but
                // the new instance is returned at once, so the presenter can be used before the
                // transaction runs.
                fm.beginTransaction()
                    .add(0, this, className)
                    .commitAllowingStateLoss()
            }
        } else {
            frag as OrderDetailPresenter
        }
    }


    override fun getLayoutResId(): Int = R.layout.c2
    /**
     * Holds the most recent timer so onDestroy can stop it. The same timer is also stored in
     * btnPay.tag for the rebind path.
     */
    private var countDown: CountdownTimer? = null

    /**
     * Rebuilds the extra-charge rows from chargeExtra. Every charge whose status is not 3 gets the
     * second icon and counts as payable, which is the same test used to build the pay list in
     * bindOrder.
     */
    private fun addChargeExtras(
        chargeExtra: ChargeExtra?,
        process: Int
    ) {
        // Rows are cleared first, so binding the same order twice does not duplicate them.
        llAddFree.removeAllViews()
        if (chargeExtra == null) {
            llAddFree.hide()
            return
        } else
            llAddFree.show()
        var hasknowPay = false
        chargeExtra.data.forEach {
            val charge: LinearLayout =
                llAddFree.context.include<LinearLayout>(R.layout.b6) {
                    (findViewById(R.id.dc) as TextView).text = it.title
                    (findViewById(R.id.ed) as TextView).text = it.desc
                    (findViewById(R.id.ec) as TextView).text = "${it.total_money.formatMoney()}"
                    if (it.status == 3) {
                        (findViewById(R.id.ee) as ImageView).setImageResource(R.drawable.g_)
                    } else {
                        (findViewById(R.id.ee) as ImageView).setImageResource(R.drawable.ga)
                        hasknowPay = true
                    }
                }
            charge.attachTo(llAddFree)
        }
        // Takes over btnAction only if bindOrder left it hidden, so a status-2 order keeps its own
        // action. Example: status 1 hides btnAction, so with process 2 and one charge whose status
        // is not 3, the button gets the extra-charge label. This relies on bindOrder calling this
        // method after its button setup.
        if (btnAction.visibility == View.GONE && hasknowPay && process in listOf(2, 3)) {
            btnAction.text = "支付节日费用"
            btnAction.show()
        }
    }


    /**
     * Touching presenter here forces the lazy lookup or attach.
     */
    override fun initView(view: View) {
        setHasOptionsMenu(true)
        presenter
    }

    /**
     * Builds one row per service entry, then fills the order fields and sets the button states. It
     * rewires all click handlers with this item's values, so the listeners always act on the
     * latest binding.
     */
    override fun bindOrder(item: OrderDetailResponse) {
        // currentDaysView is filled in last, because it needs usedDays summed over all the other
        // caregivers' rows.
        var currentDaysView: TextView? = null
        var usedDays = 0.0
        // Rebuilt on each bind, so a refreshed order lists its caregivers once.
        llService.removeAllViews()
        item.service.forEach { service ->
            val serviceView = ctx.include<ViewGroup>(R.layout.de) {
                val caregiverId = service.caregiver_id
                (findViewById(R.id.e0) as SimpleDraweeView).loadImage(service.yuesao.icon)
                (findViewById(R.id.kj) as ImageView).setImageLevel(service.yuesao.level)
                (findViewById(R.id.iz) as ImageView).setImageLevel(service.yuesao.level)
                (findViewById(R.id.e2) as TextView).text = service.yuesao.name
                (findViewById(R.id.e1) as ImageView).imageResource =
                        if (service.yuesao.is_credit != 0) R.drawable.f2 else R.drawable.gw
                onClick {
                    startActivity(
                        SingleFragmentActivity.createIntent(
                            context,
                            SingleFragmentActivity.Option(
                                "", YueSaoDetailFragment::class.java, *arrayOf("" to caregiverId)
                            )
                        )
                    )
                }
                val statusView = findViewById(R.id.hh) as TextView
                val daysView = findViewById(R.id.ev) as TextView
                // The row whose caregiver matches the order's caregiver is the current one: it is
                // white, shows the order status and gets its days later. Every other row is grey,
                // has its own comment button and shows its own service length.
                if (caregiverId == item.order.caregiver_id) {
                    currentDaysView = daysView
                    (findViewById(R.id.kf) as TextView).text = ""
                    backgroundColor = Color.WHITE
                    OrderStatusHelper.bindStatus(statusView, item.order.process)
                } else {
                    val yuesao = service.yuesao
                    (findViewById(R.id.e9) as View).show().onClick {
                        startActivity(
                            SingleFragmentActivity.createIntent(
                                context,
                                SingleFragmentActivity.Option(
                                    "", CommentFragment::class.java, *arrayOf(
                                        "" to yuesao.id, "yuesaoId" to yuesao.id,
                                        "orderId" to item.order.id,
                                        "name" to yuesao.name,
                                        "image" to yuesao.icon,
                                        "service" to item.product.name
                                    )
                                )
                            )
                        )
                    }
                    backgroundColor = Color.rgb(216, 222, 236)
                    // Example: a start-to-end span of 216000000 ms divided by 86400000 gives 2.5
                    // days.
                    val start = service.service_start.time
                    val end = service.service_end.time
                    // Length of this caregiver's service in days, one decimal place
                    val days = Duration(start, end).millis.divide2(86400000, 1)
                    usedDays += days
                    daysView.text = "${days.formatDecimal()}"
                }
            }
            serviceView.attachTo(llService)
        }
        // The current caregiver gets the days not covered by the others
        currentDaysView?.text = "${(item.order.product_days - usedDays).formatDecimal()}"
        tvSn.text = "${item.order.order_no}"
        tvTitle.text = item.order.title
        tvNum.text = item.order.product_days.formatDecimal()
        tvRemark.text = item.order.remark
        // ISODateTimeFormat.date() renders the schedule date as year-month-day only.
        tvDate.text = DateTime(item.order.schedule_date).toString(ISODateTimeFormat.date())
        // Joins the names looked up for the province, city and area codes, with no separator, and
        // then adds the street address.
        tvAddress.text = "${LocationHelper.getCityNameByCode(item.order.province)}${LocationHelper.getCityNameByCode(item.order.city)}${LocationHelper.getCityNameByCode(item.order.area)}${item.order.address}"
        tvContact.text = item.order.username
        tvPhone.text = item.order.phone
        (btnPay.tag as? CountdownTimer)?.stop()
        val hideButtons = {
            btnPay.hide()
            btnCancel.hide()
            btnAction.hide()
        }
        // Process 8 hides all three buttons whatever the status is.
        if (item.order.process == 8) {
            hideButtons()
        } else {
            when (item.order.status) {
                1 -> {
                    // The countdown is measured from the order's creation time and drives btnPay's
                    // display.
                    val timer = CountdownTimer(item.order.create_at.time, btnPay)
                    timer.start()
                    btnPay.tag = timer
                    countDown = timer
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
                else -> hideButtons()
            }
        }
        // Adding to an order needs a process of at least 3 that OrderStatusHelper does not report
        // as closed.
        if (item.order.process >= 3) {
            if (!OrderStatusHelper.isClosedStatus(item.order.process)) {
                btnAdd.show()
                btnAdd.onClick {
                    startActivity(
                        SingleFragmentActivity.createIntent(
                            context,
                            SingleFragmentActivity.Option(
                                "", AddOrderFragment::class.java, *arrayOf("" to item.order.id, "id" to item.order.id)
                            )
                        )
                    )
                }
            } else {
                btnAdd.hide()
            }
        } else {
            btnAdd.hide()
        }
        if (item.order.process > 0) {
            // The empty check is required, because last() below would throw on an empty service
            // list.
            if (!OrderStatusHelper.isClosedStatus(item.order.process) && !item.service.isEmpty()) {
                btnComment.show()
                btnComment.onClick {
                    // The comment targets the caregiver of the last service entry.
                    val yuesao = item.service.last().yuesao
                    ActivityResultDispatcher.startForResult(
                        activity,
                        SingleFragmentActivity.createIntent(
                            context,
                            SingleFragmentActivity.Option(
                                "", CommentFragment::class.java, *arrayOf(
                                    "" to yuesao.id, "yuesaoId" to yuesao.id,
                                    "orderId" to item.order.id,
                                    "name" to yuesao.name,
                                    "image" to yuesao.icon,
                                    "service" to item.product.name
                                )
                            )
                        ),
                        object : ActivityResultDispatcher.ActivityResultAdapter() {
                            override fun onResultData(data: Intent?) {
                                finishWithResult()
                            }
                        }
                    )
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
            // cancelOrder runs only from the dialog's positive callback, and no action is given
            // for the dismiss case.
            DialogHelper.showDialog(ctx, "", { _, _ -> presenter.cancelOrder() }, null)
        }
        // A null coupon amount falls back to getDefaultAmount, so the price sums below never see
        // null.
        val couponMoney = item.order.coupon_momey ?: getDefaultAmount()
        val orderId = item.order.id
        // The branch is chosen by the button's current text, so one listener serves both paying
        // the order and paying the extra charges. The text is read at click time, not at bind
        // time.
        btnAction.onClick {
            val text = btnAction.text
            when (text) {
                "", "" -> startPay(orderId)
                "支付节日费用" -> {
                    // The !! holds here because this label is only set by addChargeExtras after it
                    // has returned early on a null chargeExtra.
                    val fees = item.charge_extra!!.data
                        .filter { it.status != 3 }
                        .map { ExtFreePayFragment.Req.PayItem(it.title, it.total_money) }
                    val payItem = ExtFreePayFragment.Req(orderId, fees)
                    ActivityResultDispatcher.startForResult(
                        activity,
                        SingleFragmentActivity.createIntent(
                            context,
                            SingleFragmentActivity.Option(
                                "", ExtFreePayFragment::class.java, *arrayOf("item" to payItem)
                            )
                        ),
                        object : ActivityResultDispatcher.ActivityResultAdapter() {
                            override fun onResultData(data: Intent?) {
                                finishWithResult()
                            }
                        }
                    )
                }
            }
        }
        btnPay.onClick { startPay(orderId) }
        tvCoupon.text = "${couponMoney.formatMoney()}"
        // The shown price is the total plus the coupon amount. Example: a total of 900 with a
        // coupon of 100 shows 1000.
        tvPrice.text = "${item.order.total_money.plus(couponMoney).formatMoney()}"
        tvPaid.text = "${item.order.pay_money.formatMoney()}"
        // The unpaid amount is the total minus what has been paid, and its row is shown only when
        // that difference is positive.
        val unpaid = item.order.total_money.minus(item.order.pay_money)
        if (unpaid.isPositive()) {
            tvUnpaid.text = "${unpaid.formatMoney()}"
            llUnpaid.show()
        }
        addChargeExtras(item.charge_extra, item.order.process)
        // replace, rather than add, keeps one OrderWaterFragment in container di across rebinds.
        fm.beginTransaction()
            .replace(R.id.di, OrderWaterFragment().withArguments("" to item.order.id))
            .commitAllowingStateLoss()
        llTimeLine.show()
    }

    override fun refreshView() {
        rootView.show()
    }


    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.h, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Stops the last started countdown, so it does not keep updating btnPay after the fragment is
     * gone.
     */
    override fun onDestroy() {
        countDown?.stop()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Every selected menu item, whichever it is, calls shareOrder and is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        presenter.shareOrder()
        return true
    }

    /**
     * Opens PayFragment with the order id under two keys. When the pay screen delivers result
     * data, this screen finishes with a result.
     */
    private fun startPay(orderId: Long) {
        ActivityResultDispatcher.startForResult(
            activity,
            SingleFragmentActivity.createIntent(
                context,
                SingleFragmentActivity.Option("", PayFragment::class.java, *arrayOf("" to orderId, "id" to orderId))
            ),
            object : ActivityResultDispatcher.ActivityResultAdapter() {
                override fun onResultData(data: Intent?) {
                    finishWithResult()
                }

            }
        )
    }
}
