/*
 * Presenter behind a booking form: submitRecord sends name, phone, date, remark and city, together
 * with a lazily read origin, to ApiService.createBooking. The request reports loading through this
 * presenter as StateListener. On success it calls the view's isActivityGone, and errors go to
 * RxUtils.errorAction via RecordErrorHandler. The subscription is added to the view's
 * subscriptions, so its lifetime follows the view.
 */
package com.valrelix.sz.ui.pub;

import com.garravio.base.ui.base.BasePresenter;

import java.util.Date;
import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiService;
import unnamed.BaseResponse;
import unnamed.RecordErrorAction;
import unnamed.DismissListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import rx.Observable;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import unnamed.StateListener;

public final class RecordPresenter extends BasePresenter<DismissListener> {
    /**
     * Kotlin reflection metadata for the delegated origin property.
     */
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RecordPresenter.class), "origin", "getOrigin()I"))};
    private HashMap viewCache;
    private final Lazy origin;

    public RecordPresenter() {
        final class OriginProvider extends Lambda implements Function0 {
            OriginProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Bundle.getInt gives 0 when "origin" is missing, and the arguments must already
                // be set when this first runs.
                return RecordPresenter.this.getArguments().getInt("origin");
            }
        }
        // The Lazy reads the argument once, on first use in submitRecord, and caches it after
        // that.
        origin = LazyKt.lazy((Function0) new OriginProvider());
    }

    /**
     * Static accessor that lets the anonymous success Action1 reach the MVP view.
     */
    public static final DismissListener viewOf(RecordPresenter recordPresenter) {
        return recordPresenter.getMvpView();
    }

    public final void submitRecord(String name, String phone, Date date, String remark, int city) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(date, "date");
        Intrinsics.checkParameterIsNotNull(remark, "remark");
        ApiService apiService = ApiService.INSTANCE;
        Observable observable = ApiService.createBooking(name, phone, date, ((Number) origin.getValue()).intValue(), remark, city).compose(RxUtils.loadingTransformer((StateListener) this));
        Action1<BaseResponse> action = (Action1) new Action1() {
            @Override
            public final void call(Object o) {
                RecordPresenter.viewOf(RecordPresenter.this).isActivityGone();
            }
        };
        Function1 errorAction = (Function1) RecordErrorHandler.INSTANCE;
        // Since errorAction is the static INSTANCE it is never null here, so the error callback is
        // always a RecordErrorAction.
        RxUtils.subscribeTo(observable.subscribe(action, (Action1) (errorAction == null ? null : new RecordErrorAction(errorAction))), getMvpView().getSubscriptions());
    }

    @Override
    public final void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
