/*
 * Each action reads the order id from the arguments, makes one ApiService call and adds the
 * subscription to the view's subscriptions. Every failure goes to OrderErrorAction. Loading the
 * detail and cancelling the order also report loading state through loadingTransformer; sharing
 * does not. onBind fills the view, cancelOrder finishes the activity with RESULT_OK, and
 * shareOrder opens ShareActivity.
 */
package com.valrelix.sz.ui.order;

import android.app.Activity;

import com.garravio.base.ui.base.BasePresenter;
import com.valrelix.sz.ui.mine.ErrorActionReference;
import com.valrelix.sz.ui.pub.ShareActivity;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.functions.Action1;
import unnamed.ApiService;
import unnamed.OrderErrorAction;
import unnamed.OrderDetailResponse;
import unnamed.OrderDetailView;
import unnamed.RxUtils;
import unnamed.ShareInfo;
import unnamed.StateListener;

/**
 * Loads one order (OrderInfo, id under "id") into the three order detail screens; cancels it
 * (OrderPayCancel) and shares it (OrderShare).
 */
public final class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    /**
     * Static accessor that the anonymous Action1 classes use to reach the view.
     */
    public static final OrderDetailView viewOf(OrderDetailPresenter presenter) {
        return presenter.getMvpView();
    }

    private long orderId() {
        // Bundle.getLong returns 0 when "id" is absent.
        return getArguments().getLong("id");
    }

    @Override
    public void onBind() {
        Observable detailObs = ApiService.fetchOrderDetail(orderId()).compose(RxUtils.loadingTransformer((StateListener) this));
        Action1 onNext = (Action1) new Action1() {
            @Override
            public final void call(Object it) {
                OrderDetailResponse res = (OrderDetailResponse) it;
                // Throws if the request emits a null response, before the view is touched.
                Intrinsics.checkExpressionValueIsNotNull(res, "it");
                OrderDetailPresenter.viewOf(OrderDetailPresenter.this).bindOrder(res);
                // The response is bound first, and the view is refreshed afterwards from that
                // data.
                OrderDetailPresenter.viewOf(OrderDetailPresenter.this).refreshView();
            }
        };
        RxUtils.subscribeTo(detailObs.subscribe(onNext, (Action1) new OrderErrorAction(ErrorActionReference.INSTANCE)), getMvpView().getSubscriptions());
    }

    /** The user has confirmed: the order is cancelled and its screen closes with a result. */
    public final void cancelOrder() {
        Observable cancelObs = ApiService.cancelOrder(orderId()).compose(RxUtils.loadingTransformer((StateListener) this));
        Action1 onNext = (Action1) new Action1() {
            @Override
            public final void call(Object it) {
                // RESULT_OK lets a screen that opened this one for a result see that the order was
                // cancelled.
                OrderDetailPresenter.this.getActivity().setResult(Activity.RESULT_OK);
                OrderDetailPresenter.this.getActivity().finish();
            }
        };
        RxUtils.subscribeTo(cancelObs.subscribe(onNext, (Action1) new OrderErrorAction(ErrorActionReference.INSTANCE)), getMvpView().getSubscriptions());
    }

    public final void shareOrder() {
        Action1 onNext = (Action1) new Action1() {
            @Override
            public final void call(Object it) {
                ShareInfo info = (ShareInfo) it;
                // The icon, link, title and description from the server are passed straight to the
                // share screen.
                OrderDetailPresenter.this.startActivity(ShareActivity.IntentFactory.createIntent(OrderDetailPresenter.this.getContext(), info.icon, info.link, info.title, info.desc));
            }
        };
        RxUtils.subscribeTo(ApiService.fetchShareInfo(orderId()).subscribe(onNext, (Action1) new OrderErrorAction(ErrorActionReference.INSTANCE)), getMvpView().getSubscriptions());
    }
}
