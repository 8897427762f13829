/*
 * Confirms a booking for the caregiver profile passed in the fragment arguments: it fills the form
 * from arguments and session defaults, lets the user pick area, service days and start date
 * through result dialogs, and submits the order. A headless presenter fragment does the loading
 * and submitting and calls back into this view through the ConfirmOrderView overrides. The fields
 * time, serviceDay, areaIds, couponId and occupiedSlots are written by those callbacks and by the
 * dialog results. They are read when the order is submitted or when the date range is checked.
 * Because time is lateinit and set in initView, initView must run before any dialog result or
 * conflict check reads it.
 */
package com.valrelix.sz.ui.order

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import com.valrelix.sz.R
import com.valrelix.sz.ui.WebActivity
import com.valrelix.sz.ui.pub.SelectAreaFragment
import com.valrelix.sz.ui.pub.SelectDateFragment
import com.valrelix.sz.ui.pub.SelectServiceDayFragment
import com.valrelix.sz.ui.yuesao.PayFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import java.util.Date
import kotlinx.android.synthetic.main.fragment_confirm_order.*
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.onClick
import org.jetbrains.anko.support.v4.act
import org.jetbrains.anko.textChangedListener
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.format.ISODateTimeFormat
import unnamed.AddressInfo
import unnamed.AreaTextHelper
import unnamed.Endpoint
import unnamed.ActivityResultDispatcher
import unnamed.City
import unnamed.ConfirmOrderView
import unnamed.Constants
import unnamed.DialogHelper
import unnamed.Logger
import unnamed.OrderPriceResponse
import unnamed.ScheduleResult
import unnamed.ToastUtils
import unnamed.UserSession
import unnamed.YuesaoDetail
import unnamed.finishWithResult
import unnamed.formatMoney
import unnamed.getContent
import unnamed.hasText
import unnamed.loadImage
import unnamed.showDialogForResult

class ConfirmOrderFragment : BaseFragment(), ConfirmOrderView {
    /**
     * Only a fragment found under the tag that is not detached is reused. Otherwise a new one is
     * built, given this fragment's arguments and added with container id 0, so it has no view. If
     * the tag held some other fragment type, the final cast would throw.
     */
    private val presenter: ConfirmOrderPresenter by lazy {
        // The presenter lives as a fragment in fm under its class name, so a later lookup finds
        // the existing instance instead of building a second one.
        val FRAGMENT_TAG = ConfirmOrderPresenter::class.java.canonicalName
        var tmFramg = fm.findFragmentByTag(FRAGMENT_TAG)
        // A missing fragment gives null here, and the elvis turns that into true, so null and
        // detached both lead to a new instance.
        if (tmFramg?.isDetached ?: true) {
            tmFramg = Fragment.instantiate(context, FRAGMENT_TAG, null) as ConfirmOrderPresenter
            tmFramg.arguments = arguments
            fm.beginTransaction().add(0, tmFramg, FRAGMENT_TAG).commitAllowingStateLoss()
        }
        tmFramg as ConfirmOrderPresenter
    }

    override fun getLayoutResId() = R.layout.bi

    override fun initView(view: View) {
        // Preselects g3; the submit and price code maps g4 to a count of 2 and every other choice
        // to 1.
        mrgNum.check(R.id.g3)
        AreaTextHelper.setAreaText(tvArea)
        // Falls back to 26 days when the caller passed no "day" argument.
        serviceDay = arguments.getInt("day", 26)
        tvServiceDay.text = serviceDay.toString()
        // The non-null cast requires a "detail" profile in the arguments; without one it throws.
        val profile = arguments.getSerializable("detail") as YuesaoDetail.YuesaoProfile
        avatar.loadImage(profile.headphoto)
        tvName.text = profile.nickname
        ivLevel.setImageLevel(profile.level)
        ivLevelName.setImageLevel(profile.level)
        // A credit of 0 selects one badge drawable, and any other value selects the other.
        ivAuth.imageResource = if (profile.credit == 0) R.drawable.gw else R.drawable.f2
        // Uses the current moment when the session holds no start date.
        time = UserSession.getStartDate() ?: Date()
        updateDateText()

        // touching the lazy property creates and attaches the presenter
        presenter
    }

    /**
     * Opens the payment screen for the new order id, then finishes this screen with a result so
     * the form is not left behind.
     */
    override fun openPayment(id: Long) {
        val ctx = context
        startActivity(SingleFragmentActivity.createIntent(ctx, SingleFragmentActivity.Option("确认支付", PayFragment::class.java, "id" to id)))
        finishWithResult()

    }

    override fun bindOrderInfo(res: OrderPriceResponse) {
        // Only the first coupon is applied; an empty list leaves couponId null, and that null is
        // passed on to submitOrder.
        val coupon = res.coupon.firstOrNull()
        couponId = coupon?.id
        val order = res.orderPrice
        tvPrice.text = "￥${order.sum.formatMoney()}元"
        // toInt drops any fraction of the day count, so a value of 26 shows as "(26天)".
        tvTitle.text = "${order.name}(${order.service_days.toInt()}天)"
        tvService.text = tvTitle.text
    }

    override fun initData() {
        // Each check runs in turn, and the first empty field shows its toast and stops the submit.
        // If the terms box is unchecked, the view scrolls to its far end, since the scroll view
        // clamps MAX_VALUE to the bottom.
        btnAction.onClick {
            if (!hasText(etContact)) {
                ToastUtils.show2("请填写联系人")
                return@onClick
            }
            if (!hasText(etPhone)) {
                ToastUtils.show2("请填写联系电话")
                return@onClick
            }
            if (!hasText(tvArea)) {
                ToastUtils.show2("请选择地区")
                return@onClick
            }
            if (!hasText(etAddress)) {
                ToastUtils.show2("请填写详细地址")
                return@onClick
            }
            if (!cb.isChecked) {
                nsv.smoothScrollTo(0, Integer.MAX_VALUE)
                ToastUtils.show2("请阅读并同意《深圳月嫂月子服务》相关条款")
                return@onClick
            }
            // The three area codes go in as province, city and district order, taken from the area
            // picker or bindAddress. The count is 2 for g4 and otherwise 1.
            presenter.submitOrder(etContact.getContent(),
                    etPhone.getContent(),
                    etAddress.getContent(),
                    areaIds[0],
                    areaIds[1],
                    areaIds[2],
                    time,
                    if (mrgNum.checkedRadioButtonId == R.id.g4) 2 else 1,
                    serviceDay,
                    couponId,
                    etRemark.getContent())
        }
        // Any change of the count choice reloads the price with the current serviceDay.
        mrgNum.setOnCheckedChangeListener { group, checkedId ->
            presenter.loadPrice(if (mrgNum.checkedRadioButtonId == R.id.g4) 2 else 1, serviceDay)
        }
        etRemark.textChangedListener {
            afterTextChanged {
                // A remark of 15 characters shows "15/200"; a null editable counts as 0.
                tvNum.text = "${it?.length ?: 0}/200"
            }
        }
        llArea.onClick {
            showDialogForResult<SelectAreaFragment>("请选择",
                    object : ActivityResultDispatcher.ActivityResultAdapter() {
                        override fun onResultData(data: Intent) {
                            // The result list is indexed 0 to 2 directly, so it must hold at least
                            // three cities.
                            val items = data.getParcelableArrayListExtra<City>("item")
                            if (items != null) {
                                Logger.log(items.toString())
                                tvArea.text = "${items[0].cityName} ${items[1].cityName} ${items[2].cityName}"
                                areaIds[0] = items[0].cityCode
                                areaIds[1] = items[1].cityCode
                                areaIds[2] = items[2].cityCode
                            }
                        }
                    })
        }
        llServiceDay.onClick {
            showDialogForResult<SelectServiceDayFragment>("请选择",
                    object : ActivityResultDispatcher.ActivityResultAdapter() {
                        override fun onResultData(data: Intent) {
                            // A new day count moves the end date, so the price is reloaded and the
                            // range is checked again for conflicts.
                            serviceDay = data.getIntExtra("item", 26)
                            tvServiceDay.text = serviceDay.toString()
                            presenter.loadPrice(if (mrgNum.checkedRadioButtonId == R.id.g4) 2 else 1, serviceDay)
                            checkTimeConflict()
                        }
                    })
        }
        llDate.onClick {
            showDialogForResult<SelectDateFragment>("请选择",
                    object : ActivityResultDispatcher.ActivityResultAdapter() {
                        override fun onResultData(data: Intent) {
                            // The current time is sent as the dialog's starting value; a result
                            // without "item" becomes Date(0).
                            time = Date(data.getLongExtra("item", 0))
                            updateDateText()
                            checkTimeConflict()
                        }
                    }, "item" to time.time)
        }
        tvContract.onClick {
            val ctx = context
            // The terms URL is the base endpoint with the protocol page path appended.
            startActivity(WebActivity.createIntent(ctx, "服务条款", "url" to String.format(Endpoint.base() + "%s", Constants.ConstantValues.protocolPage)))
        }
    }

    private lateinit var time: Date
    private var couponId: Long? = null
    private var serviceDay = 26
    private var areaIds = AreaTextHelper.getAreaCodes()
    /**
     * Each presenter load appends to this list; only checkTimeConflict reads it.
     */
    private val occupiedSlots = mutableListOf<ScheduleResult.ScheduleItem>()

    override fun onOccupiedSlotsLoaded(list: List<ScheduleResult.ScheduleItem>) {
        occupiedSlots.addAll(list)
        checkTimeConflict()
    }

    // warns when the chosen service period overlaps an already booked one
    private fun checkTimeConflict() {
        // The chosen span runs from time to time plus serviceDay days. For example, a start on 1
        // March with 26 days ends on 27 March, and a booked slot from 20 to 30 March overlaps it.
        // Joda intervals are half-open, so a slot ending exactly at the start does not count. The
        // loop stops at the first overlap, so at most one toast is shown.
        val startTime = DateTime(time)
        val endTime = startTime.plusDays(serviceDay)
        val selectedInterval = Interval(startTime, endTime)

        for (slot in occupiedSlots) {
            val slotStart = DateTime(slot.start_time)
            val slotEnd = DateTime(slot.end_time)
            val slotInterval = Interval(slotStart, slotEnd)
            if (slotInterval.overlaps(selectedInterval)) {
                ToastUtils.show2("月嫂档期已被占用，请重新选择")
                return
            }
        }
    }


    private fun updateDateText() {
        // Formats only the date part, as year-month-day in the default time zone.
        tvDate.text = DateTime(time).toString(ISODateTimeFormat.date())
    }

    /**
     * Replaces the area text, all three area codes and the address, contact and phone fields from
     * the saved address.
     */
    override fun bindAddress(item: AddressInfo) {
        AreaTextHelper.setAreaText(tvArea, item)
        areaIds = AreaTextHelper.resolveAreaCodes(item)
        etAddress.setText(item.address)
        etContact.setText(item.nickname)
        etPhone.setText(item.mobile)
    }

    override fun showUnfinishedOrderDialog() {
        // The positive button opens the order list and then cancels the dialog. That cancel also
        // fires the cancel listener, which finishes the activity. So confirming or dismissing both
        // close this screen.
        DialogHelper.showDialog(context, "您还有我的订单未处理，请您到\n“我的订单”中处理",
                { d, _ ->
                    val ctx = context
                    startActivity(SingleFragmentActivity.createIntent(ctx, SingleFragmentActivity.Option("我的订单", OrderListFragment::class.java)))
                    d.cancel()
                }, {
            it.setOnCancelListener {
                act.finish()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
