/*
 * Loads the details of one video and opens the share screen for it, on behalf of an
 * AddressListener view. onBind requests the video by id and passes the resulting VideoInfo to the
 * view's onAddressSelected. share requests share data for the same id and starts ShareActivity
 * with its icon, link, title and description. Both requests go through RxUtils.loadingTransformer
 * with the presenter as StateListener, route errors to RxUtils.errorAction through a function
 * object, and add their subscriptions to the view's subscriptions.
 */
package com.valrelix.sz.ui.video;

import android.content.Context;

import com.valrelix.sz.ui.pub.ShareActivity;
import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import unnamed.BaseRequest;
import unnamed.ShareInfo;
import unnamed.VideoViewRequest;
import unnamed.VideoInfo;
import unnamed.VideoShareRequest;
import unnamed.ApiService;
import unnamed.RequestFactory;
import unnamed.CallForwarderTen;
import unnamed.AddressListener;
import unnamed.RxUtils;
import unnamed.StateListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import rx.Observable;
import rx.functions.Action1;

public final class VideoDetailPresenter extends BasePresenter<AddressListener> {
    static final KProperty[] PROPERTIES = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoDetailPresenter.class), "id", "getId()J"))};
    private HashMap viewCache;
    /**
     * The video id is read from the "id" argument by IdArgument on first use and then cached, so
     * the constructor never touches getArguments.
     */
    private final Lazy videoId;

    public VideoDetailPresenter() {
        // Reads the "id" argument on first access
        final class IdArgument extends Lambda implements Function0 {
            IdArgument() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return VideoDetailPresenter.this.getArguments().getLong("id");
            }
        }
        videoId = LazyKt.lazy((Function0) new IdArgument());
    }

    /**
     * A static accessor for the attached view, used by the response callbacks.
     */
    public static final AddressListener viewOf(VideoDetailPresenter presenter) {
        return presenter.getMvpView();
    }

    @Override
    public final void onBind() {
        ApiService api = ApiService.INSTANCE;
        long id = getVideoId();
        RequestFactory factory = RequestFactory.INSTANCE;
        Observable response = ApiService.unwrapResponse(RequestFactory.create((BaseRequest) new VideoViewRequest(id)));
        Intrinsics.checkExpressionValueIsNotNull(response, "ApiService.send<VideoDet\u2026)).responseWrapperLogic()");
        // The presenter is passed to the loading transformer as a StateListener, and the cast
        // fails if the presenter is not one.
        Observable loading = response.compose(RxUtils.loadingTransformer((StateListener) this));
        Action1<VideoInfo> onLoaded = (Action1) new Action1() {
            @Override
            public final void call(Object o) {
                VideoInfo info = (VideoInfo) o;
                AddressListener view = VideoDetailPresenter.viewOf(VideoDetailPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(info, "it");
                // A null item from the observable throws on the check above and never reaches the
                // view.
                view.onAddressSelected(info);
            }
        };
        Function1 errorHandler = (Function1) VideoDetailErrorHandler.INSTANCE;
        // The CallForwarderTen that wraps the function object serves as the Action1 error
        // callback, and the subscription is added to the view's subscriptions.
        RxUtils.addTo(loading.subscribe(onLoaded, (Action1) (errorHandler == null ? null : new CallForwarderTen(errorHandler))), getMvpView().getSubscriptions());
    }

    private final long getVideoId() {
        return ((Number) this.videoId.getValue()).longValue();
    }

    @Override
    public final void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public final void share() {
        ApiService api = ApiService.INSTANCE;
        long id = getVideoId();
        RequestFactory factory = RequestFactory.INSTANCE;
        Observable response = ApiService.unwrapResponse(RequestFactory.create((BaseRequest) new VideoShareRequest(id)));
        Intrinsics.checkExpressionValueIsNotNull(response, "ApiService.send<ShareRes\u2026)).responseWrapperLogic()");
        Observable loading = response.compose(RxUtils.loadingTransformer((StateListener) this));
        Action1<ShareInfo> onShareInfo = (Action1) new Action1() {
            @Override
            public final void call(Object o) {
                // The intent is built when the response arrives, using the presenter's context at
                // that moment; a null context throws before any activity is started.
                ShareInfo info = (ShareInfo) o;
                VideoDetailPresenter presenter = VideoDetailPresenter.this;
                ShareActivity.IntentFactory launcher = ShareActivity.Companion;
                Context context = VideoDetailPresenter.this.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                presenter.startActivity(ShareActivity.IntentFactory.createIntent(context, info.icon, info.link, info.title, info.desc));
            }
        };
        Function1 errorHandler = (Function1) ShareErrorHandler.INSTANCE;
        // Same wiring as onBind, except that errors go through ShareErrorHandler.
        RxUtils.addTo(loading.subscribe(onShareInfo, (Action1) (errorHandler == null ? null : new CallForwarderTen(errorHandler))), getMvpView().getSubscriptions());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
