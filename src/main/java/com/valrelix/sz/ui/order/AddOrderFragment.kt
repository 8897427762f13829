/*
 * Lets the user choose a number of days for an order, requests a price for it and submits it. The
 * presenter fragment fills in the order detail through showDetail, which fixes the start date in
 * time and triggers a price request. Each change to dayCount (the +0.5 button or the picker
 * dialog) goes through updateSummary to presenter.updatePrice. The presenter answers with
 * showPrice, which stores couponId and fills in the price and saving texts. Submitting needs a
 * positive dayCount and an initialized time, and showPayPage then hands over to payment.
 */
package com.valrelix.sz.ui.order

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import com.valrelix.sz.R
import com.valrelix.sz.ui.pub.SelectOrderDayFragment
import com.valrelix.sz.ui.yuesao.PayFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import java.util.Date
import kotlinx.android.synthetic.main.b9.*
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import unnamed.ActivityResultDispatcher
import unnamed.AddOrderView
import unnamed.DialogHelper
import unnamed.OrderDetailResponse
import unnamed.OrderPriceResponse
import unnamed.ToastUtils
import unnamed.ViewUtils
import unnamed.finishWithResult
import unnamed.formatDecimal
import unnamed.formatNumber
import unnamed.formatMoney as moneyFormat
import unnamed.multiply2
import unnamed.pickCoupon

class AddOrderFragment : BaseFragment(), AddOrderView {
  
  override fun getLayoutResId(): Int {
    return R.layout.b9
  }
  
  // Reuses the presenter fragment registered under its class name, or attaches a new one
  private val presenter by lazy {
    val tag = AddOrderPresenter::class.java.canonicalName
    val existing = hostFragmentManager().findFragmentByTag(tag)
    // A missing fragment counts as detached, so a new presenter is created with this fragment's
    // arguments and added under container id 0, with no view of its own.
    if (existing?.isDetached ?: true) {
      val created = Fragment.instantiate(context, tag, null) as AddOrderPresenter
      created.arguments = arguments
      hostFragmentManager().beginTransaction().add(0, created, tag).commitAllowingStateLoss()
      created
    } else {
      existing as AddOrderPresenter
    }
  }
  
  /**
   * Changed in 0.5 steps by btnAdd, or set to any value by the picker or by showDayCount; at zero
   * or below, no price is requested and no order is submitted.
   */
  private var dayCount = 0.0
  
  /**
   * Set by each showPrice from the coupon chosen there, and null when none is picked; submitOrder
   * sends whatever the last price response left.
   */
  private var couponId: Long? = null
  
  /**
   * Taken from detail.order.num; the value 2 scales the daily saving by 1.12 in showPrice.
   */
  private var serviceLevel = 1
  
  // Daily saving by service level id
  private val levelPrices = mapOf(
    3 to 100.0,
    4 to 123.08,
    5 to 146.16,
    6 to 169.24,
    7 to 192.31
  )
  
  override fun onDestroyView() {
    super.onDestroyView()
  }
  
  override fun showUnfinishedOrderDialog() {
    DialogHelper.showDialog(context, "您还有我的订单未处理，请您到\n“我的订单”中处理",
        { dialog, _ ->
          startActivity(SingleFragmentActivity.createIntent(context,
              SingleFragmentActivity.Option("我的订单", OrderListFragment::class.java, *arrayOf())))
          dialog.cancel()
        }) {
      it.setOnCancelListener { activity.finish() }
    }
  }
  
  private lateinit var time: Date
  
  override fun showDetail(detail: OrderDetailResponse) {
    serviceLevel = detail.order.num
    val serviceStart = detail.order.service_start
    val serviceEnd = detail.order.service_end
    val productDays = detail.order.product_days
    val currentDate = detail.order.schedule_date
    // Start date: the day after service_end; otherwise ceil(product_days + 1) days after
    // service_start or schedule_date. For example, product_days 26.5 gives ceil(27.5) = 28 days.
    val date = if (serviceEnd != null) {
      DateTime(serviceEnd).plusDays(1)
    } else if (serviceStart != null) {
      DateTime(serviceStart).plusDays(Math.ceil(productDays + 1).toInt())
    } else {
      DateTime(currentDate).plusDays(Math.ceil(productDays + 1).toInt())
    }
    // Dates are compared at the start of the day, so any date before today becomes tomorrow,
    // keeping the current time of day.
    time = (if (date.withTimeAtStartOfDay().isBefore(DateTime.now().withTimeAtStartOfDay())) {
      DateTime.now().plusDays(1)
    } else {
      date
    }).toDate()
    tvDate.text = DateTime(time).toString(ISODateTimeFormat.date())
    updateSummary()
    ViewUtils.refresh(rootView)
  }
  
  override fun initView(view: View) {
    // Reading the lazy property attaches the presenter as the view is set up.
    presenter
  }
  
  override fun initData() {
    btnAction.setOnClickListener {
      // Zero days are rejected here. updateSummary also skips the price request for zero.
      // Nothing is sent before the order's start date is known.
      if (dayCount <= 0) {
        ToastUtils.show2("续单天数不能为0")
      } else if (::time.isInitialized) {
        presenter.submitOrder(time, dayCount, couponId, ViewUtils.getText(etRemark))
      }
    }
    btnAdd.setOnClickListener {
      dayCount += 0.5
      tvDay.text = dayCount.formatDecimal()
      updateSummary()
    }
    llDay.setOnClickListener {
      ActivityResultDispatcher.startForResult(activity,
          DialogActivity.createIntent(activity,
              SingleFragmentActivity.Option("请选择", SelectOrderDayFragment::class.java, *arrayOf())),
          object : ActivityResultDispatcher.ActivityResultAdapter() {
            override fun onResultData(data: Intent) {
              dayCount = data.getDoubleExtra("item", 0.0)
              tvDay.text = dayCount.formatDecimal()
              updateSummary()
            }
          })
    }
  }
  
  /**
   * Unlike the other day changes, this does not call updateSummary, so no price request follows.
   */
  override fun showDayCount(days: Double) {
    dayCount = days
    tvDay.text = dayCount.formatDecimal()
  }
  
  override fun showPayPage(id: Long) {
    startActivity(SingleFragmentActivity.createIntent(context,
        SingleFragmentActivity.Option("确认支付", PayFragment::class.java, *arrayOf<Pair<String, Any>>("id" to id))))
    finishWithResult()
  }
  
  override fun showPrice(res: OrderPriceResponse) {
    val coupon = res.coupon.pickCoupon()
    couponId = coupon?.id
    val price = res.orderPrice
    tvPrice.text = "￥${price.sum.moneyFormat()}元"
    tvTitle.text = "${price.name}(${price.service_days.formatDecimal()}天)"
    // Level ids missing from levelPrices give no saving.
    var priceDiff = levelPrices[res.orderPrice.level_id] ?: 0.0
    if (serviceLevel == 2) {
      priceDiff = priceDiff.multiply2(1.12)
    }
    // Days still needed to reach 26. For example, 10 chosen days and 6 price_days leave 10, so the
    // text offers a per-day saving; at zero or below it shows the saving over all chosen days.
    val leftday = 26 - dayCount - res.orderPrice.price_days
    if (leftday > 0) {
      tvInfo.text = "再多续${leftday.formatDecimal()}天，可为您节省${priceDiff.formatNumber()}元/天"
    } else {
      tvInfo.text = "已为您节省${priceDiff.multiply2(dayCount).formatNumber()}元"
    }
  }
  
  private fun updateSummary() {
    // Clears the stale price and title instead of requesting a price for zero days.
    if (dayCount <= 0) {
      tvPrice.text = ""
      tvTitle.text = ""
    } else {
      presenter.updatePrice(dayCount)
    }
  }
}
