/*
 * Loads the unpaid-order check, the service-day config and the order detail for the "id" argument
 * in parallel when bound, and updates the view only once all three have arrived. The detail is
 * kept so that updatePrice and submitOrder can reuse it, which means both depend on onBind's load
 * having succeeded. Each request runs through loadingTransformer and errorAction, and its
 * subscription is added to the view's subscriptions.
 */
package com.valrelix.sz.ui.order

import com.garravio.base.ui.base.BasePresenter
import java.util.Date
import rx.functions.Action1
import unnamed.AddOrderView
import unnamed.ApiService
import unnamed.BaseResponse
import unnamed.ConfigReorderRequest
import unnamed.ServiceDaysResponse as ConfigReorderResponse
import rx.functions.Func3
import rx.Observable
import unnamed.OrderUnpayResponse as OrderCheckUnPayResponse
import unnamed.OrderDetailResponse
import unnamed.Prefs
import unnamed.errorAction
import unnamed.loadingTransformer
import unnamed.responseWrapperLogic
import unnamed.subscribeTo

class AddOrderPresenter : BasePresenter<AddOrderView>() {
    private lateinit var detail: OrderDetailResponse

    override fun onBind() {
        val ob1=ApiService.fetchOrderCheck()
        val ob2=ApiService.send<ConfigReorderResponse>(ConfigReorderRequest()).responseWrapperLogic()
        val ob3=ApiService.fetchOrderDetail(arguments.getLong("id"))
        // Packs the three typed results into one array. zip emits only after every source has
        // emitted, and an error from any source goes to errorAction with no view update.
        val zipper=Func3 {
            t1: OrderCheckUnPayResponse,
            t2: ConfigReorderResponse,
            t3: OrderDetailResponse-> arrayOf<BaseResponse>(t1,t2,t3) }
        val zipped= Observable.zip(ob1,ob2,ob3,zipper)
                .compose(loadingTransformer(this))
                .subscribe(Action1 { arr->
                    val order=arr[0] as OrderCheckUnPayResponse
                    val conf=arr[1] as ConfigReorderResponse
                    val detail=arr[2] as OrderDetailResponse
                    // Kept for updatePrice and submitOrder; until this load succeeds there is no
                    // price to ask for.
                    this.detail=detail
                    // The day list is stored under this key before the branch, so it is saved even
                    // when the unpaid dialog is shown.
                    Prefs.putList("ConfigReorderResponse222",conf.service_days)
                    // Any unpaid order takes over the screen: the dialog is shown in place of the
                    // day count and the detail.
                    if (order.order_unpay>0){
                        mvpView.showUnfinishedOrderDialog()
                    }else{
                        // The first service-day entry is used as the starting day count.
                        mvpView.showDayCount(conf.service_days.first().toDouble())
                        mvpView.showDetail(detail)
                    }
                },::errorAction)
        subscribeTo(zipped,mvpView.subscriptions)
    }

    fun updatePrice(days: Double) {
        if (!::detail.isInitialized) return
        // Prices the requested days using the stored order's num and id and the yuesao id, with
        // null in the fourth position.
        val ob1=ApiService.fetchOrderPrice(detail.order.num,days,detail.yuesao.id,null,detail.order.id)
                .compose(loadingTransformer(this))
                .subscribe(Action1 {
                    mvpView.showPrice(it)
                },::errorAction)
        subscribeTo(ob1,mvpView.subscriptions)
    }

    /**
     * Reads detail without the isInitialized check that updatePrice uses, so onBind's load must
     * have finished first.
     */
    fun submitOrder(date:Date,days:Double,couponId:Long?,remark:String){
        val order=detail.order
        // Saves the stored order's address first, then creates the order with the returned address
        // id, the same num and order id, and the chosen date, days, remark and coupon; the new
        // order's id opens the pay page.
        val ob1=ApiService.addAddress(order.username,order.phone,order.address,order.province,order.city,order.area)
                .flatMap { ApiService.createOrder(it.id,detail.yuesao.id,null,date,days,order.num,remark,couponId,order.id) }
                .compose(loadingTransformer(this))
                .subscribe(Action1 {
                    mvpView.showPayPage(it.id)
                },::errorAction)
        subscribeTo(ob1,mvpView.subscriptions)
    }
}
