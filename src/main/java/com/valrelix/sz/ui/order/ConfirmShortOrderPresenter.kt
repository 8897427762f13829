package com.valrelix.sz.ui.order

import com.garravio.base.ui.base.BasePresenter
import java.util.Date
import rx.functions.Action1
import unnamed.ApiService
import unnamed.ConfirmOrderView
import unnamed.addTo
import unnamed.errorAction
import unnamed.loadingTransformer

/**
 * Short-term nurse order: no nurse is chosen, so the server prices and books the standard level
 * for the days asked. Same requests as ConfirmOrderPresenter, without the nurse's id and schedule.
 */
class ConfirmShortOrderPresenter : BasePresenter<ConfirmOrderView>() {
    override fun onBind() {
        // Runs on every bind; the unpaid check and the address load are independent and may finish
        // in either order.
        ApiService.fetchOrderCheck()
                .subscribe(Action1 { if (it.order_unpay > 0) mvpView.showUnfinishedOrderDialog() }, ::errorAction)
                .addTo(mvpView.subscriptions)
        ApiService.fetchAddressDetail()
                .subscribe(Action1 { mvpView.bindAddress(it) }, ::errorAction)
                .addTo(mvpView.subscriptions)
        // one baby, 26 days: the screen's first choices
        loadPrice(1, 26)
    }

    fun loadPrice(count: Int, days: Int) {
        // Days go as a Double; each call adds its own subscription, so with quick changes the last
        // response to arrive is the one bound.
        ApiService.fetchOrderPrice(count, days.toDouble(), null, null, null)
                .compose(loadingTransformer(this))
                .subscribe(Action1 { mvpView.bindOrderInfo(it) }, ::errorAction)
                .addTo(mvpView.subscriptions)
    }

    /** Saves the address, then creates the order with the new address id, as the other confirm screens do. */
    fun submitOrder(nickName: String, mobile: String, address: String, province: Int, city: Int, district: Int,
                    date: Date, count: Int, days: Int, couponId: Long?, remark: String) {
        // createOrder starts only after addAddress succeeds; a failed save skips the order and
        // goes to errorAction. The loading state covers both steps.
        ApiService.addAddress(nickName, mobile, address, province, city, district)
                .flatMap { ApiService.createOrder(it.id, null, null, date, days.toDouble(), count, remark, couponId, null) }
                .compose(loadingTransformer(this))
                .subscribe(Action1 { mvpView.openPayment(it.id) }, ::errorAction)
                .addTo(mvpView.subscriptions)
    }
}
