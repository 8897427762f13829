/*
 * Drives the order confirmation view. onBind loads the saved address into the view, and
 * updatePrice requests a price for the chosen count and level. createOrder saves the entered
 * address, then creates the order from it and opens the pay page with the new id. The price and
 * order calls go through RequestFactory.send and ApiService.responseWrapperLogic, using the user
 * id from UserSession. Each request sends errors to RxUtils.errorAction through its own handler
 * wrapped in ConfirmErrorAdapter, and its subscription is stored in the view's subscription set.
 */
package com.valrelix.sz.ui.order;

import com.garravio.base.ui.base.BasePresenter;

import java.util.Date;
import java.util.HashMap;

import unnamed.AddressInfo;
import unnamed.ApiService;
import rx.Observable;
import unnamed.BaseRequest;
import rx.functions.Action1;
import unnamed.ConfirmCuiRuOrderView;
import unnamed.ConfirmErrorAdapter;
import unnamed.CuiruPriceRequest;
import unnamed.IdentifiedEntity;
import unnamed.LifecycleSource;
import rx.functions.Func1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OrderPriceInfo;
import unnamed.RequestFactory;
import unnamed.RxUtils;
import kotlin.jvm.functions.Function1;
import unnamed.UserSession;

public final class ConfirmCuiRuOrderPresenter extends BasePresenter<ConfirmCuiRuOrderView> {
    private HashMap cache;

    public static final ConfirmCuiRuOrderView viewOf(ConfirmCuiRuOrderPresenter presenter) {
        return presenter.getMvpView();
    }

    @Override
    public final void onBind() {
        // This request is not composed with the lifecycle transformer, unlike the price and order
        // requests; it is only stored in the view's subscriptions.
        Observable<AddressInfo> request = ApiService.fetchAddressDetail();
        Action1<AddressInfo> onSuccess = (Action1) new Action1() {
            @Override
            public final void call(Object o) {
                AddressInfo addressInfo = (AddressInfo) o;
                ConfirmCuiRuOrderView view = ConfirmCuiRuOrderPresenter.viewOf(ConfirmCuiRuOrderPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(addressInfo, "it");
                view.showAddress(addressInfo);
            }
        };
        Function1 errorHandler = ConfirmAddressErrorHandler.INSTANCE;
        RxUtils.manage(request.subscribe(onSuccess, (Action1) (errorHandler == null ? null : new ConfirmErrorAdapter(errorHandler))), getMvpView().getSubscriptions());
    }

    /**
     * Price is requested only for a positive levelId. Zero or negative ids send nothing and
     * leave the current price unchanged.
     */
    public final void updatePrice(int count, long levelId) {
        if (levelId > 0L) {
            long userId = UserSession.getUserId();
            // The request carries the session user id, the count and levelId; the wrapped response
            // is expected to emit OrderPriceInfo, cast in onSuccess.
            Observable response = ApiService.responseWrapperLogic(RequestFactory.send((BaseRequest) new CuiruPriceRequest(userId, count, levelId)));
            Intrinsics.checkExpressionValueIsNotNull(response, "ApiService.send<OrderPri\u2026)).responseWrapperLogic()");
            Observable compose = response.compose(RxUtils.lifecycleTransformer((LifecycleSource) this));
            Action1<OrderPriceInfo> onSuccess = (Action1) new Action1() {
                @Override
                public final void call(Object o) {
                    OrderPriceInfo priceInfo = (OrderPriceInfo) o;
                    ConfirmCuiRuOrderView view = ConfirmCuiRuOrderPresenter.viewOf(ConfirmCuiRuOrderPresenter.this);
                    Intrinsics.checkExpressionValueIsNotNull(priceInfo, "it");
                    view.showPriceInfo(priceInfo);
                }
            };
            Function1 errorHandler = (Function1) ConfirmPriceErrorHandler.INSTANCE;
            RxUtils.manage(compose.subscribe(onSuccess, (Action1) (errorHandler == null ? null : new ConfirmErrorAdapter(errorHandler))), getMvpView().getSubscriptions());
        }
    }

    /**
     * nickName, mobile, address, date and remark must be non-null; couponId may be null and is
     * passed on unchanged.
     */
    public final void createOrder(String nickName, String mobile, String address, int province, int city, int area, int count, Long couponId, long levelId, Date date, String remark) {
        Intrinsics.checkParameterIsNotNull(nickName, "nickName");
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        Intrinsics.checkParameterIsNotNull(address, "address");
        Intrinsics.checkParameterIsNotNull(date, "date");
        Intrinsics.checkParameterIsNotNull(remark, "remark");
        // The address is saved first, and flatMap passes the emitted entity to
        // ConfirmCuiRuOrderRequestFactory, which uses its id for the order request; if saving the
        // address fails, no order is requested.
        Observable compose = ApiService.addAddress(nickName, mobile, address, province, city, area).flatMap((Func1) new ConfirmCuiRuOrderRequestFactory(count, remark, couponId, levelId, date)).compose(RxUtils.lifecycleTransformer((LifecycleSource) this));
        Action1<IdentifiedEntity> onSuccess = (Action1) new Action1() {
            @Override
            public final void call(Object o) {
                IdentifiedEntity entity = (IdentifiedEntity) o;
                // entity here is the result of the second, order-creating request, so its id is
                // the one the pay page receives.
                ConfirmCuiRuOrderPresenter.viewOf(ConfirmCuiRuOrderPresenter.this).openPayPage(entity.id);
            }
        };
        Function1 errorHandler = (Function1) ConfirmCreateErrorHandler.INSTANCE;
        RxUtils.manage(compose.subscribe(onSuccess, (Action1) (errorHandler == null ? null : new ConfirmErrorAdapter(errorHandler))), getMvpView().getSubscriptions());
    }

    @Override
    public final void clearViewCache() {
        if (this.cache != null) {
            this.cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
