/*
 * Requests a payment charge for an order and returns it to its view. pay() reads the Req that the
 * host fragment put under "item", sends its orderId with the session's user id and the chosen
 * channel, and on success passes the charge to mvpView.onTitleChanged; failures go to errorAction.
 */
package com.valrelix.sz.ui.order

import com.garravio.base.ui.base.BasePresenter
import unnamed.ApiService
import unnamed.OrderPayChargeExtraRequest
import unnamed.ChargeInfo as OrderPayChargeResponse
import unnamed.TitleListener
import unnamed.UserSession
import unnamed.addTo
import unnamed.errorAction
import unnamed.loadingTransformer
import unnamed.responseWrapperLogic

class ExtFreePayPresenter : BasePresenter<TitleListener>(){
    fun pay(channel: String) {
        val req = arguments.getSerializable("item") as ExtFreePayFragment.Req
        val orderId = req.orderId
        // The subscription is added to the view's subscriptions so the view holds it.
        ApiService.send<OrderPayChargeResponse>(OrderPayChargeExtraRequest(orderId, UserSession.userId, channel)).responseWrapperLogic()
                .compose(loadingTransformer<OrderPayChargeResponse>(this))
                .subscribe({ this.mvpView.onTitleChanged(it.charge) }, ::errorAction)
                .addTo(mvpView.subscriptions)
    }

}
