/*
 * Loads pages of the collect list with fetchCollectList(page, 2) and feeds a FavYuYingFragment.
 * Its rows are the info objects inside each response Item, not the Items. Both showLoadedData
 * overloads go to renderFavorites, which shows the empty state for null or empty data and
 * otherwise sets the mapped infos as the page. onMoreLoaded maps later pages the same way and
 * appends them. The request differs from FavYueSaoPresenter's only in passing 2 instead of 1.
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

public final class FavYuYingPresenter extends SimpleListPresenter {
    private HashMap viewCache;

    private void renderFavorites(YuesaoCollectListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        // Calling through super runs the base PagedResponse handling without re-entering
        // renderFavorites.
        super.showLoadedData((PagedResponse) res);
        if (CommonExtensionsKt.isNullOrEmpty((Collection) res.data)) {
            ((FavYuYingFragment) getMvpView()).showEmpty();
            return;
        }
        ((FavYuYingFragment) getMvpView()).showList();
        FavYuYingFragment fragment = (FavYuYingFragment) getMvpView();
        Iterable<YuesaoCollectListResponse.Item> data = (Iterable) res.data;
        // collectionSizeOrDefault(data, 10) gives the starting capacity; the copy keeps the
        // response order, one entry per item.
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
        // super.onMoreLoaded runs before the mapping, so the base class sees every page, even one
        // whose data is null and adds nothing.
        super.onMoreLoaded((PagedResponse) ((YuesaoCollectListResponse) pagedResponse));
        FavYuYingFragment fragment = (FavYuYingFragment) getMvpView();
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
        // The second argument is fixed at 2 for this presenter; only the page number changes
        // between requests.
        return ApiService.INSTANCE.fetchCollectList(getPage(), 2);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
