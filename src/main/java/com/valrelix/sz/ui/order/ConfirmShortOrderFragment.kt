/*
 * Holds the choices that the views don't keep in fields (start time, first coupon, service days
 * and area codes), and submit reads all of them. The lazy presenter is touched in initView after
 * defaults are set, so its onBind can fetch the unpaid-order check, the saved address and the
 * first price. Changing the count or the days asks for a new price. Area, days and date come from
 * dialog pickers that return their pick under "item".
 */
package com.valrelix.sz.ui.order

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.valrelix.sz.R
import com.valrelix.sz.ui.pub.SelectAreaFragment
import com.valrelix.sz.ui.pub.SelectDateFragment
import com.valrelix.sz.ui.pub.SelectServiceDayFragment
import com.valrelix.sz.ui.yuesao.PayFragment
import java.util.Date
import kotlinx.android.synthetic.main.confirm_short_order.*
import org.jetbrains.anko.onClick
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import unnamed.ActivityResultDispatcher
import unnamed.AddressInfo
import unnamed.AreaTextHelper
import unnamed.City
import unnamed.ConfirmOrderView
import unnamed.DialogHelper
import unnamed.OrderPriceResponse
import unnamed.ScheduleResult
import unnamed.ToastUtils
import unnamed.UserSession
import unnamed.finishWithResult
import unnamed.formatMoney
import unnamed.getContent
import unnamed.hasText
import unnamed.showDialogForResult

/**
 * Confirms a short-term nurse order (from the short-term service page): count, days, start date,
 * contact and area, then the price the server gives; submitting opens the pay screen. Its caller
 * hands it nothing, so no nurse is named and the server books the standard level.
 */
class ConfirmShortOrderFragment : BaseFragment(), ConfirmOrderView {
    /**
     * A new presenter is made when none has the tag or the one found is detached. It gets this
     * screen's arguments and is added without a view.
     */
    private val presenter: ConfirmShortOrderPresenter by lazy {
        val tag = ConfirmShortOrderPresenter::class.java.canonicalName
        val found = fm.findFragmentByTag(tag)
        if (found?.isDetached ?: true) {
            (Fragment.instantiate(context, tag, null) as ConfirmShortOrderPresenter).also {
                it.arguments = arguments
                fm.beginTransaction().add(0, it, tag).commitAllowingStateLoss()
            }
        } else {
            found as ConfirmShortOrderPresenter
        }
    }

    /**
     * Set in initView, before any click can read it.
     */
    private lateinit var time: Date
    private var couponId: Long? = null
    /**
     * 26 matches the presenter's first price request, loadPrice(1, 26).
     */
    private var serviceDay = 26
    /**
     * Starts from AreaTextHelper's codes and is replaced by the saved address or the area picker.
     * Submit sends indexes 0, 1 and 2 as province, city and district.
     */
    private var areaIds = AreaTextHelper.getAreaCodes()

    override fun getLayoutResId() = R.layout.confirm_short_order

    /**
     * Any checked id other than g4 counts as 1, including none.
     */
    private fun count() = if (mrgNum.checkedRadioButtonId == R.id.g4) 2 else 1

    override fun initView(view: View) {
        // With g3 selected, count() returns 1, which matches the presenter's first price request.
        mrgNum.check(R.id.g3)
        AreaTextHelper.setAreaText(tvArea)
        tvServiceDay.text = serviceDay.toString()
        time = UserSession.getStartDate() ?: Date()
        tvDate.text = DateTime(time).toString(ISODateTimeFormat.date())
        // touching the lazy property creates and attaches the presenter
        presenter
    }

    override fun initData() {
        btnAction.onClick {
            when {
                // Checks run in order: the first empty field shows its toast and nothing is
                // submitted.
                !hasText(etContact) -> ToastUtils.show2("请填写联系人")
                !hasText(etPhone) -> ToastUtils.show2("请填写联系电话")
                !hasText(tvArea) -> ToastUtils.show2("请选择地区")
                !hasText(etAddress) -> ToastUtils.show2("请填写详细地址")
                else -> presenter.submitOrder(etContact.getContent(), etPhone.getContent(), etAddress.getContent(),
                        areaIds[0], areaIds[1], areaIds[2], time, count(), serviceDay, couponId, etRemark.getContent())
            }
        }
        // Any change of selection reloads the price with the current number of days.
        mrgNum.setOnCheckedChangeListener { _, _ -> presenter.loadPrice(count(), serviceDay) }
        llArea.onClick {
            showDialogForResult<SelectAreaFragment>("请选择", object : ActivityResultDispatcher.ActivityResultAdapter() {
                override fun onResultData(data: Intent) {
                    // No list in the result leaves the shown area and the codes unchanged. Entries
                    // 0 to 2 are used as province, city and district.
                    val items = data.getParcelableArrayListExtra<City>("item") ?: return
                    tvArea.text = "${items[0].cityName} ${items[1].cityName} ${items[2].cityName}"
                    areaIds = intArrayOf(items[0].cityCode, items[1].cityCode, items[2].cityCode)
                }
            })
        }
        llServiceDay.onClick {
            showDialogForResult<SelectServiceDayFragment>("请选择", object : ActivityResultDispatcher.ActivityResultAdapter() {
                override fun onResultData(data: Intent) {
                    // A missing extra falls back to the default of 26 days.
                    serviceDay = data.getIntExtra("item", 26)
                    tvServiceDay.text = serviceDay.toString()
                    presenter.loadPrice(count(), serviceDay)
                }
            })
        }
        llDate.onClick {
            // The date picker opens on the current start time. A new date does not reload the
            // price, which depends only on count and days.
            showDialogForResult<SelectDateFragment>("请选择", object : ActivityResultDispatcher.ActivityResultAdapter() {
                override fun onResultData(data: Intent) {
                    time = Date(data.getLongExtra("item", 0))
                    tvDate.text = DateTime(time).toString(ISODateTimeFormat.date())
                }
            }, "item" to time.time)
        }
    }

    override fun bindOrderInfo(res: OrderPriceResponse) {
        // The first coupon offered, or null, is what submitOrder sends.
        couponId = res.coupon.firstOrNull()?.id
        val order = res.orderPrice
        tvPrice.text = "￥${order.sum.formatMoney()}元"
        // service_days is converted to an Int for the title, so 26.0 shows as 26天.
        tvTitle.text = "${order.name}(${order.service_days.toInt()}天)"
    }

    override fun bindAddress(item: AddressInfo) {
        AreaTextHelper.setAreaText(tvArea, item)
        // Keeps the codes in step with the area text the saved address just filled in.
        areaIds = AreaTextHelper.resolveAreaCodes(item)
        etAddress.setText(item.address)
        etContact.setText(item.nickname)
        etPhone.setText(item.mobile)
    }

    /** No nurse is named, so there is no schedule to check against. */
    override fun onOccupiedSlotsLoaded(list: List<ScheduleResult.ScheduleItem>) {
    }

    override fun openPayment(id: Long) {
        startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("确认支付", PayFragment::class.java, "id" to id)))
        // Closes this screen once the pay screen has been started.
        finishWithResult()
    }

    override fun showUnfinishedOrderDialog() {
        DialogHelper.showDialog(context, "您还有我的订单未处理，请您到\n“我的订单”中处理", { d, _ ->
            startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option("我的订单", OrderListFragment::class.java)))
            d.cancel()
        }, {
            // d.cancel() in the positive action also fires this listener, so either answer closes
            // the activity.
            it.setOnCancelListener { activity.finish() }
        })
    }
}
