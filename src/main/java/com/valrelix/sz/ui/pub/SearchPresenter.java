/*
 * Paged search presenter for SearchFragment. searchByName stores the keyword, clears the view's
 * subscriptions and refreshes. createObservable builds a YuesaoSearchRequest from the current page
 * info and keyword. Loaded pages go through handleResult, which switches the fragment between its
 * empty state and a list reset to the top, while onMoreLoaded appends further pages.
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
import unnamed.YuesaoSearchRequest;
import unnamed.YuesaoListResponse;

public final class SearchPresenter extends SimpleListPresenter {
    private HashMap viewCache;
    /**
     * Read by createObservable for each request; only searchByName changes it.
     */
    private String keyword = "";

    private void handleResult(YuesaoListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        // Base-class handling of the page runs before the view is switched.
        super.showLoadedData((PagedResponse) res);
        // Null data counts as no result, the same as an empty list.
        if (CommonExtensionsKt.isNullOrEmpty((Collection) res.data)) {
            ((SearchFragment) getMvpView()).showEmpty();
        } else {
            ((SearchFragment) getMvpView()).showList();
            ((SearchFragment) getMvpView()).getRecyclerView().scrollToPosition(0);
            ((SearchFragment) getMvpView()).setPageItems(res.data);
        }
    }

    @Override
    public final void showLoadedData(BaseResponse response) {
        // Both overloads cast to YuesaoListResponse, so any other response type fails with
        // ClassCastException.
        handleResult((YuesaoListResponse) response);
    }

    @Override
    public final void showLoadedData(PagedResponse response) {
        handleResult((YuesaoListResponse) response);
    }

    public final void searchByName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        // The keyword is set and old subscriptions are cleared before onRefresh, so requests still
        // running for the previous query are dropped. Note that clear drops every subscription the
        // view holds, not only search ones.
        this.keyword = name;
        ((SearchFragment) getMvpView()).getSubscriptions().clear();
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
        // The base paging update runs first, then the new page is appended instead of replacing
        // the list.
        super.onMoreLoaded((PagedResponse) res);
        ((SearchFragment) getMvpView()).addPageItems(res.data);
    }

    @Override
    public final Observable<YuesaoListResponse> createObservable() {
        ApiService apiService = ApiService.INSTANCE;
        PageInfo pageInfo = getPageInfo();
        String keyword = this.keyword;
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        Intrinsics.checkParameterIsNotNull(keyword, "name");
        RequestFactory requestFactory = RequestFactory.INSTANCE;
        Observable observable = ApiService.unwrapResponse(RequestFactory.send((BaseRequest) new YuesaoSearchRequest(pageInfo, keyword)));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<YueSaoLi\u2026)).responseWrapperLogic()");
        return observable;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
