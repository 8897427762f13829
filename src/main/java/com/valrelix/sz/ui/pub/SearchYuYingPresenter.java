/*
 * Same paged search flow as SearchPresenter, but it drives SearchYuYingFragment and sends a
 * YuyingSkillerSearchRequest, while replies are still read as YuesaoListResponse. searchByName
 * resets the keyword and the view's subscriptions before refreshing. handleResult chooses between
 * the empty state and a fresh list scrolled to the top, and onMoreLoaded appends later pages.
 */
package com.valrelix.sz.ui.pub;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.Collection;
import java.util.HashMap;

import unnamed.ApiService;
import unnamed.BaseRequest;
import unnamed.BaseResponse;
import unnamed.CommonExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import unnamed.PageInfo;
import unnamed.PagedResponse;
import unnamed.RequestFactory;
import unnamed.YuesaoListResponse;
import unnamed.YuyingSkillerSearchRequest;

public final class SearchYuYingPresenter extends SimpleListPresenter {
    private HashMap viewCache;
    /**
     * Only searchByName changes this; createObservable reads it for every page request.
     */
    private String keyword = "";

    private void handleResult(YuesaoListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.showLoadedData((PagedResponse) res);
        // Null and empty data both show the empty state. Otherwise the list is shown, scrolled to
        // position 0 and replaced with this page.
        if (CommonExtensionsKt.isNullOrEmpty((Collection) res.data)) {
            ((SearchYuYingFragment) getMvpView()).showEmpty();
        } else {
            ((SearchYuYingFragment) getMvpView()).showList();
            ((SearchYuYingFragment) getMvpView()).getRecyclerView().scrollToPosition(0);
            ((SearchYuYingFragment) getMvpView()).setPageItems(res.data);
        }
    }

    @Override
    public final void showLoadedData(BaseResponse response) {
        // Any response that isn't a YuesaoListResponse fails with ClassCastException in these
        // casts.
        handleResult((YuesaoListResponse) response);
    }

    @Override
    public final void showLoadedData(PagedResponse response) {
        handleResult((YuesaoListResponse) response);
    }

    public final void searchByName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        // The new keyword is stored, and all of the view's subscriptions are cleared, before
        // onRefresh, so work for the previous query is dropped before the new query starts.
        this.keyword = name;
        ((SearchYuYingFragment) getMvpView()).getSubscriptions().clear();
        onRefresh();
    }

    @Override
    public final void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public final void onMoreLoaded(PagedResponse response) {
        YuesaoListResponse res = (YuesaoListResponse) response;
        Intrinsics.checkParameterIsNotNull(res, "res");
        // Later pages are added to the list, not set over it.
        super.onMoreLoaded((PagedResponse) res);
        ((SearchYuYingFragment) getMvpView()).addPageItems(res.data);
    }

    @Override
    public final Observable<YuesaoListResponse> createObservable() {
        ApiService apiService = ApiService.INSTANCE;
        PageInfo pageInfo = getPageInfo();
        String keyword = this.keyword;
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Intrinsics.checkParameterIsNotNull(keyword, "name");
        RequestFactory requestFactory = RequestFactory.INSTANCE;
        Observable observable = ApiService.unwrapResponse(RequestFactory.send((BaseRequest) new YuyingSkillerSearchRequest(pageInfo, keyword)));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YueSaoLi\u2026)).responseWrapperLogic()");
        return observable;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
