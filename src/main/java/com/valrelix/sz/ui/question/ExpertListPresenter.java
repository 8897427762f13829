/*
 * Paged list of experts. createObservable requests the current page without filters. Both
 * onDataLoaded overloads funnel into renderResponse, which passes the response to the base class
 * and then sets its items on ExpertListFragment; later pages are appended through onMoreLoaded.
 */
package com.valrelix.sz.ui.question;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import unnamed.ApiService;
import unnamed.BaseResponse;
import unnamed.ExpertCommentListResponse;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import unnamed.PagedResponse;

/**
 * 专家列表
 */

public final class ExpertListPresenter extends SimpleListPresenter {

    private HashMap cache;

    /**
     * The base class sees the response before the fragment receives its items.
     */
    private void renderResponse(ExpertCommentListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onDataLoaded(res);
        ((ExpertListFragment) getMvpView()).setPageItems(res.data);
    }

    @Override
    public final void onDataLoaded(BaseResponse p1) {
        renderResponse((ExpertCommentListResponse) p1);
    }

    @Override
    public final void onDataLoaded(PagedResponse p1) {
        renderResponse((ExpertCommentListResponse) p1);
    }

    @Override
    public final void clearViewCache() {
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public final void onMoreLoaded(PagedResponse p1) {
        // Later pages are cast to the expert list type and appended rather than replacing the
        // shown items.
        ExpertCommentListResponse p12 = (ExpertCommentListResponse) p1;
        Intrinsics.checkParameterIsNotNull(p12, "res");
        super.onMoreLoaded(p12);
        ((ExpertListFragment) getMvpView()).addPageItems(p12.data);
    }

    @Override
    public final Observable<ExpertCommentListResponse> createObservable() {
        return ApiService.fetchExpertList(getPage());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
