/*
 * Loads pages of video courses into a VideoListFragment, optionally filtered by a type taken from
 * the presenter arguments. SimpleListPresenter calls createObservable for each page. First-page
 * responses replace the fragment's items through onResultLoaded, and later pages are appended in
 * onMoreLoaded.
 */
package com.valrelix.sz.ui.video;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import unnamed.BaseRequest;
import unnamed.BaseResponse;
import unnamed.PageInfo;
import unnamed.PagedResponse;
import unnamed.VideoCourseListRequest;
import unnamed.VideoCourseListResponse;
import unnamed.ApiService;
import unnamed.RequestFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import rx.Observable;

public final class VideoListPresenter extends SimpleListPresenter {
    static final KProperty[] PROPERTIES = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoListPresenter.class), "type", "getType()Ljava/lang/Long;"))};
    private HashMap viewCache;
    /**
     * An optional filter: TypeArgument yields the "type" argument as a Long when the key is
     * present and null otherwise, and it is evaluated once, on first access.
     */
    private final Lazy videoType;

    public VideoListPresenter() {
        // Reads the optional "type" argument on first access
        final class TypeArgument extends Lambda implements Function0 {
            TypeArgument() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return VideoListPresenter.this.getArguments().containsKey("type")
                        ? Long.valueOf(VideoListPresenter.this.getArguments().getLong("type")) : null;
            }
        }
        videoType = LazyKt.lazy((Function0) new TypeArgument());
    }

    /**
     * Calls the base class through super rather than the overrides below, then replaces the
     * fragment's items with this page.
     */
    private void onResultLoaded(VideoCourseListResponse data) {
        Intrinsics.checkParameterIsNotNull(data, "res");
        super.onDataLoaded((PagedResponse)data);
        ((VideoListFragment) getMvpView()).setPageItems(data.data);
    }

    /**
     * Both overloads cast to VideoCourseListResponse and share onResultLoaded, so any other
     * response type throws ClassCastException.
     */
    @Override
    public final void onDataLoaded(BaseResponse response) {
        onResultLoaded((VideoCourseListResponse) response);
    }

    @Override
    public final void onDataLoaded(PagedResponse response) {
        onResultLoaded((VideoCourseListResponse) response);
    }

    @Override
    public final void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * For later pages the base class handles the response first, and then the items are appended
     * to the fragment.
     */
    @Override
    public final void onMoreLoaded(PagedResponse pagedResponse) {
        VideoCourseListResponse res = (VideoCourseListResponse)pagedResponse;
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onMoreLoaded((PagedResponse)res);
        ((VideoListFragment) getMvpView()).addPageItems(res.data);
    }

    @Override
    public final Observable<VideoCourseListResponse> createObservable() {
        ApiService api = ApiService.INSTANCE;
        PageInfo page = getPage();
        // When no "type" argument was given, the null is passed into VideoCourseListRequest as it
        // is.
        Long type = (Long)videoType.getValue();
        Intrinsics.checkParameterIsNotNull(page, "pageInfo");
        RequestFactory factory = RequestFactory.INSTANCE;
        Observable response = ApiService.unwrapResponse(RequestFactory.create((BaseRequest) new VideoCourseListRequest(page, type)));
        Intrinsics.checkExpressionValueIsNotNull(response, "ApiService.send<VideoLis\u2026)).responseWrapperLogic()");
        return response;
    }

    /**
     * The base teardown runs before the view cache is cleared.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
