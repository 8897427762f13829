/*
 * Loads pages of the collect list with fetchCollectList(page, 1) and shows them in a
 * FavYueSaoFragment. Each response Item is reduced to its info object before reaching the view.
 * showLoadedData, in either overload, goes to renderFavorites: null or empty data shows the empty
 * state, otherwise the infos become the page items. onMoreLoaded appends the infos of later pages.
 */
package com.valrelix.sz.ui.mine;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiService;
import unnamed.BaseResponse;
import unnamed.CommonExtensionsKt;
import unnamed.YuesaoCollectListResponse;
import unnamed.PagedResponse;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;

public final class FavYueSaoPresenter extends SimpleListPresenter {
    private HashMap viewCache;

    private void renderFavorites(YuesaoCollectListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        // The super call reaches the base PagedResponse handling directly instead of dispatching
        // back into this class.
        super.showLoadedData((PagedResponse) res);
        if (CommonExtensionsKt.isNullOrEmpty((Collection) res.data)) {
            ((FavYueSaoFragment) getMvpView()).showEmpty();
            return;
        }
        ((FavYueSaoFragment) getMvpView()).showList();
        FavYueSaoFragment fragment = (FavYueSaoFragment) getMvpView();
        Iterable<YuesaoCollectListResponse.Item> data = (Iterable) res.data;
        // collectionSizeOrDefault(data, 10) sets the capacity; one info is added per item, nulls
        // included.
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(data, 10));
        for (YuesaoCollectListResponse.Item item : data) {
            collection.add(item.info);
        }
        fragment.setPageItems((List) collection);
    }

    @Override
    public final void showLoadedData(BaseResponse baseResponse) {
        renderFavorites((YuesaoCollectListResponse) baseResponse);
    }

    @Override
    public final void showLoadedData(PagedResponse pagedResponse) {
        renderFavorites((YuesaoCollectListResponse) pagedResponse);
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final void onMoreLoaded(PagedResponse pagedResponse) {
        Intrinsics.checkParameterIsNotNull(pagedResponse, "res");
        // The base class handles the page first; the null check below only guards the mapping and
        // append.
        super.onMoreLoaded((PagedResponse) ((YuesaoCollectListResponse) pagedResponse));
        FavYueSaoFragment fragment = (FavYueSaoFragment) getMvpView();
        Iterable<YuesaoCollectListResponse.Item> data = (Iterable) ((YuesaoCollectListResponse) pagedResponse).data;
        // A page with null data, as the first page allows, appends nothing.
        if (data == null) {
            return;
        }
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(data, 10));
        for (YuesaoCollectListResponse.Item item : data) {
            collection.add(item.info);
        }
        fragment.addPageItems((List) collection);
    }

    @Override
    public final Observable<YuesaoCollectListResponse> createObservable() {
        // 1 is this presenter's fixed second argument; FavYuYingPresenter passes 2 instead.
        return ApiService.INSTANCE.fetchCollectList(getPage(), 1);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
