/*
 * Drives the confirm-order screen behind ConfirmOrderYuYingView. On bind it starts an unpaid-order
 * check, an address lookup, a schedule lookup for the caregiver and a first price quote, and
 * passes each result to the view. The caregiver id is read once from the "id" argument through a
 * lazy provider. The price quote and the order insert are built here as request objects that carry
 * the logged-in user's id from UserSession; they are sent through RequestFactory.send and wrapped
 * by ApiService.responseWrapperLogic. submitOrder saves the address first, inserts the order with
 * the returned address id, and hands the new order id to the view for payment.
 */
package com.valrelix.sz.ui.order;

import com.garravio.base.ui.base.BasePresenter;

import java.util.Date;
import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiService;
import unnamed.BaseRequest;
import unnamed.ConfirmOrderYuYingView;
import unnamed.AddressInfo;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.Function1Action2;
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
import unnamed.OrderChargeResponse;
import unnamed.OrderInsertYuyingRequest;
import unnamed.OrderUnpayResponse;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.RequestFactory;
import unnamed.RxUtils;
import unnamed.ScheduleResult;
import unnamed.StateListener;
import unnamed.UserSession;
import kotlin.Unit;
import unnamed.YuyingPriceRequest;

/**
 * Callbacks fetch the view through getMvpView2 when a result arrives, not when the request is
 * subscribed.
 */
public final class ConfirmOrderYuYingPresenter extends BasePresenter<ConfirmOrderYuYingView> {

    // Metadata of the lazily delegated "id" property.
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfirmOrderYuYingPresenter.class), "id", "getId()J"))};
    /**
     * clearViewCache checks this map for null before clearing it.
     */
    private HashMap cache;
    /**
     * Resolved at the first getCaregiverId call; within onBind that is the schedule request.
     */
    private final Lazy idProvider = LazyKt.lazy((Function0) new ConfirmOrderYuYingPresenter.ArgumentIdProvider());

    /**
     * Static accessor the anonymous callbacks use to reach the enclosing presenter's view, cast on
     * each call.
     */
    public static final ConfirmOrderYuYingView viewOf(ConfirmOrderYuYingPresenter presenter) {
        return (ConfirmOrderYuYingView) presenter.getMvpView2();
    }

    /**
     * Static bridge to the private getCaregiverId for the flatMap callback in submitOrder.
     */
    public static final long idOf(ConfirmOrderYuYingPresenter presenter) {
        return presenter.getCaregiverId();
    }

    /**
     * Returns the "id" argument, the caregiver's id, as a primitive long.
     */
    private final long getCaregiverId() {
        return ((Number) this.idProvider.getValue()).longValue();
    }

    @Override
    public final void onBind() {
        ApiService apiService = ApiService.INSTANCE;
        // The four requests started by onBind run independently, so their results may arrive in
        // any order.
        Observable unpayObs = ApiService.fetchOrderCheck();
        Action1 onNext = (Action1) (new Action1() {
            @Override
            public final void call(Object it) {
                // A positive count shows the dialog; zero or a negative count leaves the screen as
                // it is.
                if (((OrderUnpayResponse) it).order_unpay > 0) {
                    ConfirmOrderYuYingPresenter.viewOf(ConfirmOrderYuYingPresenter.this).showUnprocessedOrderDialog();
                }

            }
        });
        Function1 errorFunction = (Function1) ConfirmOrderYuYingPresenter.ErrorAction.INSTANCE;
        // Function1Action2 adapts the Kotlin error function to RxJava's Action1.
        Action1 onError = errorFunction == null ? (Action1) null : new Function1Action2(errorFunction);
        // Subscribing starts the request; the Subscription joins the view's subscription holder.
        RxUtils.subscribeTo(unpayObs.subscribe(onNext, onError), ((ConfirmOrderYuYingView) this.getMvpView2()).getSubscriptions());
        apiService = ApiService.INSTANCE;
        Observable addressObs = ApiService.fetchAddressDetail();
        onNext = (Action1) (new Action1() {
            @Override
            public final void call(Object it) {
                AddressInfo addressInfo = (AddressInfo) it;
                ConfirmOrderYuYingView view = ConfirmOrderYuYingPresenter.viewOf(ConfirmOrderYuYingPresenter.this);
                // Throws if the lookup emits null, so null never reaches fillAddress.
                Intrinsics.checkExpressionValueIsNotNull(addressInfo, "it");
                view.fillAddress(addressInfo);
            }
        });
        errorFunction = (Function1) ConfirmOrderYuYingPresenter.ErrorAction2.INSTANCE;
        onError = errorFunction == null ? (Action1) null : new Function1Action2(errorFunction);
        RxUtils.subscribeTo(addressObs.subscribe(onNext, onError), ((ConfirmOrderYuYingView) this.getMvpView2()).getSubscriptions());
        apiService = ApiService.INSTANCE;
        // The schedule is fetched with fetchYuyingSchedule for the id taken from the arguments.
        Observable scheduleObs = ApiService.fetchYuyingSchedule(this.getCaregiverId());
        onNext = (Action1) (new Action1() {
            @Override
            public final void call(Object it) {
                ScheduleResult scheduleResult = (ScheduleResult) it;
                // Only the schedule field of the result is forwarded, to addSchedules.
                ConfirmOrderYuYingPresenter.viewOf(ConfirmOrderYuYingPresenter.this).addSchedules(scheduleResult.schedule);
            }
        });
        errorFunction = (Function1) ConfirmOrderYuYingPresenter.ErrorAction3.INSTANCE;
        onError = errorFunction == null ? (Action1) null : new Function1Action2(errorFunction);
        RxUtils.subscribeTo(scheduleObs.subscribe(onNext, onError), ((ConfirmOrderYuYingView) this.getMvpView2()).getSubscriptions());
        // The first quote is for count 1, 365 days and the current moment. There is no argument
        // that overrides these values here.
        this.queryPrice(1, 365, new Date());
    }

    /**
     * Sends a YuyingPriceRequest built from the user id, the caregiver id, count, day and date.
     * The observable returned by responseWrapperLogic is what the loading transformer and the
     * callbacks below consume. Each call adds another subscription, so several quotes can be in
     * flight and arrive in any order.
     */
    public final void queryPrice(int count, int day, Date date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        ApiService apiService = ApiService.INSTANCE;
        long id = this.getCaregiverId();
        Intrinsics.checkParameterIsNotNull(date, "date");
        RequestFactory requestFactory = RequestFactory.INSTANCE;
        UserSession userSession = UserSession.INSTANCE;
        // Read on every call, so each quote carries the session's user id at the moment it is
        // requested.
        long userId = UserSession.getUserId();
        // Constructor order is user id, caregiver id, count, day, date.
        Observable chargeObs = ApiService.responseWrapperLogic(RequestFactory.send((BaseRequest) (new YuyingPriceRequest(userId, id, count, day, date))));
        // Throws if responseWrapperLogic returned null, before compose is reached.
        Intrinsics.checkExpressionValueIsNotNull(chargeObs, "ApiService.send<OrderPri\u2026)).responseWrapperLogic()");
        // The loading transformer reports progress through this presenter, which is passed in as
        // the StateListener.
        Observable priceObs = chargeObs.compose(RxUtils.loadingTransformer((StateListener) this));
        Action1 onNext = (Action1) (new Action1() {
            @Override
            public final void call(Object it) {
                OrderChargeResponse chargeResponse = (OrderChargeResponse) it;
                ConfirmOrderYuYingView view = ConfirmOrderYuYingPresenter.viewOf(ConfirmOrderYuYingPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(chargeResponse, "it");
                // Each charge response goes to bindOrderPrice; a null emission throws one line
                // earlier.
                view.bindOrderPrice(chargeResponse);
            }
        });
        // ErrorAction4 handles failures of every quote, including the first one from onBind.
        Function1 errorFunction = (Function1) ConfirmOrderYuYingPresenter.ErrorAction4.INSTANCE;
        Action1 onError = errorFunction == null ? (Action1) null : new Function1Action2(errorFunction);
        RxUtils.subscribeTo(priceObs.subscribe(onNext, onError), ((ConfirmOrderYuYingView) this.getMvpView2()).getSubscriptions());
    }

    /**
     * date and remark must be non-null, and couponId may be null. The final parameters are
     * captured by the flatMap callback and read only after the address save succeeds.
     */
    public final void submitOrder(String nickName, String mobile, String address, int province, int city, int district, final Date date, final int count, final int days, final Long couponId, final String remark) {
        Intrinsics.checkParameterIsNotNull(nickName, "nickName");
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        Intrinsics.checkParameterIsNotNull(address, "address");
        Intrinsics.checkParameterIsNotNull(date, "date");
        Intrinsics.checkParameterIsNotNull(remark, "remark");
        ApiService apiService = ApiService.INSTANCE;
        // The order insert is built inside flatMap, so it runs only after addAddress emits. An
        // address failure skips the insert and goes to ErrorAction5.
        Observable recordObs = ApiService.addAddress(nickName, mobile, address, province, city, district).flatMap((Func1) (new Func1() {
            @Override
            public final Object call(Object it) {
                long caregiverId;
                IdentifiedEntity entity = (IdentifiedEntity) it;
                ApiService service = ApiService.INSTANCE;
                // The id of the address just saved becomes the address of the new order.
                long addressId = entity.id;
                caregiverId = ConfirmOrderYuYingPresenter.idOf(ConfirmOrderYuYingPresenter.this);
                // The captured values are copied into locals before the request is built, so they
                // can be null-checked and passed in one place.
                Date orderDate = date;
                // The int days are widened to double because the insert request takes a double.
                // For example, 1280 becomes 1280.0.
                double orderDays = days;
                int orderCount = count;
                String orderRemark = remark;
                Long orderCouponId = couponId;
                // Repeats the parameter checks on the captured date and remark before they reach
                // the request.
                Intrinsics.checkParameterIsNotNull(orderDate, "date");
                Intrinsics.checkParameterIsNotNull(orderRemark, "remark");
                RequestFactory requestFactory = RequestFactory.INSTANCE;
                UserSession userSession = UserSession.INSTANCE;
                // Read when the address save completes, not when submitOrder was called.
                long userId = UserSession.getUserId();
                // Argument order is user id, address id, id argument, date, count, remark, days,
                // coupon id. Count comes before days here, unlike the submitOrder parameter list.
                Observable insertObs = ApiService.responseWrapperLogic(RequestFactory.send((BaseRequest) (new OrderInsertYuyingRequest(userId, addressId, caregiverId, orderDate, orderCount, orderRemark, orderDays, orderCouponId))));
                // Throws if no observable was produced; otherwise flatMap subscribes to it in
                // place of the address result.
                Intrinsics.checkExpressionValueIsNotNull(insertObs, "ApiService.send<SingleId\u2026)).responseWrapperLogic()");
                return insertObs;
            }
        }));
        // Loading covers the whole chain, from the address save to the order insert.
        Observable submitObs = recordObs.compose(RxUtils.loadingTransformer((StateListener) this));
        Action1 onNext = (Action1) (new Action1() {
            @Override
            public final void call(Object it) {
                IdentifiedEntity entity = (IdentifiedEntity) it;
                // entity.id here is the id returned by the order insert, not the address id.
                ConfirmOrderYuYingPresenter.viewOf(ConfirmOrderYuYingPresenter.this).openPaymentPage(entity.id);
            }
        });
        Function1 errorFunction = (Function1) ConfirmOrderYuYingPresenter.ErrorAction5.INSTANCE;
        Action1 onError = errorFunction == null ? (Action1) null : new Function1Action2(errorFunction);
        RxUtils.subscribeTo(submitObs.subscribe(onNext, onError), ((ConfirmOrderYuYingView) this.getMvpView2()).getSubscriptions());
    }

    @Override
    public final void clearViewCache() {
        // The null check lets clearing run even if the map was never created.
        if (this.cache != null) {
            this.cache.clear();
        }

    }

    @Override
    public final void onDestroyView() {
        // The base teardown runs first, then the cache is emptied.
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Supplies idProvider's value; super(0) gives the lambda zero parameters.
     */
    final class ArgumentIdProvider extends Lambda implements Function0 {
        ArgumentIdProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Runs at most once on success, since the lazy wrapper keeps the result; the long is
            // boxed on return.
            return ConfirmOrderYuYingPresenter.this.getArguments().getLong("id");
        }
    }

    // Function reference to RxUtils.errorAction, used as an error callback.
    static final class ErrorAction5 extends FunctionReference implements Function1 {
        /**
         * Shared instance used only as the error handler of submitOrder, covering both the address
         * save and the order insert.
         */
        public static final ConfirmOrderYuYingPresenter.ErrorAction5 INSTANCE = new ConfirmOrderYuYingPresenter.ErrorAction5();

        ErrorAction5() {
            // Arity 1: one Throwable argument.
            super(1);
        }

        @Override
        public final KDeclarationContainer getOwner() {
            // Names the package of the referenced function for Kotlin reflection.
            return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
        }

        @Override
        public final Object invoke(Object p1) {
            Throwable error = (Throwable)p1;
            // A null error throws here before handleError runs.
            Intrinsics.checkParameterIsNotNull(error, "p1");
            RxUtils.handleError(error);
            // Returns Unit because Function1 must yield a value for a void target.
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
    static final class ErrorAction4 extends FunctionReference implements Function1 {
        /**
         * Error handler of every queryPrice call.
         */
        public static final ConfirmOrderYuYingPresenter.ErrorAction4 INSTANCE = new ConfirmOrderYuYingPresenter.ErrorAction4();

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
            // Price failures are handled the same way as the other four error paths.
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
         * Error handler of the schedule request in onBind.
         */
        public static final ConfirmOrderYuYingPresenter.ErrorAction3 INSTANCE = new ConfirmOrderYuYingPresenter.ErrorAction3();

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
         * Error handler of the address lookup in onBind.
         */
        public static final ConfirmOrderYuYingPresenter.ErrorAction2 INSTANCE = new ConfirmOrderYuYingPresenter.ErrorAction2();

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
         * Error handler of the unpaid-order check in onBind.
         */
        public static final ConfirmOrderYuYingPresenter.ErrorAction INSTANCE = new ConfirmOrderYuYingPresenter.ErrorAction();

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
            // JVM descriptor: takes a Throwable, returns void.
            return "errorAction(Ljava/lang/Throwable;)V";
        }
    }
}
