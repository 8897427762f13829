/*
 * Pages the show list for one item into YueSaoImageFragment. createObservable builds each request
 * from the current page, the id argument and the role argument. SimpleListPresenter's result
 * callbacks then land here: a first-page result replaces the fragment's items and a later page is
 * appended. In both cases the base handler runs before the view is touched.
 */
package com.valrelix.sz.ui.yuesao;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import unnamed.ApiService;
import unnamed.BaseResponse;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import unnamed.PagedResponse;
import unnamed.YuesaoShowListResult;

public final class YueSaoImagePresenter extends SimpleListPresenter {
    private HashMap viewCache;

    /**
     * Shared by both onDataLoaded overloads. The response must be a non-null YuesaoShowListResult,
     * or the cast or check throws.
     */
    private void handleData(YuesaoShowListResult yuesaoShowListResult) {
        Intrinsics.checkParameterIsNotNull(yuesaoShowListResult, "res");
        super.onDataLoaded((PagedResponse) yuesaoShowListResult);
        ((YueSaoImageFragment) getMvpView2()).setPageItems(yuesaoShowListResult.data);
    }

    /**
     * Either overload the base class calls ends in handleData, so both replace the items.
     */
    @Override
    public final void onDataLoaded(BaseResponse baseResponse) {
        handleData((YuesaoShowListResult) baseResponse);
    }

    @Override
    public final void onDataLoaded(PagedResponse pagedResponse) {
        handleData((YuesaoShowListResult) pagedResponse);
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final void onMoreLoaded(PagedResponse pagedResponse) {
        // A later page is checked, given to the base handler, then appended rather than replacing
        // the items.
        YuesaoShowListResult yuesaoShowListResult = (YuesaoShowListResult) pagedResponse;
        Intrinsics.checkParameterIsNotNull(yuesaoShowListResult, "res");
        super.onMoreLoaded((PagedResponse) yuesaoShowListResult);
        ((YueSaoImageFragment) getMvpView2()).addPageItems(yuesaoShowListResult.data);
    }

    @Override
    public final Observable<YuesaoShowListResult> createObservable() {
        ApiService apiService = ApiService.INSTANCE;
        return ApiService.fetchYuesaoShowList(getPage(), getArguments().getLong("id"), getArguments().getInt("role", 1));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
