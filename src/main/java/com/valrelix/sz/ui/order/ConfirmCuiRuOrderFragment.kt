/*
 * Runs an order-confirmation screen that collects contact, address, area, quantity, product level
 * and delivery date and time, then hands them to a presenter. The presenter lives in a view-less
 * fragment found by tag. Quantity changes, level changes and a loaded address all call
 * presenter.updatePrice, and showPriceInfo writes back the price and first coupon. The order
 * button checks the required fields before calling createOrder, and success arrives through
 * openPayPage.
 */
package com.valrelix.sz.ui.order

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import com.valrelix.sz.R
import com.valrelix.sz.ui.pub.ConfigCuiRuProductFragment
import com.valrelix.sz.ui.pub.SelectAreaFragment
import com.valrelix.sz.ui.pub.SelectDateFragment
import com.valrelix.sz.ui.pub.SelectTimeFragment
import com.valrelix.sz.ui.yuesao.PayFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import kotlinx.android.synthetic.main.bh.*
import org.joda.time.DateTime
import org.joda.time.LocalTime
import org.joda.time.format.ISODateTimeFormat
import java.util.Date
import unnamed.ActivityResultDispatcher
import unnamed.AddressInfo
import unnamed.AreaTextHelper
import unnamed.City
import unnamed.ConfirmCuiRuOrderView
import unnamed.Logger
import unnamed.OrderPriceInfo
import unnamed.finishWithResult
import unnamed.formatMoney
import unnamed.isFilled
import org.jetbrains.anko.onClick
import unnamed.textString
import org.jetbrains.anko.support.v4.toast

class ConfirmCuiRuOrderFragment : BaseFragment(), ConfirmCuiRuOrderView {

    /**
     * Reuses an attached presenter stored under its canonical class name; otherwise it creates one
     * with this fragment's arguments and adds it under container 0, so it has no view.
     */
    private val presenter by lazy {
        val tag = ConfirmCuiRuOrderPresenter::class.java.canonicalName
        fm.findFragmentByTag(tag)?.takeIf { !it.isDetached } as ConfirmCuiRuOrderPresenter?
                ?: (Fragment.instantiate(context, tag, null) as ConfirmCuiRuOrderPresenter).also {
                    it.arguments = arguments
                    fm.beginTransaction().add(0, it, tag).commitAllowingStateLoss()
                }
    }

    /**
     * Only ever 1 or 2, following the mrgNum radio group; it is sent to both pricing and the
     * order.
     */
    private var count = 1
    /**
     * Set on each price response, so a response with an empty coupon list clears it to null.
     */
    private var couponId: Long? = null

    /**
     * Reads count and levelId at call time, so each caller prices the latest selection.
     */
    private fun updatePrice() {
        presenter.updatePrice(count, productFragment.levelId)
    }

    /**
     * The default date and time are three hours after the moment this fragment is constructed,
     * and minutes are kept; after 21:00 that is the next day.
     */
    private var sendDate = DateTime().plusHours(3).toDate()
    /**
     * Date and time then change independently and are joined only when the order is created.
     */
    private var sendTime = LocalTime(sendDate)

    override fun getLayoutResId() = R.layout.bh

    /**
     * Opens payment for the created order id with earnest false, then closes this screen.
     */
    override fun openPayPage(id: Long) {
        startActivity(SingleFragmentActivity.createIntent(context,
                SingleFragmentActivity.Option("确认支付", PayFragment::class.java, "id" to id, "earnest" to false)))
        finishWithResult()
    }

    override fun showPriceInfo(res: OrderPriceInfo) {
        val coupons = res.coupon
        couponId = coupons.firstOrNull()?.id
        val price = res.order_price
        tvPrice.text = "￥${price.sum.formatMoney()}元"
        tvTitle.text = price.name
    }

    /**
     * Shows the default date as yyyy-MM-dd and the time as HH:mm.
     */
    override fun initView(view: View) {
        mrgNum.check(R.id.g3)
        tvDate.text = DateTime(sendDate).toString(ISODateTimeFormat.date())
        tvTime.text = sendTime.toString(ISODateTimeFormat.hourMinute())
        AreaTextHelper.setAreaText(tvArea)
        fm.beginTransaction().replace(R.id.g5, productFragment).commitAllowingStateLoss()
        // creates and attaches the presenter fragment
        presenter
    }

    override fun showAddress(item: AddressInfo) {
        AreaTextHelper.setAreaText(tvArea, item)
        // Replaces the codes set by the area picker or the defaults with codes resolved from this
        // address.
        areaCodes = AreaTextHelper.resolveAreaCodes(item)
        etAddress.setText(item.address)
        etContact.setText(item.nickname)
        etPhone.setText(item.mobile)
        updatePrice()
    }

    override fun initData() {
        btnAction.onClick {
            // Each failed check returns with a toast, so only the first missing field is reported
            // and no order is sent.
            if (!isFilled(etContact)) return@onClick toast("请填写联系人")
            if (!isFilled(etPhone)) return@onClick toast("请填写联系电话")
            if (!isFilled(tvArea)) return@onClick toast("请选择地区")
            if (!isFilled(etAddress)) return@onClick toast("请填写详细地址")
            // Takes the day from sendDate and the time of day from sendTime. For example, a picked
            // day with sendTime 09:30 becomes that day at 09:30 in the default zone.
            presenter.createOrder(
                    etContact.textString(), etPhone.textString(), etAddress.textString(), areaCodes[0], areaCodes[1], areaCodes[2],
                    count, couponId, productFragment.levelId, DateTime(sendDate).withTime(sendTime).toDate(), etRemark.textString()
            )
        }
        // checkedId g4 means two items, and any other id, including g3 checked in initView, means
        // one.
        mrgNum.setOnCheckedChangeListener { group, checkedId ->
            count = if (checkedId == R.id.g4) 2 else 1
            updatePrice()
        }
        productFragment.listener = object : ConfigCuiRuProductFragment.SelectListener {
            override fun onChanged() {
                updatePrice()
            }
        }
        llArea.onClick {
            ActivityResultDispatcher.startForResult(activity,
                    DialogActivity.createIntent(activity, SingleFragmentActivity.Option("请选择", SelectAreaFragment::class.java)),
                    object : ActivityResultDispatcher.ResultCallback() {
                        override fun onResult(intent: Intent) {
                            // If the extra is missing or is not a list, this is null and nothing
                            // changes. Otherwise the first three cities set the text and the three
                            // codes in list order.
                            val citys = intent.getParcelableArrayListExtra<City>("item") as? List<City>
                            citys?.let {
                                Logger.log(citys.toString())
                                tvArea.text = "${it[0].cityName} ${it[1].cityName} ${it[2].cityName}"
                                areaCodes[0] = it[0].cityCode
                                areaCodes[1] = it[1].cityCode
                                areaCodes[2] = it[2].cityCode
                            }
                        }
                    })
        }
        llDate.onClick {
            ActivityResultDispatcher.startForResult(activity,
                    DialogActivity.createIntent(activity, SingleFragmentActivity.Option("请选择", SelectDateFragment::class.java, "item" to sendDate.time)),
                    object : ActivityResultDispatcher.ResultCallback() {
                        override fun onResult(intent: Intent) {
                            // Only the day matters here, because createOrder replaces the time of
                            // day with sendTime.
                            sendDate = Date(intent.getLongExtra("item", 0L))
                            tvDate.text = DateTime(sendDate).toString(ISODateTimeFormat.date())
                        }
                    })
        }
        llTime.onClick {
            ActivityResultDispatcher.startForResult(activity,
                    DialogActivity.createIntent(activity, SingleFragmentActivity.Option("请选择", SelectTimeFragment::class.java)),
                    object : ActivityResultDispatcher.ResultCallback() {
                        override fun onResult(intent: Intent) {
                            // A missing hour or minute falls back to 0.
                            sendTime = LocalTime(intent.getIntExtra("hour", 0), intent.getIntExtra("minute", 0))
                            tvTime.text = sendTime.toString(ISODateTimeFormat.hourMinute())
                        }
                    })
        }
    }

    /**
     * Kotlin runs these initializers at construction, so both exist before initView and initData
     * use them, even though they are declared below.
     */
    private val productFragment = ConfigCuiRuProductFragment()
    private var areaCodes = AreaTextHelper.getAreaCodes()

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
