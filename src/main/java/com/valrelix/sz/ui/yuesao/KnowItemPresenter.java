/*
 * Presents a paged article list for the "id" given in the fragment arguments. createObservable
 * wraps the page info and id in an ArticleListRequest, sends it through RequestFactory and unwraps
 * the response with ApiService.unwrapResponse. A first page goes through handleResponse, which
 * shows the empty state or rebuilds the whole list with a blank leading item. Later pages are
 * appended without that extra item.
 */
package com.valrelix.sz.ui.yuesao;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import unnamed.ApiService;
import unnamed.ArticleListRequest;
import unnamed.ArticleSearchResponse;
import unnamed.BaseRequest;
import unnamed.BaseResponse;
import kotlin.collections.CollectionsKt;
import unnamed.CommonExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import unnamed.PageInfo;
import unnamed.PagedResponse;
import unnamed.RequestFactory;

/**
 * 知识列表
 * Presenter of [KnowItemFragment]
 */
public final class KnowItemPresenter extends SimpleListPresenter {


    @Override
    public final void clearViewCache() {
        if (viewCache91 != null) {
            viewCache91.clear();
        }
    }

    @Override
    public final void onDataLoaded(BaseResponse response) {
        // Both overloads cast to ArticleSearchResponse; another response type throws
        // ClassCastException.
        handleResponse((ArticleSearchResponse) response);
    }

    @Override
    public final void onDataLoaded(PagedResponse response) {
        handleResponse((ArticleSearchResponse) response);
    }

    @Override
    public final void onMoreLoaded(PagedResponse response) {
        ArticleSearchResponse res = (ArticleSearchResponse)response;
        // A null page throws before paging state is advanced.
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onMoreLoaded((PagedResponse)res);
        ((KnowItemFragment) getMvpView2()).addPageItems(res.data);
    }

    @Override
    public final Observable<ArticleSearchResponse> createObservable() {
        ApiService apiService = ApiService.INSTANCE;
        PageInfo pageInfo = this.getPageInfo();
        // Read on every request, not cached; a missing key gives 0.
        long id = getArguments().getLong("id");
        Intrinsics.checkParameterIsNotNull(pageInfo, "pageInfo");
        RequestFactory requestFactory = RequestFactory.INSTANCE;
        // Send and unwrap happen in one chain; the unwrapped observable is what the base list
        // logic subscribes to.
        Observable observable = ApiService.unwrapResponse(RequestFactory.send((BaseRequest)(new ArticleListRequest(pageInfo, id))));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<ArticleL…)).responseWrapperLogic()");
        return observable;
    }
    private HashMap viewCache91;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    private void handleResponse(ArticleSearchResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        // Paging state is recorded before the view changes.
        super.onDataLoaded((PagedResponse)res);
        // isNullOrEmpty covers both a null list and a list with no items.
        if (CommonExtensionsKt.isNullOrEmpty((Collection)res.data)) {
            ((KnowItemFragment)getMvpView2()).showEmpty();
        } else {
            ((KnowItemFragment)getMvpView2()).getList().clear();
            ((KnowItemFragment)getMvpView2()).addAll(CollectionsKt.listOf(new ArticleSearchResponse.ArticleSearchItem("", "", "", "", "",new Date(0))));
            ((KnowItemFragment)getMvpView2()).addAll(res.data);
            ((KnowItemFragment)getMvpView2()).notifyDataChanged();
        }
    }


}
