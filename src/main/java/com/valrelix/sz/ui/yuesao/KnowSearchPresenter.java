/*
 * Searches articles by keyword and shows the pages in KnowSearchFragment. search stores the
 * keyword, drops the fragment's pending subscriptions and refreshes. The base class then calls
 * createObservable, which sends the current page info and keyword to ApiService.fetchArticleList.
 * A first page either shows the empty state or replaces the list, scrolled to the top. Later pages
 * are appended.
 */
package com.valrelix.sz.ui.yuesao;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.Collection;
import java.util.HashMap;

import unnamed.ApiService;
import unnamed.ArticleSearchResponse;
import unnamed.BaseResponse;
import unnamed.CommonExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import unnamed.PagedResponse;

/**
 * 知识搜索
 * Presenter of [KnowSearchFragment]
 */
public final class KnowSearchPresenter extends SimpleListPresenter {

    public final void search(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        // Must be set before onRefresh, since createObservable reads this field.
        keyword = name;
        ((KnowSearchFragment)getMvpView2()).disposables.clear();
        // Clearing first stops results of an earlier search from arriving after the new one
        // starts.
        onRefresh();
    }

    @Override
    public final void clearViewCache() {
        if (viewCache95 != null) {
            viewCache95.clear();
        }
    }

    @Override
    public final void onDataLoaded(BaseResponse response) {
        // Both overloads cast to ArticleSearchResponse; another type throws ClassCastException.
        handleResponse((ArticleSearchResponse) response);
    }

    @Override
    public final void onDataLoaded(PagedResponse response) {
        handleResponse((ArticleSearchResponse) response);
    }

    @Override
    public final void onMoreLoaded(PagedResponse response) {
        ArticleSearchResponse res = (ArticleSearchResponse)response;
        // A null page throws before the base class advances paging.
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onMoreLoaded((PagedResponse)res);
        ((KnowSearchFragment)getMvpView2()).addPageItems(res.data);
    }

    @Override
    public final Observable<ArticleSearchResponse> createObservable() {
        ApiService apiService = ApiService.INSTANCE;
        // Before any search call the keyword is "", so a refresh then requests with an empty
        // keyword.
        return ApiService.fetchArticleList(this.getPageInfo(), keyword);
    }
    private HashMap viewCache95;
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Shared between search and createObservable; starts empty.
     */
    private String keyword="";

    private void handleResponse(ArticleSearchResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        // The base class records the first page before the view is changed.
        super.onDataLoaded((PagedResponse)res);

        // isNullOrEmpty treats a null list the same as one with no items.
        if (CommonExtensionsKt.isNullOrEmpty((Collection)res.data)) {
            ((KnowSearchFragment)getMvpView2()).showEmpty();
        } else {
            ((KnowSearchFragment)getMvpView2()).showList();
            ((KnowSearchFragment)getMvpView2()).getListView().scrollToPosition(0);
            ((KnowSearchFragment)getMvpView2()).setPageItems(res.data);
        }
    }

}
