/*
 * Redeems a coupon code for the current user. exchangeCoupon sends a CouponPwChangeRequest built
 * from UserSession's user id and the code, showing a loading state through this presenter. On
 * success it shows a toast and calls the view's isActivityGone. On failure the error goes to
 * RxUtils.handleError through CouponErrorHandler, wrapped in CallForwarderFive.
 */
package com.valrelix.sz.ui.pub;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiService;
import unnamed.BaseRequest;
import unnamed.CallForwarderFive;
import unnamed.CompleteListener;
import unnamed.CouponPwChangeRequest;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import rx.Observable;
import kotlin.jvm.internal.Reflection;
import unnamed.RequestFactory;
import unnamed.RxUtils;
import unnamed.StateListener;
import unnamed.ToastUtils;
import unnamed.UserSession;
import kotlin.Unit;

public final class CouponExchangePresenter extends BasePresenter<CompleteListener> {

    /**
     * Gives the anonymous subscriber a way to reach the bound view.
     */
    public static final CompleteListener viewOf(CouponExchangePresenter presenter) {
        return presenter.getMvpView();
    }

    public final void exchangeCoupon(String code) {
        // A null code throws here, before any request is built.
        Intrinsics.checkParameterIsNotNull(code, "code");

        // The user id is read when this method is called, not when the presenter is bound.
        Observable observable = ApiService.unwrapResponse(RequestFactory.INSTANCE.send((BaseRequest)(new CouponPwChangeRequest(UserSession.INSTANCE.getUserId(), code))));
        Intrinsics.checkExpressionValueIsNotNull(observable, "ApiService.send<BaseResp\u2026)).responseWrapperLogic()");
        RxUtils.bindTo(observable.compose(RxUtils.loadingTransformer((StateListener)this)).subscribe(new Action1() {
            @Override
            public final void call(Object response) {
                // The success toast comes first, and then the view is told through isActivityGone.
                ToastUtils.show((CharSequence)"兑换成功");
                (CouponExchangePresenter.viewOf(CouponExchangePresenter.this)).isActivityGone();
            }
        }, (Action1) new CallForwarderFive(CouponErrorHandler.INSTANCE)), getMvpView().getSubscriptions());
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
        // The superclass teardown runs before the cache is cleared.
        super.onDestroyView();
        this.clearCache();
    }


    /**
     * A Function1 that passes a non-null Throwable to RxUtils.handleError and returns Unit. It
     * reports itself as errorAction.
     */
    static final class CouponErrorHandler extends FunctionReference implements Function1 {
        public static final CouponErrorHandler INSTANCE = new CouponErrorHandler();

        CouponErrorHandler() {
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
