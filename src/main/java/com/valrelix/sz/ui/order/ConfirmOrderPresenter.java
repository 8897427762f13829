/*
 * Drives the order confirmation screen for one caregiver. On bind it starts four independent
 * requests and forwards each result to the ConfirmOrderView: an unpaid-order check, the saved
 * address, the caregiver's booked schedule and an initial price. The caregiver id and the day
 * count come from the presenter's arguments through lazy providers, each read once on first use.
 * loadPrice can be run again for new count and day values. submitOrder saves the address first,
 * creates the order with the returned address id, and hands the new order id to the view for
 * payment. Every subscription goes to the view's subscription holder, and each error path ends in
 * RxUtils.handleError through one of five function-reference objects.
 */
package com.valrelix.sz.ui.order;

import com.garravio.base.ui.base.BasePresenter;

import java.util.Date;
import java.util.HashMap;

import unnamed.AddressInfo;
import rx.functions.Action1;
import unnamed.ApiService;
import unnamed.ConfirmOrderView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.Function1Action;
import kotlin.jvm.internal.FunctionReference;
import rx.functions.Func1;
import unnamed.IdentifiedEntity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import rx.Observable;
import unnamed.OrderPriceResponse;
import unnamed.OrderUnpayResponse;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import unnamed.ScheduleResult;
import unnamed.StateListener;
import kotlin.Unit;

/**
 * Callbacks look up the view through getMvpView2 when a result arrives, not when the request is
 * subscribed.
 */
public final class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderView> {

    // Metadata of the lazily delegated "id" and "day" properties.
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfirmOrderPresenter.class), "id", "getId()J")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfirmOrderPresenter.class), "day", "getDay()I"))};
    /**
     * Only ever cleared in this class; clearViewCache checks for null first, so an uncreated map
     * is allowed.
     */
    private HashMap cache;
    /**
     * Read from the arguments on first access only, so every later call to getCaregiverId returns the
     * same id even if the arguments change afterwards.
     */
    private final Lazy idProvider = LazyKt.lazy((Function0) new ConfirmOrderPresenter.ArgumentIdProvider());
    /**
     * Evaluated at the first getValue call, which in this class happens in onBind when the initial
     * price is requested. The value is boxed, so readers unwrap it through Number.
     */
    private final Lazy dayProvider = LazyKt.lazy((Function0) new ConfirmOrderPresenter.ArgumentDayProvider());

    /**
     * Static accessor the anonymous callbacks use to reach the enclosing presenter's view; it
     * casts getMvpView2 to ConfirmOrderView on every call.
     */
    public static final ConfirmOrderView viewOf(ConfirmOrderPresenter presenter) {
        return (ConfirmOrderView) presenter.getMvpView2();
    }

    /**
     * Static bridge to the private getCaregiverId, used from the flatMap callback in submitOrder.
     */
    public static final long idOf(ConfirmOrderPresenter presenter) {
        return presenter.getCaregiverId();
    }

    /**
     * Returns the "id" argument, the caregiver's id. The boxed Number is
     * unwrapped to a primitive long.
     */
    private final long getCaregiverId() {
        return ((Number) this.idProvider.getValue()).longValue();
    }

    @Override
    public final void onBind() {
        ApiService apiService = ApiService.INSTANCE;
        // The requests are issued in this order, but they do not wait for one another, so their
        // callbacks can fire in any order.
        Observable unpayObs = ApiService.fetchOrderCheck();
        Action1 onNext = (Action1) (new Action1() {
            @Override
            public final void call(Object it) {
                // Only a positive count opens the dialog: 0 does nothing, while 2 shows it once
                // for this response.
                if (((OrderUnpayResponse) it).order_unpay > 0) {
                    ConfirmOrderPresenter.viewOf(ConfirmOrderPresenter.this).showUnfinishedOrderDialog();
                }

            }
        });
        Function1 errorFunction = (Function1) ConfirmOrderPresenter.ErrorAction.INSTANCE;
        // Adapts the Kotlin Function1 to RxJava's Action1 so it can serve as the error callback.
        Action1 onError = errorFunction == null ? (Action1) null : new Function1Action(errorFunction);
        // Subscribing starts the request. The returned Subscription joins the view's subscription
        // holder, like every other subscription in this presenter.
        RxUtils.subscribeTo(unpayObs.subscribe(onNext, onError), ((ConfirmOrderView) this.getMvpView2()).getSubscriptions());
        apiService = ApiService.INSTANCE;
        Observable addressObs = ApiService.fetchAddressDetail();
        onNext = (Action1) (new Action1() {
            @Override
            public final void call(Object it) {
                AddressInfo addressInfo = (AddressInfo) it;
                ConfirmOrderView view = ConfirmOrderPresenter.viewOf(ConfirmOrderPresenter.this);
                // Throws if the address observable emits null, so null never reaches bindAddress.
                Intrinsics.checkExpressionValueIsNotNull(addressInfo, "it");
                view.bindAddress(addressInfo);
            }
        });
        errorFunction = (Function1) ConfirmOrderPresenter.ErrorAction2.INSTANCE;
        onError = errorFunction == null ? (Action1) null : new Function1Action(errorFunction);
        RxUtils.subscribeTo(addressObs.subscribe(onNext, onError), ((ConfirmOrderView) this.getMvpView2()).getSubscriptions());
        apiService = ApiService.INSTANCE;
        // Needs the caregiver id, so within onBind this is the first read of the lazy id, and it
        // fixes the id for the rest of the presenter's life.
        Observable scheduleObs = ApiService.fetchYuesaoSchedule(this.getCaregiverId());
        onNext = (Action1) (new Action1() {
            @Override
            public final void call(Object it) {
                ScheduleResult scheduleResult = (ScheduleResult) it;
                // Only the schedule field of the result is forwarded to the view.
                ConfirmOrderPresenter.viewOf(ConfirmOrderPresenter.this).onOccupiedSlotsLoaded(scheduleResult.schedule);
            }
        });
        errorFunction = (Function1) ConfirmOrderPresenter.ErrorAction3.INSTANCE;
        onError = errorFunction == null ? (Action1) null : new Function1Action(errorFunction);
        RxUtils.subscribeTo(scheduleObs.subscribe(onNext, onError), ((ConfirmOrderView) this.getMvpView2()).getSubscriptions());
        // The initial price is for count 1 and the "day" argument, or 26 when that argument is
        // absent.
        this.loadPrice(1, ((Number) this.dayProvider.getValue()).intValue());
    }

    /**
     * Can be called again, for example when the user changes count or day. Each call adds one more
     * subscription, and there is nothing that cancels an earlier one, so two responses may arrive
     * out of order.
     */
    public final void loadPrice(final int count, final int day) {
        // count and day go to the server exactly as passed; only the caregiver id is taken from
        // the arguments.
        ApiService apiService = ApiService.INSTANCE;
        // The two nulls leave the optional level and refer_id of the price request unset.
        // The loading transformer reports progress through this presenter as a StateListener.
        Observable priceObs = ApiService.fetchOrderPrice(count, day, this.getCaregiverId(), null, null).compose(RxUtils.loadingTransformer((StateListener)this));
        Action1 onNext = (Action1)(new Action1() {
            @Override
            public final void call(Object it) {
                OrderPriceResponse priceResponse = (OrderPriceResponse)it;
                ConfirmOrderView view = ConfirmOrderPresenter.viewOf(ConfirmOrderPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(priceResponse, "it");
                // Each emitted price response is handed to the view on its own; there is no
                // merging with earlier responses.
                view.bindOrderInfo(priceResponse);
            }
        });
        // ErrorAction4 is used only by this price request.
        Function1 errorFunction = (Function1)ConfirmOrderPresenter.ErrorAction4.INSTANCE;
        Action1 onError = errorFunction == null ? (Action1)null : new Function1Action(errorFunction);
        RxUtils.subscribeTo(priceObs.subscribe(onNext, onError), ((ConfirmOrderView)this.getMvpView2()).getSubscriptions());
    }

    /**
     * date and remark must be non-null, while couponId is a boxed Long and may be null. The
     * parameters the flatMap callback uses are final so the anonymous class can capture them.
     */
    public final void submitOrder(String nickName, String mobile, String address, int province, int city, int district, final Date date, final int count, final int days, final Long couponId, final String remark) {
        Intrinsics.checkParameterIsNotNull(nickName, "nickName");
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        Intrinsics.checkParameterIsNotNull(address, "address");
        Intrinsics.checkParameterIsNotNull(date, "date");
        Intrinsics.checkParameterIsNotNull(remark, "remark");
        ApiService apiService = ApiService.INSTANCE;
        // flatMap calls createOrder only after addAddress emits. If saving the address fails, no
        // order is created and the error goes straight to ErrorAction5.
        Observable recordObs = ApiService.addAddress(nickName, mobile, address, province, city, district).flatMap((Func1) (new Func1() {
            @Override
            public final Object call(Object it) {
                long caregiverId;
                IdentifiedEntity entity = (IdentifiedEntity)it;
                ApiService service = ApiService.INSTANCE;
                caregiverId = ConfirmOrderPresenter.idOf(ConfirmOrderPresenter.this);
                // days comes before count in this call, the reverse of their order in the
                // submitOrder parameter list.
                return ApiService.createOrder(entity.id, caregiverId, null, date, days, count, remark, couponId, null);
            }
        }));
        // compose is applied after flatMap, so the loading state covers both the address save and
        // the order creation.
        Observable submitObs = recordObs.compose(RxUtils.loadingTransformer((StateListener)this));
        Action1 onNext = (Action1)(new Action1() {
            @Override
            public final void call(Object it) {
                IdentifiedEntity entity = (IdentifiedEntity)it;
                // This id comes from createOrder's result, the new order, not the address, because
                // flatMap replaced the address emission.
                ConfirmOrderPresenter.viewOf(ConfirmOrderPresenter.this).openPayment(entity.id);
            }
        });
        Function1 errorFunction = (Function1)ConfirmOrderPresenter.ErrorAction5.INSTANCE;
        Action1 onError = errorFunction == null ? (Action1)null : new Function1Action(errorFunction);
        RxUtils.subscribeTo(submitObs.subscribe(onNext, onError), ((ConfirmOrderView)this.getMvpView2()).getSubscriptions());
    }

    @Override
    public final void clearViewCache() {
        // The null check lets clearViewCache run even when no cache map was ever created.
        if(this.cache != null) {
            this.cache.clear();
        }

    }

    @Override
    public final void onDestroyView() {
        // The base teardown runs before the cache is cleared.
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Supplies the value for idProvider; super(0) declares a lambda that takes no parameters.
     */
    final class ArgumentIdProvider extends Lambda implements Function0 {
        ArgumentIdProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Runs at most once on success, because the lazy wrapper stores the result.
            return ConfirmOrderPresenter.this.getArguments().getLong("id");
        }
    }

    final class ArgumentDayProvider extends Lambda implements Function0 {
        ArgumentDayProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Returning the int as Object boxes it, which is why readers cast through Number.
            return ConfirmOrderPresenter.this.getArguments().getInt("day", 26);
        }
    }

    // Function reference to RxUtils.errorAction, used as an error callback.
    static final class ErrorAction5 extends FunctionReference implements Function1 {
        /**
         * Shared instance used only as the error handler of submitOrder.
         */
        public static final ConfirmOrderPresenter.ErrorAction5 INSTANCE = new ConfirmOrderPresenter.ErrorAction5();

        ErrorAction5() {
            // Arity 1: the referenced function takes a single Throwable.
            super(1);
        }

        @Override
        public final KDeclarationContainer getOwner() {
            // Names the package that holds the referenced function, for Kotlin reflection on this
            // reference.
            return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
        }

        @Override
        public final Object invoke(Object p1) {
            Throwable error = (Throwable)p1;
            // A null error throws here before handleError is reached.
            Intrinsics.checkParameterIsNotNull(error, "p1");
            RxUtils.handleError(error);
            // Unit is returned because Function1 must produce a value even when its target returns
            // void.
            return Unit.INSTANCE;
        }

        @Override
        public final String getName() {
            return "errorAction";
        }

        @Override
        public final String getSignature() {
            // JVM descriptor: one Throwable parameter, void return.
            return "errorAction(Ljava/lang/Throwable;)V";
        }
    }

    // Function reference to RxUtils.errorAction, used as an error callback.
    static final class ErrorAction4 extends FunctionReference implements Function1 {
        /**
         * Shared error handler of every loadPrice request, including the one started from onBind.
         */
        public static final ConfirmOrderPresenter.ErrorAction4 INSTANCE = new ConfirmOrderPresenter.ErrorAction4();

        ErrorAction4() {
            super(1);
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
        }

        @Override
        public final Object invoke(Object p1) {
            Throwable error = (Throwable)p1;
            Intrinsics.checkParameterIsNotNull(error, "p1");
            // Failures of any price request end here, with the same handling as the other four
            // error objects.
            RxUtils.handleError(error);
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

    // Function reference to RxUtils.errorAction, used as an error callback.
    static final class ErrorAction3 extends FunctionReference implements Function1 {
        /**
         * Error handler of the schedule request started in onBind.
         */
        public static final ConfirmOrderPresenter.ErrorAction3 INSTANCE = new ConfirmOrderPresenter.ErrorAction3();

        ErrorAction3() {
            super(1);
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
        }

        @Override
        public final Object invoke(Object p1) {
            Throwable error = (Throwable)p1;
            Intrinsics.checkParameterIsNotNull(error, "p1");
            RxUtils.handleError(error);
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

    // Function reference to RxUtils.errorAction, used as an error callback.
    static final class ErrorAction2 extends FunctionReference implements Function1 {
        /**
         * Error handler of the saved-address request started in onBind.
         */
        public static final ConfirmOrderPresenter.ErrorAction2 INSTANCE = new ConfirmOrderPresenter.ErrorAction2();

        ErrorAction2() {
            super(1);
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
        }

        @Override
        public final Object invoke(Object p1) {
            Throwable error = (Throwable)p1;
            Intrinsics.checkParameterIsNotNull(error, "p1");
            RxUtils.handleError(error);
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

    // Function reference to RxUtils.errorAction, used as an error callback.
    static final class ErrorAction extends FunctionReference implements Function1 {
        /**
         * Error handler of the unpaid-order check started in onBind.
         */
        public static final ConfirmOrderPresenter.ErrorAction INSTANCE = new ConfirmOrderPresenter.ErrorAction();

        ErrorAction() {
            super(1);
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
        }

        @Override
        public final Object invoke(Object p1) {
            Throwable error = (Throwable)p1;
            Intrinsics.checkParameterIsNotNull(error, "p1");
            RxUtils.handleError(error);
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
