/*
 * Shows the payment screen for one order and starts a Ping++ charge for it. Data arrives through
 * the SelectListener callbacks: a coupon item is only stored, an OrderPayResponse fills the price
 * fields, pay-type options, extra-fee box and installment rows, and a charge string from
 * onTextChanged opens PaymentActivity. The fields temp, orderPrice, balancePrice, earnestPrice and
 * extPrice are shared between these callbacks and updatePayText. A coupon must therefore arrive
 * before the order response to be deducted. Both pay buttons read the chosen pay type and channel
 * and pass them to the presenter fragment's submitPay.
 */
package com.valrelix.sz.ui.yuesao

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.valrelix.sz.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.widgets.MRadioButton
import com.garravio.ui.widgets.MRadioGroup
import com.pingplusplus.android.PaymentActivity
import java.math.RoundingMode
import org.joda.time.DateTimeUtils
import unnamed.ActivityResultDispatcher
import unnamed.CountdownTimer
import unnamed.CouponUserActiveResponse.CouponUserActiveItem
import unnamed.DialogHelper
import unnamed.Logger
import org.joda.money.Money
import unnamed.OrderPayResponse
import unnamed.PayStartRequest
import unnamed.SelectListener
import org.jetbrains.anko.internals.AnkoInternals
import unnamed.ToastUtils
import com.valrelix.sz.R.id as Ids
import unnamed.addTo
import unnamed.defaultAmount
import unnamed.divide2 as divideWithScale
import unnamed.finishWithResult
import unnamed.formatDecimal
import unnamed.formatMoney
import unnamed.hide
import android.view.LayoutInflater
import unnamed.show
import unnamed.toBigDecimal

class PayFragment : BaseFragment(), SelectListener {

  /**
   * Order id from the arguments, later passed on to PayFinishFragment after a successful payment.
   */
  private val id by lazy { arguments.getLong("id") }
  /**
   * Defaults to true when the argument is absent, and together with product_days it decides
   * whether the earnest option is preselected.
   */
  private val hasEarnest by lazy { arguments.getBoolean("earnest", true) }
  // reuses the presenter fragment registered under its class name, or adds a new one
  private val presenter by lazy {
    val tag = PayPresenter::class.java.canonicalName
    val found = hostFragmentManager().findFragmentByTag(tag)
    val created: PayPresenter
    // A missing fragment counts as detached through the elvis default, so both cases add a fresh
    // instance under the same tag.
    if (found?.isDetached ?: true) {
      created = Fragment.instantiate(context, tag, null) as PayPresenter
      // Shares this fragment's argument bundle, so the presenter sees the same id and earnest
      // flag.
      created.arguments = arguments
      // Container id 0 adds the fragment without a view, and commitAllowingStateLoss lets the add
      // go through even after state has been saved.
      hostFragmentManager().beginTransaction().add(0, created, tag).commitAllowingStateLoss()
    } else {
      created = found as PayPresenter
    }
    created
  }

  /**
   * A null entry is not final: findCachedViewById retries the lookup whenever the stored value is
   * null.
   */
  private var viewCache: HashMap<Int, View?>? = null
  private var countDownTimer: CountdownTimer? = null
  /**
   * Coupon chosen through onItemSelected, deducted from the order price and sent as the coupon id
   * in submitPay.
   */
  private var temp: CouponUserActiveItem? = null
  private var orderPrice = defaultAmount
  private var balancePrice = defaultAmount
  private var earnestPrice = defaultAmount
  private var extPrice = defaultAmount

  /**
   * Adds one row per installment of price to llPayGroup1, plus a row for any remainder. For
   * example, a balance of 3000 with price 1000 gives three 1000 rows and no remainder row.
   */
  private fun showInstallments(price: Double) {
    // Written as a negation so that NaN is rejected along with zero and negative values.
    if (!(price > 0)) {
      return
    }

    val balance = balancePrice.amount
    val num = balance.divideWithScale(price, 0).toInt()
    val mod = balance.toBigDecimal().remainder(price.toBigDecimal()).toDouble()
    // Because && binds tighter, this returns when no installment fits or when a single installment
    // exactly covers the balance, e.g. balance 1000 with price 1000.
    if (num == 0 || 1 == num && mod == 0.0) {
      return
    }

    val payMoney = "￥${price.formatDecimal()}元"
    for (i in 1..num) {
      val hostContext = context
      val view = LayoutInflater.from(AnkoInternals.wrapContextIfNeeded(hostContext, 0)).inflate(R.layout.dh, null) as MRadioButton
      // Only the first row can be checked. Checking it hides llPayGroup2, and with that group
      // hidden the pay buttons send index 4 instead of the pay-type tag.
      if (i == 1) {
        view.isEnabled = true
        view.setOnCheckedChangeListener(object : MRadioButton.OnCheckedChangeListener {
          override fun onCheckedChanged(button: MRadioButton, isChecked: Boolean) {
            if (isChecked) {
              (findCachedViewById(Ids.llPayGroup2) as LinearLayout).hide()
            } else {
              (findCachedViewById(Ids.llPayGroup2) as LinearLayout).show()
            }
          }
        })
      } else {
        view.isEnabled = false
      }
      view.findViewById<TextView>(R.id.dc).text = "尾款（${i}期）"
      view.findViewById<TextView>(R.id.ec).text = payMoney
      AnkoInternals.addView(hostContext, view)
      // Appends in loop order, so the rows appear numbered from 1 upward.
      view.addTo(findCachedViewById(Ids.llPayGroup1) as LinearLayout)
    }

    // Leftover amount becomes a disabled extra row numbered num + 1.
    if (mod > 0) {
      val hostContext = context
      val view = LayoutInflater.from(AnkoInternals.wrapContextIfNeeded(hostContext, 0)).inflate(R.layout.dh, null) as MRadioButton
      view.isEnabled = false
      view.findViewById<TextView>(R.id.dc).text = "尾款（${num + 1}期）"
      view.findViewById<TextView>(R.id.ec).text = "￥${mod.formatDecimal()}元"
      AnkoInternals.addView(hostContext, view)
      view.addTo(findCachedViewById(Ids.llPayGroup1) as LinearLayout)
    }

    (findCachedViewById(Ids.llPayGroup1) as LinearLayout).show()
  }

  /**
   * Total shown is the price for the checked pay type plus extPrice when the extra box counts;
   * e.g. earnest 200 with extras 50 shows 250.
   */
  private fun updatePayText() {
    val type = (findCachedViewById(Ids.mrgPayType) as MRadioGroup).checkedRadioButtonId
    val p1 = when (type) {
      R.id.i3 -> {
        earnestPrice
      }
      R.id.i5 -> {
        orderPrice
      }
      R.id.i7 -> {
        balancePrice
      }
      else -> {
        defaultAmount
      }
    }
    val p2 = if (isExtraPayChecked()) {
      extPrice
    } else defaultAmount
    (findCachedViewById(Ids.tvPayMoney) as TextView).text = "￥${(p1 + p2).formatMoney()}元"
  }

  private fun isExtraPayChecked(): Boolean {
    // Requires both visible and checked, so a hidden pre-checked box never adds extras to the
    // total or the request.
    return (findCachedViewById(Ids.mrb_tag_type_4) as MRadioButton).visibility == View.VISIBLE && (findCachedViewById(Ids.mrb_tag_type_4) as MRadioButton).isChecked
  }

  override fun getLayoutResId(): Int {
    return R.layout.c5
  }

  fun findCachedViewById(viewId: Int): View? {
    if (viewCache == null) {
      viewCache = HashMap()
    }
    var view = viewCache!![viewId]
    if (view == null) {
      // Before onCreateView or after the view is gone this returns null without caching anything.
      val root = getView() ?: return null
      view = root.findViewById(viewId)
      viewCache!![viewId] = view
    }
    return view
  }

  override fun initView(view2: View) {
    // creates the presenter fragment up front
    presenter
    (findCachedViewById(Ids.mrgPayChannel) as MRadioGroup).check(R.id.g3)
  }

  override fun onItemSelected(item: CouponUserActiveItem) {
    // Only stores the coupon; nothing is redrawn until the next order response.
    temp = item
  }

  override fun onItemSelected(item: OrderPayResponse) {
    orderPrice = item.order.total_money
    var coupon: Money = defaultAmount
    if (temp != null) {
      // orderPrice becomes the price after the coupon, which is why tvPrice adds the coupon back
      // to show the original price.
      orderPrice -= temp!!.money
      coupon = temp!!.money
    } else {
      if (item.order.coupon_momey != null) {
        coupon = item.order.coupon_momey
      }
    }
    // Earnest is 20% of the post-coupon price, rounded half down; e.g. 1000 gives 200.
    earnestPrice = orderPrice.multipliedBy(0.2, RoundingMode.HALF_DOWN)
    // Nothing paid yet, so the balance is the whole price. Earnest is preselected only with
    // hasEarnest and at least 10 product days; otherwise the full payment is preselected and the
    // first type option is hidden.
    if (item.order.pay_money.isZero()) {
      balancePrice = orderPrice
      if (hasEarnest && item.order.product_days >= 10) {
        (findCachedViewById(Ids.mrgPayType) as MRadioGroup).check(R.id.i3)
      } else {
        (findCachedViewById(Ids.mrgPayType) as MRadioGroup).check(R.id.i5)
        (findCachedViewById(Ids.mrb_tag_type_1) as MRadioButton).hide()
      }

      (findCachedViewById(Ids.tvPayInfo) as TextView).show()
      findCachedViewById(Ids.btnPay)!!.show()
      (findCachedViewById(Ids.btnAction) as Button).hide()
      // The timer is bound to btnPay and started from the current time; onDestroy stops it.
      countDownTimer = CountdownTimer(DateTimeUtils.currentTimeMillis(), findCachedViewById(Ids.btnPay)!!).apply {
        start()
      }
    } else {
      // Partly paid: only the remaining balance can be chosen, so the other type options are
      // hidden and i7 is checked.
      balancePrice = orderPrice.minus(item.order.pay_money)
      (findCachedViewById(Ids.tvBalance) as TextView).text = "￥${balancePrice.formatMoney()}"
      (findCachedViewById(Ids.mrb_tag_type_1) as MRadioButton).hide()
      (findCachedViewById(Ids.mrb_tag_type_2) as MRadioButton).hide()
      (findCachedViewById(Ids.mrb_tag_type_3) as MRadioButton).show()
      (findCachedViewById(Ids.mrgPayType) as MRadioGroup).check(R.id.i7)
    }

    (findCachedViewById(Ids.tvService) as TextView).text = item.order.title
    (findCachedViewById(Ids.tvPrice) as TextView).text = "￥${(orderPrice + coupon).formatMoney()}元"
    (findCachedViewById(Ids.tvCoupon) as TextView).text = "-￥${coupon.formatMoney()}元"
    (findCachedViewById(Ids.tvEarnest) as TextView).text = "￥${earnestPrice.formatMoney()}元"
    (findCachedViewById(Ids.tvAllPrice) as TextView).text = "￥${orderPrice.formatMoney()}元"

    // extMoney totals every extra charge for display, while extPrice only adds charges whose
    // status is not 3. E.g. 100 with status 3 plus 50 shows 150 but makes 50 payable.
    var extMoney = defaultAmount
    item.charge_extra?.data?.let {
      it.forEach {
        if (it.status != 3) {
          extPrice = extPrice.plus(it.total_money)
        }
        extMoney = extMoney.plus(it.total_money)
      }
    }
    if (!extMoney.isZero()) {
      (findCachedViewById(Ids.tvExtPrice) as TextView).text = "￥${extMoney.formatMoney()}元"
      (findCachedViewById(Ids.llExtPrice) as LinearLayout).show()
    }

    // The extras box is pre-checked whenever something is payable, so the total includes it by
    // default.
    if (!extPrice.isZero()) {
      (findCachedViewById(Ids.tvPayExtPrice) as TextView).text = "￥${extPrice.formatMoney()}元"
      (findCachedViewById(Ids.mrb_tag_type_4) as MRadioButton).isChecked = true
      (findCachedViewById(Ids.mrb_tag_type_4) as MRadioButton).show()
    }

    showInstallments(item.pay_limit)

    // Runs last so every price it reads is already set.
    updatePayText()
    // The content is revealed only once an order response has been applied.
    rootView.show()
  }

  override fun onTextChanged(info: String) {
    // Hands the charge string to PaymentActivity under the key it reads.
    val intent = Intent(context, PaymentActivity::class.java)
        .putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", info)
    ActivityResultDispatcher.startForResult(activity, intent, object : ActivityResultDispatcher.ActivityResultListener {
      override fun onResultCode(resultCode: Int) {
        // Any result code other than RESULT_OK shows the failure toast, independent of the result
        // data.
        if (Activity.RESULT_OK != resultCode) {
          ToastUtils.show("支付失败")
        }
      }

      override fun onResultData(data: Intent) {
        // A missing pay_result or an unlisted value is silently ignored.
        val result = data.getStringExtra("pay_result")
        result?.let {
          when (result) {
            "success" -> {
              // Opens the finish screen with this order id, then closes the current screen with a
              // result.
              startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("支付成功", PayFinishFragment::class.java, "id" to id)))
              this@PayFragment.finishWithResult()
            }
            "fail" -> {
              // The error text is only logged; the user sees the generic failure toast.
              val errorMsg = data.extras.getString("error_msg")
              Logger.error("error======" + errorMsg)
              ToastUtils.show("支付失败")
            }
            "cancel" -> {
              ToastUtils.show("取消支付")
            }

            "invalid" -> {
              ToastUtils.show("支付插件未安装")
            }
            else -> {
            }
          }
        }
      }
    })
  }

  override fun initData() {
    // Shared by btnPay and btnAction. The checked pay-type button's tag must parse as an Int, and
    // toInt throws if it doesn't.
    val clickAction: (View) -> Unit = {
      val index = if ((findCachedViewById(Ids.llPayGroup2) as LinearLayout).visibility == View.VISIBLE) {
        (findCachedViewById(Ids.mrgPayType) as MRadioGroup).findViewById<View>((findCachedViewById(Ids.mrgPayType) as MRadioGroup).checkedRadioButtonId).tag.toString().toInt()
      } else 4
      val channel = when ((findCachedViewById(Ids.mrgPayChannel) as MRadioGroup).checkedRadioButtonId) {
        // g3 and g4 pick two channels; any other checked id falls back to the UPACP channel.
        R.id.g3 -> {
          PayStartRequest.getChannelWeixin()
        }

        R.id.g4 -> {
          PayStartRequest.getChannelAlipay()
        }
        else -> PayStartRequest.getChannelUpacp()
      }
      presenter.submitPay(index, channel, if (isExtraPayChecked()) 1 else 0, temp?.id)
    }
    findCachedViewById(Ids.btnPay)!!.setOnClickListener(clickAction)
    (findCachedViewById(Ids.btnAction) as Button).setOnClickListener(clickAction)

    (findCachedViewById(Ids.mrgPayType) as MRadioGroup).setOnCheckedChangeListener(object : MRadioGroup.OnCheckedChangeListener {
      override fun onCheckedChanged(group: MRadioGroup?, checkedId: Int) {
        // Keeps the displayed amount in step with the selected pay type.
        updatePayText()
      }
    })

    (findCachedViewById(Ids.mrb_tag_type_4) as MRadioButton).setOnCheckedChangeListener(object : MRadioButton.OnCheckedChangeListener {
      override fun onCheckedChanged(button: MRadioButton, isChecked: Boolean) {
        updatePayText()
        // Unchecking the extras shows a cancelable warning dialog whose button only dismisses it;
        // the box stays unchecked.
        if (!isChecked) {
          DialogHelper.showCancelableDialog(context, "如果您选择不支付节假日额外费用，月嫂将按实际节日天数提前结束服务", { d: DialogInterface, _: Int ->
            d.cancel()
          }, null)
        }
      }
    })
  }

  fun clearFindViewByIdCache() {
    viewCache?.clear()
  }

  override fun onDestroy() {
    // Stops the timer before teardown so it no longer acts on the pay button.
    countDownTimer?.stop()
    super.onDestroy()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clears the cache after the view is destroyed, so a recreated view hierarchy is never served
    // views from the old one.
    clearFindViewByIdCache()
  }
}
