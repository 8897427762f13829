/*
 * Loads the session user's orders one page at a time into OrderListFragment, and cancels an order
 * after a confirm dialog. createObservable builds each request from the current page number and
 * the session user id. Replies come back through onDataLoaded, which sets the items, or
 * onMoreLoaded, which adds them. A confirmed cancel calls onRefresh once the cancel observable
 * emits.
 */
package com.valrelix.sz.ui.order;

import com.garravio.base.ui.base.SimpleListPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import rx.Observable;
import rx.functions.Action1;
import unnamed.ApiService;
import unnamed.BaseRequest;
import unnamed.DialogFactory;
import unnamed.ErrorAwareView;
import unnamed.OrderIndexRequest;
import unnamed.OrderListResponse;
import unnamed.RxUtils;
import unnamed.StateListener;
import unnamed.UserSession;

/**
 * Pages the user's orders (OrderIndex) into OrderListFragment; confirmCancel cancels one
 * (OrderPayCancel) and reloads the list from the first page.
 */
public final class OrderListPresenter extends SimpleListPresenter<OrderListResponse, ErrorAwareView> {

    /**
     * Each call builds a new request, so the page from getPage() and the user id are read at the
     * moment of the call.
     */
    @Override
    public final Observable<OrderListResponse> createObservable() {
        return ApiService.responseWrapperLogic(ApiService.send((BaseRequest) new OrderIndexRequest(getPage(), UserSession.getUserId())));
    }

    @Override
    public void onDataLoaded(OrderListResponse res) {
        super.onDataLoaded(res);
        // The bound view must be an OrderListFragment; any other view type makes this cast throw
        // ClassCastException.
        OrderListFragment view = (OrderListFragment) getMvpView();
        view.setPageItems(res.data);
        // Only this path shows the empty state, and only when data has no items; the fragment's
        // own root view is passed as the view to show it in.
        if (res.data.isEmpty()) {
            view.showEmptyState(view.getView());
        }
    }

    @Override
    public void onMoreLoaded(OrderListResponse res) {
        // Later pages are appended even when they are empty; no empty state follows here.
        super.onMoreLoaded(res);
        ((OrderListFragment) getMvpView()).addPageItems(res.data);
    }

    /** Asks first; a confirmed cancel goes to the server, then the list is read again. */
    public final void confirmCancel(final long id) {
        DialogFactory.showDialog(getActivity(), "确定取消该订单吗？", (Function2) new CancelConfirmed(id), null);
    }

    /** The dialog's OK: the order is cancelled, then the list refreshed. */
    final class CancelConfirmed extends Lambda implements Function2 {
        private final long id;

        CancelConfirmed(long id) {
            super(2);
            this.id = id;
        }

        @Override
        public final Object invoke(Object dialog, Object which) {
            Observable cancelObs = ApiService.cancelOrder(id).compose(RxUtils.loadingTransformer((StateListener) OrderListPresenter.this));
            Action1 onNext = (Action1) new Action1() {
                @Override
                public final void call(Object it) {
                    OrderListPresenter.this.onRefresh();
                }
            };
            // getMvpView() is read when the dialog is confirmed, not when it was opened; an error
            // goes to the view's error handler and never reaches onRefresh.
            RxUtils.subscribeTo(cancelObs.subscribe(onNext, OrderListPresenter.this.getMvpView().getErrorHandler()), OrderListPresenter.this.getMvpView().getSubscriptions());
            return Unit.INSTANCE;
        }
    }
}
