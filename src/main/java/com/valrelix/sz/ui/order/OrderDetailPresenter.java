package com.valrelix.sz.ui.order;

import android.app.Activity;

import com.garravio.base.ui.base.BasePresenter;
import com.valrelix.sz.ui.pub.ShareActivity;

import unnamed.ApiService;
import unnamed.OrderDetailView;
import unnamed.RxUtils;

/**
 * Loads one order (OrderInfo, id under "id") into the three order detail screens; cancels it
 * (OrderPayCancel) and shares it (OrderShare).
 */
public final class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    private long orderId() {
        return getArguments().getLong("id");
    }

    @Override
    public void onBind() {
        RxUtils.subscribeTo(ApiService.fetchOrderDetail(orderId()).compose(RxUtils.loadingTransformer(this))
                .subscribe(res -> {
                    getMvpView().bindOrder(res);
                    getMvpView().refreshView();
                }, RxUtils.getErrorHandler()), getMvpView().getSubscriptions());
    }

    /** The user has confirmed: the order is cancelled and its screen closes with a result. */
    public final void cancelOrder() {
        RxUtils.subscribeTo(ApiService.removeFavorite(orderId()).compose(RxUtils.loadingTransformer(this))
                .subscribe(res -> {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }, RxUtils.getErrorHandler()), getMvpView().getSubscriptions());
    }

    /** The cuiru and yuying screens' name for cancelOrder. */
    public final void callback() {
        cancelOrder();
    }

    public final void shareOrder() {
        RxUtils.subscribeTo(ApiService.fetchShareInfo(orderId())
                .subscribe(it -> startActivity(ShareActivity.IntentFactory.createIntent(getContext(), it.icon, it.link, it.title, it.desc)),
                        RxUtils.getErrorHandler()), getMvpView().getSubscriptions());
    }
}
