package com.valrelix.sz.ui.order;

import com.garravio.base.ui.base.BasePresenter;
import com.valrelix.sz.ui.mine.ErrorActionReference;

import rx.Observable;
import rx.functions.Action1;
import unnamed.ApiService;
import unnamed.BaseRequest;
import unnamed.OrderErrorAction;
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

    /**
     * Static accessor so the anonymous callback below can reach the view.
     */
    public static final ItemListListener viewOf(OrderWaterPresenter presenter) {
        return presenter.getMvpView();
    }

    @Override
    public void onBind() {
        long orderId = getArguments().getLong("");
        // The request pairs the session user id with the order id.
        Observable waterObs = ApiService.responseWrapperLogic(ApiService.send((BaseRequest) new OrderWaterRequest(UserSession.getUserId(), orderId)));
        Action1 onNext = (Action1) new Action1() {
            @Override
            public final void call(Object it) {
                // The list goes straight to the view in the order the server returns it.
                OrderWaterPresenter.viewOf(OrderWaterPresenter.this).onItemsLoaded(((OrderWaterResponse) it).water_list);
            }
        };
        // The subscription joins the view's set and ends with it.
        RxUtils.subscribeTo(waterObs.subscribe(onNext, (Action1) new OrderErrorAction(ErrorActionReference.INSTANCE)), getMvpView().getSubscriptions());
    }
}
