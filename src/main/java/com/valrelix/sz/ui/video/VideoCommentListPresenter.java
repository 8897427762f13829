/*
 * Loads the comment pages of one video and posts new comments to it, driving a
 * VideoCommentListFragment. SimpleListPresenter asks createObservable for each page request.
 * First-page results reach onDataLoaded and replace the fragment's items; later pages reach
 * onMoreLoaded and are appended. postComment sends an add request and then calls onRefresh, so the
 * list reloads. The video id is read once from the arguments and reused by both kinds of request.
 */
package com.valrelix.sz.ui.video;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import unnamed.BaseRequest;
import unnamed.BaseResponse;
import unnamed.PageInfo;
import unnamed.PagedResponse;
import unnamed.VideoCommentAddRequest;
import unnamed.VideoCommentListRequest;
import unnamed.VideoCommentListResponse;
import unnamed.ApiService;
import unnamed.RequestFactory;
import unnamed.RxUtils;
import unnamed.UserSession;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import rx.Observable;
import rx.functions.Action1;

/**
 * Presenter for a paged list of video comments; each page is fetched for the video id passed in
 * the "id" argument.
 */
public final class VideoCommentListPresenter extends SimpleListPresenter {
    static final KProperty[] PROPERTIES = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoCommentListPresenter.class), "id", "getId()J"))};
    private HashMap viewCache;
    /**
     * Holds the video id, which IdArgument computes on the first getVideoId call and caches from
     * then on, so the arguments must be set before any request is built.
     */
    private final Lazy videoId;

    public VideoCommentListPresenter() {
        // Reads the "id" argument on first access
        final class IdArgument extends Lambda implements Function0 {
            IdArgument() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return VideoCommentListPresenter.this.getArguments().getLong("id");
            }
        }
        videoId = LazyKt.lazy((Function0) new IdArgument());
    }

    /**
     * Casts the attached MVP view to VideoCommentListFragment, which throws ClassCastException if
     * any other view is attached.
     */
    public static final VideoCommentListFragment viewOf(VideoCommentListPresenter presenter) {
        return (VideoCommentListFragment) presenter.getMvpView();
    }

    @Override
    public final Observable<VideoCommentListResponse> createObservable() {
        ApiService api = ApiService.INSTANCE;
        // The page comes from getPage, so the request targets whichever page the base class is
        // currently asking for.
        PageInfo page = getPage();
        long videoId = getVideoId();
        Intrinsics.checkParameterIsNotNull(page, "pageInfo");
        RequestFactory factory = RequestFactory.INSTANCE;
        Observable response = ApiService.unwrapResponse(RequestFactory.create(new VideoCommentListRequest(page, videoId)));
        Intrinsics.checkExpressionValueIsNotNull(response, "ApiService.send<VideoCom\u2026)).responseWrapperLogic()");
        return response;
    }

    /**
     * Sends the comment typed for this video; once the server has it, the toast is shown and the
     * list is loaded again from the first page, so the new comment appears at the top.
     */
    public final void postComment(String content) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        Observable response = ApiService.unwrapResponse(RequestFactory.create(new VideoCommentAddRequest(UserSession.getUserId(), getVideoId(), content)));
        // doOnNext runs before the subscriber's onNext, so the toast appears before onRefresh
        // reloads the list. Errors go to CommentErrorCallback, and the subscription is added to
        // the fragment's subscriptions.
        RxUtils.addTo(response.doOnNext(CommentSuccessCallback.INSTANCE).subscribe(new Action1() {
            @Override
            public final void call(Object o) {
                onRefresh();
            }
        }, new CommentErrorCallback(this)), viewOf(this).getSubscriptions());
    }

    final long getVideoId() {
        return ((Number) this.videoId.getValue()).longValue();
    }

    /**
     * Shared by both onDataLoaded overloads. It hands the response to the base class through
     * super, so it does not re-enter the overrides here, and then replaces the fragment's items
     * with this page's data.
     */
    private void onResultLoaded(VideoCommentListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onDataLoaded((PagedResponse) res);
        ((VideoCommentListFragment)getMvpView()).setPageItems(res.data);
    }

    /**
     * Both overloads cast to VideoCommentListResponse, so any other response type throws
     * ClassCastException.
     */
    @Override
    public final void onDataLoaded(BaseResponse response) {
        onResultLoaded((VideoCommentListResponse) response);
    }

    @Override
    public final void onDataLoaded(PagedResponse response) {
        onResultLoaded((VideoCommentListResponse) response);
    }

    @Override
    public final void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * For later pages the base class sees the response first, and then the new comments are
     * appended to the fragment instead of replacing its items.
     */
    @Override
    public final void onMoreLoaded(PagedResponse response) {
        VideoCommentListResponse res = (VideoCommentListResponse)response;
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onMoreLoaded((PagedResponse)res);
        ((VideoCommentListFragment)getMvpView()).addPageItems(res.data);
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
