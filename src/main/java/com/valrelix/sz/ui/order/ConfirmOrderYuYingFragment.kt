/*
 * Runs the screen that confirms a caregiver booking. It shows the profile passed in the "detail"
 * argument, collects contact, area, address, start date, length of service and head count, and
 * sends price queries and the final submission to a headless presenter fragment. Results come back
 * through the ConfirmOrderYuYingView overrides. These update the coupon, the price labels, the
 * address fields and the booked schedules, or they move on to payment or to the order list. The
 * fields selectedDate, serviceDays, areaIds, couponId and occupiedSchedules are shared between the
 * click handlers and those callbacks.
 */
package com.valrelix.sz.ui.order

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import com.valrelix.sz.R
import com.valrelix.sz.ui.WebActivity
import com.valrelix.sz.ui.pub.SelectAreaFragment
import com.valrelix.sz.ui.pub.SelectDateFragment
import com.valrelix.sz.ui.pub.SelectServiceYearFragment
import com.valrelix.sz.ui.yuesao.PayYuYingFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import kotlinx.android.synthetic.main.bk.*
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.format.ISODateTimeFormat
import unnamed.ActivityResultDispatcher
import unnamed.AddressInfo
import unnamed.AreaTextHelper
import unnamed.Endpoint
import unnamed.City
import unnamed.ConfirmOrderView
import unnamed.ConfirmOrderYuYingView
import unnamed.Constants
import unnamed.DialogHelper
import unnamed.Logger
import unnamed.OrderChargeResponse
import unnamed.ScheduleResult
import unnamed.YuesaoDetail
import unnamed.allFilled
import org.jetbrains.anko.onClick as click
import unnamed.finishWithResult
import unnamed.formatMoney
import unnamed.loadImage
import unnamed.pick
import unnamed.show2
import org.jetbrains.anko.textChangedListener as textChanged
import unnamed.textOf
import java.util.Date

class ConfirmOrderYuYingFragment : BaseFragment(), ConfirmOrderYuYingView {
    override fun getLayoutResId() = R.layout.bk

    /**
     * Starts the payment screen for the new order id, then closes this screen with a result.
     */
    override fun openPaymentPage(id: Long) {
        startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option(
                "确认支付", PayYuYingFragment::class.java,
                "id" to id
        )))
        finishWithResult()
    }

    override fun bindOrderPrice(res: OrderChargeResponse) {
        // Keeps the coupon id chosen by pick(), which may be null, so that a later submitOrder
        // sends it unchanged.
        couponId = res.coupon.pick()?.id
        val d = res.order_price
        tvChargeFee.text = "￥${d.charge_fee.formatMoney()}元"
        tvPrice.text = "￥${d.sum.formatMoney()}元"
        tvChargeInsurance.text = "￥${d.charge_insurance.formatMoney()}元"
        // The total is the sum of the three parts. For example, a fee of 100, a price of 2000 and
        // insurance of 50 show as ￥2150 after formatMoney.
        tvTotalPrice.text =
                "￥${d.charge_fee.plus(d.sum).plus(d.charge_insurance).formatMoney()}元"
        tvTitle.text = d.name
    }

    override fun initView(view: View) {
        // Selecting g3 by default means a head count of 1 until the user picks g4.
        mrgNum.check(R.id.g3)
        // The argument must be a YuesaoProfile, or this cast throws.
        val detail = arguments.getSerializable("detail") as YuesaoDetail.YuesaoProfile
        avatar.loadImage(detail.headphoto)
        tvName.text = detail.nickname
        ivLevel.setImageLevel(detail.level)

        ivLevelName.setImageResource(R.drawable.b7)
        ivLevelName.setImageLevel(detail.level)
        ivAuth.setImageResource(if (detail.credit != 0) R.drawable.f2 else R.drawable.gw)
        AreaTextHelper.setAreaText(tvArea)
        updateServiceDayText()
        updateDateText()

        // force create presenter
        presenter

    }

    /**
     * Reuses a child fragment found under the class-name tag. When none is found, or the one found
     * is detached, it creates a new one that shares this fragment's arguments. That new one is
     * added with container id 0, so it has no view, and is committed allowing state loss.
     */
    private val presenter by lazy {
        val id = ConfirmOrderYuYingPresenter::class.java.canonicalName
        val found = childFragmentManager.findFragmentByTag(id)
        if (found?.isDetached ?: true) {
            (Fragment.instantiate(context, id, null) as ConfirmOrderYuYingPresenter)
                    .apply { arguments = this@ConfirmOrderYuYingFragment.arguments }
                    .also { childFragmentManager.beginTransaction().add(0, it, id).commitAllowingStateLoss() }
        } else {
            found as ConfirmOrderYuYingPresenter
        }
    }
    /**
     * Set only by bindOrderPrice; stays null until a price response arrives.
     */
    private var couponId: Long? = null
    private var selectedDate = Date()
    /**
     * Counted in days; updateServiceDayText shows it divided into whole years.
     */
    private var serviceDays = 365 //单位天

    /**
     * Only ever appended to, so each addSchedules call adds to the earlier items instead of
     * replacing them.
     */
    private val occupiedSchedules = mutableListOf<ScheduleResult.ScheduleItem>()

    override fun addSchedules(list: List<ScheduleResult.ScheduleItem>) {
        occupiedSchedules += list
        checkScheduleConflict()
    }

    override fun fillAddress(item: AddressInfo) {
        AreaTextHelper.setAreaText(tvArea, item)
        // Replaces the three area codes that the submit button sends as province, city and
        // district in that order.
        areaIds = AreaTextHelper.resolveAreaCodes(item)
        etAddress.setText(item.address)
        etContact.setText(item.nickname)
        etPhone.setText(item.mobile)
    }

    override fun initData() {

        val clickTag = View.OnClickListener { v ->
            DialogHelper.showTagDialog(activity, v)
        }
        ivTag1.setOnClickListener(clickTag)
        ivTag2.setOnClickListener(clickTag)
        ivTag3.setOnClickListener(clickTag)

        btnAction.click {
            // Checks run in this fixed order, so only the first empty field is reported.
            if (!allFilled(etContact)) {
                "请填写联系人".show2()
            } else if (!allFilled(etPhone)) {
                "请填写联系电话".show2()
            } else if (!allFilled(tvArea)) {
                "请选择地区".show2()
            } else if (!allFilled(etAddress)) {
                "请填写详细地址".show2()
            } else {
                // Submission also needs the agreement box ticked; otherwise the view scrolls down
                // and a prompt is shown.
                if (cb.isChecked){
                    presenter.submitOrder(
                            etContact.textOf(),
                            etPhone.textOf(),
                            etAddress.textOf(),
                            areaIds[0], areaIds[1], areaIds[2],
                            selectedDate,
                            if (mrgNum.checkedRadioButtonId == R.id.g4) {
                                2
                            } else {
                                1
                            }, serviceDays, couponId, etRemark.textOf())
                }else{
                    //设定到底部
                    nsv.smoothScrollTo(0,Integer.MAX_VALUE)
                    "请阅读并同意《育婴师服务协议》相关条款".show2()
                }

            }
        }
        // Each change of the head-count choice asks the presenter for a new price.
        mrgNum.setOnCheckedChangeListener { _, _ -> updatePrice() }
        etRemark.textChanged {
            afterTextChanged {
                // A null Editable counts as 0, so the counter reads "0/200".
                tvNum.text = "${it?.length ?: 0}/200"
            }
        }

        llArea.click {
            ActivityResultDispatcher.startForResult(activity, DialogActivity.createIntent(activity, SingleFragmentActivity.Option("请选择", SelectAreaFragment::class.java)), object : ActivityResultDispatcher.ActivityResultAdapter() {
                override fun onResultData(data: Intent) {
                    data.getParcelableArrayListExtra<City>("item")?.let {
                        Logger.debug(it.toString())
                        // Expects at least three City entries, ordered from top level down; fewer
                        // would throw on indexing.
                        tvArea.text = "${it[0].cityName} ${it[1].cityName} ${it[2].cityName}"
                        areaIds[0] = it[0].cityCode
                        areaIds[1] = it[1].cityCode
                        areaIds[2] = it[2].cityCode

                    }
                }

            })
        }
        llServiceDay.click {
            ActivityResultDispatcher.startForResult(activity, DialogActivity.createIntent(activity, SingleFragmentActivity.Option("请选择", SelectServiceYearFragment::class.java)), object : ActivityResultDispatcher.ActivityResultAdapter() {
                override fun onResultData(data: Intent) {
                    // Falls back to 365 days when the result has no "item".
                    serviceDays = data.getIntExtra("item", 365)
                    updateServiceDayText()
                    // A new length changes both the price and the booked range, so both are
                    // recomputed.
                    updatePrice()
                    checkScheduleConflict()
                }

            })
        }

        llDate.click {
            ActivityResultDispatcher.startForResult(activity, DialogActivity.createIntent(activity, SingleFragmentActivity.Option("请选择", SelectDateFragment::class.java, "item" to selectedDate.time)), object : ActivityResultDispatcher.ActivityResultAdapter() {
                override fun onResultData(data: Intent) {
                    // A missing "item" gives 0, which is the epoch. The price is not re-queried
                    // here, only the label and the conflict check.
                    selectedDate = Date(data.getLongExtra("item", 0))
                    updateDateText()
                    checkScheduleConflict()
                }

            })
        }

        tvContract.click {
            val url = "${Endpoint.base()}${Constants.ConstantValues.yuyinProtocolPage}"
            startActivity(WebActivity.createIntent(context, "服务条款",
                    *arrayOf("url" to url)
            ))
        }
    }

    override fun showUnprocessedOrderDialog() {
        // The positive action opens the order list and cancels the dialog. The cancel listener
        // finishes the activity, so cancelling by either route leaves this screen.
        DialogHelper.showDialog(context, "您还有我的订单未处理，请您到\n“我的订单”中处理", { di, _ ->
            startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.Option(
                    "我的订单", OrderListFragment::class.java
            )))
            di.cancel()
        }, {
            it.setOnCancelListener {
                activity.finish()
            }
        })
    }

    /**
     * Builds the requested range from selectedDate over serviceDays days and tests it against each
     * occupied schedule. Because any stops at the first overlap, at most one warning is shown.
     * Joda intervals that only touch at an endpoint do not overlap. For example, a 365-day request
     * overlaps a booking that starts 30 days after the chosen date. The Boolean result is
     * discarded.
     */
    private fun checkScheduleConflict() {
        val start = DateTime(selectedDate)
        val end = start.plusDays(serviceDays)
        val self = Interval(start, end)
        occupiedSchedules.any {
            return@any Interval(DateTime(it.start_time), DateTime(it.end_time)).overlaps(self).apply {
                if (this) {
                    "育婴师档期已被占用，请重新选择".show2()
                }
            }
        }

    }

    private fun updatePrice() {
        presenter.queryPrice(if (mrgNum.checkedRadioButtonId == R.id.g4) {
            2
        } else {
            1
        }, serviceDays, selectedDate)
    }

    private fun updateDateText() {
        // Formats as an ISO calendar date (year-month-day) in the default time zone.
        tvDate.text = DateTime(selectedDate).toString(ISODateTimeFormat.date())
    }

    private fun updateServiceDayText() {
        // Integer division: 365 shows 1年, 730 shows 2年, and anything under 365 shows 0年.
        tvServiceDay.text = "${serviceDays / 365}年"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Starts from the stored area codes and must hold at least three entries, because the submit
     * button reads indexes 0 to 2.
     */
    private var areaIds = AreaTextHelper.getAreaCodes()
}
