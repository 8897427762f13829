/*
 * Sends a wage payment request for the order stored in the fragment arguments, using the channel
 * the caller passes in. The response goes through responseWrapperLogic and bindToLifecycle(this).
 * On success the charge goes to the view's onTextChanged, and errors go to errorAction. The
 * subscription is added to the view's subscriptions.
 */
package com.valrelix.sz.ui.order

import com.garravio.base.ui.base.BasePresenter
import unnamed.ApiService
import unnamed.ChargeInfo
import unnamed.SearchTextListener
import unnamed.UserSession
import unnamed.YuyingSalaryPayRequest
import unnamed.addTo
import unnamed.bindToLifecycle
import unnamed.errorAction
import unnamed.responseWrapperLogic

class WagePayPresenter : BasePresenter<SearchTextListener>() {
    fun payByChannel(channel: String) {
        // The fragment's arguments must hold a WagePayFragment.PayRequest under "item", or the
        // cast fails before any request is sent.
        val order = arguments.getSerializable("item") as WagePayFragment.PayRequest
        ApiService.send<ChargeInfo>(
            YuyingSalaryPayRequest(
                order.selectedId,
                order.orderId,
                UserSession.currentUserId(),
                channel
            )
        ).responseWrapperLogic()
            .compose(bindToLifecycle(this))
            .subscribe({
                // Only the charge field of the ChargeInfo reaches the view, through its
                // text-change callback.
                mvpView.onTextChanged(it.charge)
            }, ::errorAction)
            .addTo(mvpView.subscriptions)
    }
}
