/*
 * Backs the audition screen. onBind requests advert data and passes the response's count_yuesao
 * and data to the view. Errors on that request go to EmptyAction, which does nothing with them.
 * bookAudition sends a booking with a loading indicator, tells the view on success, and sends
 * failures to RxUtils.handleError through AuditionErrorHandler. Both subscriptions are registered
 * with the view's subscriptions.
 */
package com.valrelix.sz.ui.pub;

import com.garravio.base.ui.base.BasePresenter;

import java.util.Date;
import java.util.HashMap;

import rx.functions.Action1;
import unnamed.AdvertBookMsgRequest;
import unnamed.AdvertResponse;
import unnamed.ApiService;
import unnamed.BaseRequest;
import unnamed.CallForwarderFour;
import unnamed.ExpressListListener;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import rx.Observable;
import kotlin.jvm.internal.Reflection;
import unnamed.RequestFactory;
import unnamed.RxUtils;
import unnamed.StateListener;
import kotlin.Unit;

public final class AuditionPresenter extends BasePresenter<ExpressListListener> {

    /**
     * Gives the anonymous subscribers a way to reach the bound view.
     */
    public static final ExpressListListener viewOf(AuditionPresenter presenter) {
        return presenter.getMvpView();
    }

    @Override
    public final void onBind() {
        // Wraps a new AdvertBookMsgRequest through RequestFactory.send, then unwrapResponse turns
        // it into an Observable of the response payload.
        Observable observable = ApiService.unwrapResponse(RequestFactory.INSTANCE.send((BaseRequest)(new AdvertBookMsgRequest())));
        // Throws at once if the unwrapped Observable is null, before anything is subscribed.
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<AdvertBo\u2026)).responseWrapperLogic()");
        RxUtils.bindTo(observable.subscribe(new Action1() {
            @Override
            public final void call(Object obj) {
                AdvertResponse response = (AdvertResponse)obj;
                // The count is sent to the view before the list.
                AuditionPresenter.viewOf(AuditionPresenter.this).onStatusChanged(response.count_yuesao);
                AuditionPresenter.viewOf(AuditionPresenter.this).onListLoaded(response.data);
            }
        }, (Action1) EmptyAction.INSTANCE), getMvpView().getSubscriptions());
    }

    /**
     * Rejects a null name, phone or date before any request is made. createBooking receives the
     * fixed arguments 4 and "" along with the caller's values. On success the view's
     * isActivityGone is called, and the response itself is not read.
     */
    public final void bookAudition(String name, String phone, Date date, int yuesaoId) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(date, "date");
        RxUtils.bindTo(ApiService.INSTANCE.createBooking(name, phone, date, 4, "", yuesaoId).compose(RxUtils.loadingTransformer((StateListener)this)).subscribe(new Action1() {
            @Override
            public final void call(Object response) {
                (AuditionPresenter.viewOf(AuditionPresenter.this)).isActivityGone();
            }
        }, (Action1) new CallForwarderFour(AuditionErrorHandler.INSTANCE)), getMvpView().getSubscriptions());
    }

    private HashMap viewCache;

    @Override
    public final void clearCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }


    /**
     * A no-op Action1, used so that errors from the onBind request are absorbed without reaching
     * RxUtils.handleError.
     */
    static final class EmptyAction<T> implements Action1 {
        public static final EmptyAction INSTANCE = new EmptyAction();

        @Override
        public final void call(Object it) {
        }
    }

    /**
     * Does the same as the other errorAction wrappers: it passes a non-null Throwable to
     * RxUtils.handleError. Here it is wrapped in CallForwarderFour to serve as the error callback
     * in bookAudition.
     */
    static final class AuditionErrorHandler extends FunctionReference implements Function1 {
        public static final AuditionErrorHandler INSTANCE = new AuditionErrorHandler();

        AuditionErrorHandler() {
            super(1);
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
        }

        @Override
        public final Object invoke(Object obj) {
            Throwable p1 = (Throwable) obj;
            Intrinsics.checkParameterIsNotNull(p1, "p1");
            RxUtils.handleError(p1);
            return Unit.INSTANCE;
        }

        @Override
        public final String getName() {
            return "errorAction";
        }

        @Override
        public final String getSignature() {
            return "errorAction(Ljava/lang/Throwable;)V";
        }
    }
}
