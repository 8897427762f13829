/*
 * Paged list of questions. createObservable requests the current page with both filters null. Both
 * onDataLoaded overloads funnel into renderResponse, which passes the response to the base class
 * and then sets its items on QuestionListFragment; later pages are appended through onMoreLoaded.
 */
package com.valrelix.sz.ui.question;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import unnamed.ApiService;
import unnamed.BaseResponse;
import unnamed.ExpertAskListResponse;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import unnamed.PagedResponse;

/**
 * 问题列表
 */

public final class QuestionListPresenter extends SimpleListPresenter {

    private HashMap cache;

    /**
     * The base class sees the response before the fragment receives its items.
     */
    private void renderResponse(ExpertAskListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onDataLoaded(res);
        ((QuestionListFragment) getMvpView()).setPageItems(res.data);
    }

    @Override
    public final void onDataLoaded(BaseResponse p1) {
        renderResponse((ExpertAskListResponse) p1);
    }

    @Override
    public final void onDataLoaded(PagedResponse p1) {
        renderResponse((ExpertAskListResponse) p1);
    }

    @Override
    public final void clearViewCache() {
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public final void onMoreLoaded(PagedResponse p1) {
        // Later pages are cast to the question list type and appended rather than replacing the
        // shown items.
        ExpertAskListResponse p12 = (ExpertAskListResponse) p1;
        Intrinsics.checkParameterIsNotNull(p12, "res");
        super.onMoreLoaded(p12);
        ((QuestionListFragment) getMvpView()).addPageItems(p12.data);
    }

    @Override
    public final Observable<ExpertAskListResponse> createObservable() {
        return ApiService.fetchExpertAskList(getPage(), null, null);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
