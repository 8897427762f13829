/*
 * Paged list of answers to one question, whose id is read lazily from the "id" argument.
 * createObservable requests the current page filtered by that id. Both onDataLoaded overloads
 * funnel into renderResponse, which passes the response to the base class and then sets its items
 * on AnswerListFragment. Later pages go through onMoreLoaded to addPageItems instead.
 */
package com.valrelix.sz.ui.question;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import unnamed.ApiService;
import unnamed.BaseResponse;
import unnamed.ExpertAskListResponse;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.PagedResponse;
import kotlin.jvm.internal.PropertyReference1Impl;
import rx.Observable;
import kotlin.jvm.internal.Reflection;

/**
 * 专家的答案列表
 */

public final class AnswerListPresenter extends SimpleListPresenter {

    /**
     * Kotlin property metadata for the lazily delegated id, a long getter.
     */
    static final KProperty[] propertyDelegates = {
            Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(AnswerListPresenter.class),
                    "id", "getId()J"))
    };

    /**
     * Question id; IdProvider runs on the first getValue, so arguments must be present before the
     * first page is requested.
     */
    private final Lazy idLazy;
    private HashMap cache;

    public AnswerListPresenter() {
        final class IdProvider extends Lambda implements Function0 {
            IdProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return getArguments().getLong("id");
            }
        }
        this.idLazy = LazyKt.lazy(new IdProvider());
    }

    /**
     * The base class sees the response before the fragment receives its items.
     */
    private void renderResponse(ExpertAskListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onDataLoaded(res);
        ((AnswerListFragment) getMvpView()).setPageItems(res.data);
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
        // Later pages are cast to the answer list type and appended rather than replacing the
        // shown items.
        ExpertAskListResponse p12 = (ExpertAskListResponse) p1;
        Intrinsics.checkParameterIsNotNull(p12, "res");
        super.onMoreLoaded(p12);
        ((AnswerListFragment) getMvpView()).addPageItems(p12.data);
    }

    @Override
    public final Observable<ExpertAskListResponse> createObservable() {
        // The middle argument is null here; QuestionDetailPresenter passes 1, and
        // QuestionListPresenter passes null for both filters.
        return ApiService.fetchExpertAskList(getPage(), null, Long.valueOf(((Number) idLazy.getValue()).longValue()));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
