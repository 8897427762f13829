package com.valrelix.sz.ui.order;

import com.garravio.base.ui.base.BasePresenter;

import unnamed.ApiService;
import unnamed.ItemListListener;
import unnamed.OrderWaterRequest;
import unnamed.OrderWaterResponse;
import unnamed.RxUtils;
import unnamed.UserSession;

/**
 * Reads the steps of one order (OrderWater) into OrderWaterFragment. The order id comes under the
 * key its hosts put it under.
 */
public final class OrderWaterPresenter extends BasePresenter<ItemListListener> {

    @Override
    public void onBind() {
        long orderId = getArguments().getLong("");
        RxUtils.subscribeTo(ApiService.responseWrapperLogic(ApiService.<OrderWaterResponse>send(new OrderWaterRequest(UserSession.getUserId(), orderId)))
                .subscribe(res -> getMvpView().onItemsLoaded(res.water_list), RxUtils.getErrorHandler()), getMvpView().getSubscriptions());
    }
}
