package com.valrelix.sz.ui.order;

import com.garravio.base.ui.base.BasePresenter;

import java.util.Date;
import java.util.HashMap;

import unnamed.AddressInfo;
import unnamed.ApiService;
import unnamed.AsyncStream;
import unnamed.BaseRequest;
import unnamed.Callback;
import unnamed.ConfirmCuiRuOrderView;
import unnamed.ConfirmErrorAdapter;
import unnamed.CuiruPriceRequest;
import unnamed.IdentifiedEntity;
import unnamed.LifecycleSource;
import unnamed.Mapper;
import unnamed.NullChecks;
import unnamed.OrderPriceInfo;
import unnamed.RequestFactory;
import unnamed.RxUtils;
import unnamed.UnaryFunction;
import unnamed.UserSession;

/**
 * Presenter for confirming a cuiru order. It loads the saved address, quotes a price and creates
 * the order.
 */
public final class ConfirmCuiRuOrderPresenter extends BasePresenter<ConfirmCuiRuOrderView> {
    private HashMap cache;

    public static final ConfirmCuiRuOrderView viewOf(ConfirmCuiRuOrderPresenter presenter) {
        return presenter.getMvpView();
    }

    @Override
    public final void onBind() {
        AsyncStream<AddressInfo> request = ApiService.fetchAddressDetail();
        Callback<AddressInfo> onSuccess = (Callback) new Callback() {
            @Override
            public final void call(Object o) {
                AddressInfo addressInfo = (AddressInfo) o;
                ConfirmCuiRuOrderView view = ConfirmCuiRuOrderPresenter.viewOf(ConfirmCuiRuOrderPresenter.this);
                // Throws if the stream delivers a null AddressInfo, so the view never receives
                // null.
                NullChecks.checkNotNullValue(addressInfo, "it");
                view.showAddress(addressInfo);
            }
        };
        UnaryFunction errorHandler = (UnaryFunction) ConfirmOrderErrorHandler.INSTANCE;
        RxUtils.manage(request.subscribe(onSuccess, (Callback) (errorHandler == null ? null : new ConfirmErrorAdapter(errorHandler))), getMvpView().getSubscriptions());
    }

    /**
     * Price is requested only for a positive addressId. Zero or negative ids send nothing and
     * leave the current price unchanged.
     */
    public final void updatePrice(int serviceType, long addressId) {
        if (addressId > 0L) {
            long userId = UserSession.getUserId();
            AsyncStream response = ApiService.responseWrapperLogic(RequestFactory.send((BaseRequest) new CuiruPriceRequest(userId, serviceType, addressId)));
            // Throws immediately if the wrapped response stream is null.
            NullChecks.checkNotNullValue(response, "ApiService.send<OrderPri\u2026)).responseWrapperLogic()");
            AsyncStream compose = response.compose(RxUtils.lifecycleTransformer((LifecycleSource) this));
            Callback<OrderPriceInfo> onSuccess = (Callback) new Callback() {
                @Override
                public final void call(Object o) {
                    OrderPriceInfo priceInfo = (OrderPriceInfo) o;
                    ConfirmCuiRuOrderView view = ConfirmCuiRuOrderPresenter.viewOf(ConfirmCuiRuOrderPresenter.this);
                    NullChecks.checkNotNullValue(priceInfo, "it");
                    view.showPriceInfo(priceInfo);
                }
            };
            UnaryFunction errorHandler = (UnaryFunction) ConfirmPriceErrorHandler.INSTANCE;
            RxUtils.manage(compose.subscribe(onSuccess, (Callback) (errorHandler == null ? null : new ConfirmErrorAdapter(errorHandler))), getMvpView().getSubscriptions());
        }
    }

    /**
     * The address is saved first. Its returned id is then used to create the order, so order
     * creation never runs if saving the address fails.
     */
    public final void createOrder(String nickName, String mobile, String address, int province, int city, int area, int serviceType, Long couponId, long serviceId, Date date, String remark) {
        // couponId is the only object parameter allowed to be null.
        NullChecks.checkNotNullParameter(nickName, "nickName");
        NullChecks.checkNotNullParameter(mobile, "mobile");
        NullChecks.checkNotNullParameter(address, "address");
        NullChecks.checkNotNullParameter(date, "date");
        NullChecks.checkNotNullParameter(remark, "remark");
        AsyncStream compose = ApiService.addAddress(nickName, mobile, address, province, city, area).flatMap((Mapper) new ConfirmOrderRequestFactory(serviceType, remark, couponId, serviceId, date)).compose(RxUtils.lifecycleTransformer((LifecycleSource) this));
        Callback<IdentifiedEntity> onSuccess = (Callback) new Callback() {
            @Override
            public final void call(Object o) {
                IdentifiedEntity entity = (IdentifiedEntity) o;
                // Passes the id of the created order to the view.
                ConfirmCuiRuOrderPresenter.viewOf(ConfirmCuiRuOrderPresenter.this).openPayPage(entity.id);
            }
        };
        UnaryFunction errorHandler = (UnaryFunction) ConfirmCreateErrorHandler.INSTANCE;
        RxUtils.manage(compose.subscribe(onSuccess, (Callback) (errorHandler == null ? null : new ConfirmErrorAdapter(errorHandler))), getMvpView().getSubscriptions());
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
