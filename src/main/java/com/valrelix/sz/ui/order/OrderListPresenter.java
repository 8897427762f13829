package com.valrelix.sz.ui.order;

import com.garravio.base.ui.base.SimpleListPresenter;

import kotlin.Unit;
import rx.Observable;
import unnamed.ApiService;
import unnamed.DialogFactory;
import unnamed.ErrorAwareView;
import unnamed.OrderIndexRequest;
import unnamed.OrderListResponse;
import unnamed.RxUtils;
import unnamed.UserSession;

/**
 * Pages the user's orders (OrderIndex) into OrderListFragment; confirmDelete cancels one
 * (OrderPayCancel) and reloads the list from the first page.
 */
public final class OrderListPresenter extends SimpleListPresenter<OrderListResponse, ErrorAwareView> {

    @Override
    public Observable<OrderListResponse> getCallback() {
        return ApiService.responseWrapperLogic(ApiService.<OrderListResponse>send(new OrderIndexRequest(getPage(), UserSession.getUserId())));
    }

    @Override
    public void onDataLoaded(OrderListResponse res) {
        super.onDataLoaded(res);
        OrderListFragment view = (OrderListFragment) getMvpView();
        view.setPageItems(res.data);
        if (res.data.isEmpty()) {
            view.showEmptyState(view.getView());
        }
    }

    @Override
    public void onMoreLoaded(OrderListResponse res) {
        super.onMoreLoaded(res);
        ((OrderListFragment) getMvpView()).addPageItems(res.data);
    }

    /** Asks first; a confirmed cancel goes to the server, then the list is read again. */
    public final void confirmDelete(final long id) {
        DialogFactory.showDialog(getActivity(), "确定取消该订单吗？", (dialog, which) -> {
            RxUtils.subscribeTo(ApiService.removeFavorite(id).compose(RxUtils.loadingTransformer(this))
                    .subscribe(res -> onRefresh(), getMvpView().getErrorHandler()), getMvpView().getSubscriptions());
            return Unit.INSTANCE;
        }, null);
    }
}
