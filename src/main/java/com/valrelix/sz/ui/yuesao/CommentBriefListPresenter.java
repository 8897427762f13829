/*
 * Drives a paged comment list and shares each first-page result with other listeners. The "id" and
 * "role" are read lazily from the fragment arguments and are sent with the current page info to
 * ApiService.fetchYuesaoCommentsDefault. A first-page response goes through handleResponse: the
 * base class records paging state, a CommentSummaryEvent carrying the whole result is posted on
 * RxBus, and then the list items are replaced. Later pages only append, and onBind prepares the
 * list before any of this can fill it.
 */
package com.valrelix.sz.ui.yuesao;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import unnamed.ApiService;
import unnamed.BaseResponse;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.CommentSummaryEvent;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import rx.Observable;
import unnamed.PagedResponse;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.RxBus;
import unnamed.YuesaoCommentResult;

/**
 * 评价列表
 * Presenter of [CommentBriefListFragment]
 */
public final class CommentBriefListPresenter extends SimpleListPresenter {
    /**
     * Evaluated once, on first access, then kept; if the arguments have no "id" key the Bundle
     * default of 0 is used.
     */
    private final Lazy id$delegate = LazyKt.lazy((Function0) new Function0() {
        @Override
        public final Object invoke() {
            return CommentBriefListPresenter.this.getArguments().getLong("id");
        }
    });
    /**
     * Same lazy pattern as id; a missing "role" key gives 0.
     */
    private final Lazy role$delegate = LazyKt.lazy((Function0) new Function0() {
        @Override
        public final Object invoke() {
            return CommentBriefListPresenter.this.getArguments().getInt("role");
        }
    });

    @Override
    public final void onBind() {
        // Base binding runs first, then the view builds its list so setPageItems and addPageItems
        // have something to fill.
        super.onBind();
        ((CommentBriefListFragment) getMvpView2()).initList();
    }

    @Override
    public final void clearViewCache() {
        if (cache != null) {
            cache.clear();
        }
    }
    /**
     * Kotlin property metadata for the lazy delegates, in declaration order: id (long) then role
     * (int).
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CommentBriefListPresenter.class), "id", "getId()J")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CommentBriefListPresenter.class), "role", "getRole()I"))};
    private HashMap cache;

    @Override
    public final void onDataLoaded(BaseResponse response) {
        // Both onDataLoaded overloads funnel into handleResponse; any response that is not a
        // YuesaoCommentResult fails here with a ClassCastException.
        handleResponse((YuesaoCommentResult) response);
    }

    @Override
    public final void onDataLoaded(PagedResponse response) {
        handleResponse((YuesaoCommentResult) response);
    }

    @Override
    public final void onMoreLoaded(PagedResponse response) {
        YuesaoCommentResult res = (YuesaoCommentResult)response;
        // A null page throws here, before the base class updates its paging state.
        Intrinsics.checkParameterIsNotNull(res, "res");
        // Paging state is advanced before the items are appended, so the next load-more request
        // sees the new page.
        super.onMoreLoaded((PagedResponse)res);
        ((CommentBriefListFragment) getMvpView2()).addPageItems(res.data);
    }

    @Override
    public final Observable<YuesaoCommentResult> createObservable() {
        ApiService apiService = ApiService.INSTANCE;
        return ApiService.fetchYuesaoCommentsDefault(this.getPageInfo(), ((Number)this.id$delegate.getValue()).longValue(), ((Number)this.role$delegate.getValue()).intValue());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    private void handleResponse(YuesaoCommentResult res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        // The base class handles the page first; only after that is the summary event posted and
        // the list replaced.
        super.onDataLoaded((PagedResponse)res);
        RxBus rxBus = RxBus.instance;
        // Subscribers receive the full result before the list itself is updated on the next line.
        RxBus.post(new CommentSummaryEvent(res));
        ((CommentBriefListFragment)this.getMvpView2()).setPageItems(res.data);
    }

}
