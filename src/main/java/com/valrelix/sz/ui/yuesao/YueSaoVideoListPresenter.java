/*
 * On bind, sends a YuesaoVideoRequest for the id and role arguments and hands the result's list to
 * the OrderListListener view through onOrdersLoaded. A missing role is sent as 0. Unlike the
 * schedule and detail loads, this request is not composed with loadingTransformer. Errors reach
 * RxUtils.errorAction through VideoListErrorHandler inside VideoListErrorAction.
 */
package com.valrelix.sz.ui.yuesao;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiService;
import unnamed.VideoListErrorAction;
import unnamed.OrderListListener;
import unnamed.RequestFactory;
import unnamed.RxUtils;
import unnamed.VideoListResult;
import unnamed.YuesaoVideoRequest;

public final class YueSaoVideoListPresenter extends BasePresenter<OrderListListener> {
    private HashMap viewCache;

    /**
     * Static accessor for the anonymous callback below.
     */
    public static final OrderListListener getView(YueSaoVideoListPresenter presenter) {
        return presenter.getMvpView2();
    }

    @Override
    public final void onBind() {
        ApiService apiService = ApiService.INSTANCE;
        long j = getArguments().getLong("id");
        int i = getArguments().getInt("role");
        RequestFactory requestFactory = RequestFactory.INSTANCE;
        // The subscription is registered with the view's holder through RxUtils.subscribeTo.
        RxUtils.subscribeTo(ApiService.responseWrapperLogic(RequestFactory.send(new YuesaoVideoRequest(j, i))).subscribe(new Action1() {
            @Override
            public final void call(Object o) {
                YueSaoVideoListPresenter.getView(YueSaoVideoListPresenter.this).onOrdersLoaded(((VideoListResult) o).list);
            }
        }, new VideoListErrorAction(VideoListErrorHandler.INSTANCE)), getMvpView2().getSubscriptions());
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        // Base teardown runs before viewCache is cleared.
        super.onDestroyView();
        clearViewCache();
    }
}
