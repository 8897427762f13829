/*
 * Drives a paged comment list filtered by "id", "role" and an optional "userId", all read lazily
 * from the fragment arguments. createObservable passes these with the current page info to
 * ApiService.fetchYuesaoCommentList. A first-page response, of either overload, goes through
 * handleResponse, which lets the base class record paging state and then replaces the view's
 * items. Later pages are appended through onMoreLoaded. Unlike the brief list, no event is posted
 * on RxBus.
 */
package com.valrelix.sz.ui.yuesao;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import unnamed.ApiService;
import unnamed.BaseResponse;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import rx.Observable;
import unnamed.PagedResponse;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.YuesaoCommentResult;

/**
 * 评论列表
 * Presenter of [CommentListFragment]
 */
public final class CommentListPresenter extends SimpleListPresenter {
    /**
     * Read once on first access; a missing "id" key yields 0.
     */
    private final Lazy id$delegate = LazyKt.lazy((Function0) new Function0() {
        @Override
        public final Object invoke() {
            return CommentListPresenter.this.getArguments().getLong("id");
        }
    });
    /**
     * Read once on first access; a missing "role" key yields 0.
     */
    private final Lazy role$delegate = LazyKt.lazy((Function0) new Function0() {
        @Override
        public final Object invoke() {
            return CommentListPresenter.this.getArguments().getInt("role");
        }
    });
    private final Lazy userId$delegate = LazyKt.lazy((Function0) new Function0() {
        @Override
        public final Object invoke() {
            // Uses containsKey so that an absent "userId" becomes null instead of the Bundle
            // default of 0; for example, arguments with only id and role give null here.
            return CommentListPresenter.this.getArguments().containsKey("userId") ? Long.valueOf(CommentListPresenter.this.getArguments().getLong("userId")) : null;
        }
    });
    /**
     * Kotlin property metadata for id (long), role (int) and userId (nullable Long), in
     * declaration order.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CommentListPresenter.class), "id", "getId()J")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CommentListPresenter.class), "role", "getRole()I")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CommentListPresenter.class), "userId", "getUserId()Ljava/lang/Long;"))};
    private HashMap cache;


    @Override
    public final void clearViewCache() {
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public final void onDataLoaded(BaseResponse response) {
        // Both overloads cast to YuesaoCommentResult; a different response type throws
        // ClassCastException.
        handleResponse((YuesaoCommentResult) response);
    }

    @Override
    public final void onDataLoaded(PagedResponse response) {
        handleResponse((YuesaoCommentResult) response);
    }

    @Override
    public final void onMoreLoaded(PagedResponse response) {
        YuesaoCommentResult res = (YuesaoCommentResult)response;
        // A null page throws before the base paging logic runs.
        Intrinsics.checkParameterIsNotNull(res, "res");
        // Paging state moves forward first, then the new page is appended to the view.
        super.onMoreLoaded((PagedResponse)res);
        ((CommentListFragment)getMvpView2()).addPageItems(res.data);
    }

    @Override
    public final Observable<YuesaoCommentResult> createObservable() {
        ApiService apiService = ApiService.INSTANCE;
        // userId is passed as a boxed Long and may be null.
        return ApiService.fetchYuesaoCommentList(this.getPageInfo(), ((Number)this.id$delegate.getValue()).longValue(), ((Number)this.role$delegate.getValue()).intValue(), ((Long)this.userId$delegate.getValue()));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    private void handleResponse(YuesaoCommentResult res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        // The base class records the first page before setPageItems replaces the shown items.
        super.onDataLoaded((PagedResponse)res);

        ((CommentListFragment)getMvpView2()).setPageItems(res.data);
    }

}
