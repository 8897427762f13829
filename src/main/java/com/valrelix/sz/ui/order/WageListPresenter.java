/*
 * Loads two wage plan lists for one order and shows them together once both have arrived. onBind
 * reads the order id from the arguments and builds two fetchWageList requests that differ only in
 * the last argument (1 for paying, 2 for payed). Each request asks for a page of Integer.MAX_VALUE
 * items, so one page holds every item. ListZipper combines the two responses into an array of item
 * lists, and the subscriber passes each list to its own view callback. Loading state goes through
 * this presenter as a StateListener, and errors go to RxUtils.handleError through ErrorHandler.
 */
package com.valrelix.sz.ui.order;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.List;

import unnamed.AddressChangeListener;
import rx.functions.Action1;
import unnamed.ApiService;
import unnamed.OrderErrorAction;
import kotlin.jvm.internal.FunctionReference;
import rx.functions.Func2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import rx.Observable;
import unnamed.PageInfo;
import unnamed.PayPlanListResponse;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import unnamed.StateListener;
import kotlin.Unit;

public final class WageListPresenter extends BasePresenter<AddressChangeListener> {

    /**
     * Gives the anonymous subscriber a way to reach the bound view.
     */
    public static final AddressChangeListener viewOf(WageListPresenter presenter) {
        return presenter.getMvpView();
    }

    @Override
    public final void onBind() {
        // Bundle.getLong returns 0 when "id" is absent, so both requests would then go out with
        // order id 0.
        long orderId = getArguments().getLong("id");

        Observable<PayPlanListResponse> payingObservable =
                ApiService.INSTANCE.fetchWageList(new PageInfo(Integer.MAX_VALUE), orderId, 1);

        Observable<PayPlanListResponse> payedObservable =
                ApiService.INSTANCE.fetchWageList(new PageInfo(Integer.MAX_VALUE), orderId, 2);

        // Both requests are zipped into one emission holding the two item lists
        RxUtils.bindTo(Observable.zip(payingObservable, payedObservable, ListZipper.INSTANCE)
                .compose(RxUtils.loadingTransformer((StateListener) this))
                .subscribe(new Action1() {
                    @Override
                    public final void call(Object obj) {
                        // The array comes from ListZipper, and its order follows the zip
                        // arguments: index 0 holds the paying items and index 1 the payed items.
                        List<PayPlanListResponse.PayPlanItem>[] list = (List[])obj;
                        viewOf(WageListPresenter.this).onAddressesLoaded(list[0]);
                        viewOf(WageListPresenter.this).onAddressesChanged(list[1]);
                    }
                }, (Action1) new OrderErrorAction(ErrorHandler.INSTANCE)),
                getMvpView().getSubscriptions());
    }

    private HashMap viewCache;

    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        // The superclass teardown runs before the cache is cleared.
        super.onDestroyView();
        clearViewCache();
    }


    /**
     * A Function1 that passes a Throwable to RxUtils.handleError and returns Unit. It is wrapped
     * in OrderErrorAction to act as the error callback in onBind, and it reports itself as
     * errorAction.
     */
    static final class ErrorHandler extends FunctionReference implements Function1 {
        public static final ErrorHandler INSTANCE = new ErrorHandler();

        ErrorHandler() {
            super(1);
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
        }

        @Override
        public final Object invoke(Object obj) {
            Throwable p1 = (Throwable) obj;
            // A null throwable fails here and never reaches handleError.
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

    /**
     * A stateless combiner for the zip, shared through INSTANCE. It casts both inputs to
     * PayPlanListResponse and drops everything except their data lists.
     */
    static final class ListZipper<T1, T2, R> implements Func2<T1, T2, R> {
        public static final ListZipper INSTANCE = new ListZipper();

        @Override
        public final R call(T1 first, T2 second) {
            PayPlanListResponse paying = (PayPlanListResponse) first;
            PayPlanListResponse payed = (PayPlanListResponse) second;
            // Paying goes first and payed second; the subscriber in onBind depends on this order.
            return (R)(new List[]{paying.data, payed.data});
        }
    }

}
