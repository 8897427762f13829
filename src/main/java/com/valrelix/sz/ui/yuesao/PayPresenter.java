/*
 * Presenter for a payment screen. onBind asks for the order's pay info for the current user and
 * the "id" fragment argument. It routes the response through CouponSelector, which may preselect
 * the best matching coupon, and then passes the response to the view's onItemSelected. submitPay
 * starts a payment with the chosen pay type, channel, channel type and optional coupon id, and
 * sends the returned charge string to the view's onTextChanged. Both requests go through RxUtils's
 * loading transformer, their subscriptions are registered with the view's subscription collection,
 * and their errors are forwarded to RxUtils.handleError.
 */
package com.valrelix.sz.ui.yuesao;

import android.os.Bundle;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiService;
import unnamed.ChargeInfo;
import rx.functions.Func1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import rx.Observable;
import unnamed.OrderPayInfoRequest;
import unnamed.OrderPayResponse;
import unnamed.PayErrorAction;
import unnamed.PayStartRequest;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.RequestFactory;
import unnamed.RxUtils;
import unnamed.SelectListener;
import unnamed.StateListener;
import rx.Subscription;
import kotlin.Unit;
import unnamed.UserSession;

public final class PayPresenter extends BasePresenter<SelectListener> {

  /**
   * Id passed in the fragment arguments, read on first use.
   */
  private final Lazy idLazy;

  /**
   * The id is not read at construction; getArguments is called on the first getArgumentId call and
   * the value is then cached, so arguments must be attached before onBind or submitPay runs, and
   * later changes to them are not seen.
   */
  public PayPresenter() {
    final class IdInitializer extends Lambda implements Function0 {
      IdInitializer() {
        super(0);
      }

      @Override
      public final Object invoke() {
        final Bundle arguments = PayPresenter.this.getArguments();
        // Bundle.getLong returns 0 when the "id" key is absent.
        return arguments.getLong("id");
      }
    }
    idLazy = LazyKt.lazy((Function0) new IdInitializer());
  }

  private final long getArgumentId() {
    // The lazy value is a boxed Long, so it is unboxed through Number.
    return ((Number) idLazy.getValue()).longValue();
  }

  @Override
  public final void onBind() {
    // The user id comes first and the argument id second in this request; PayStartRequest in
    // submitPay takes them in the reverse order.
    final OrderPayInfoRequest orderPayInfoRequest = new OrderPayInfoRequest(
        UserSession.INSTANCE.currentUserId(), getArgumentId());
    final Observable responseWrapperLogic = ApiService.unwrapResponse(
        RequestFactory.INSTANCE.toObservable(orderPayInfoRequest));
    Intrinsics.checkExpressionValueIsNotNull(responseWrapperLogic, "ApiService.send<OrderPay…)).responseWrapperLogic()");

    //loadingTransformer
    final Observable transformer = ((Observable<?>) responseWrapperLogic.flatMap((Func1) new CouponSelector(this))).compose(RxUtils.INSTANCE.loadingTransformer((StateListener) this));

    // Receives the response after the CouponSelector step, which may already have pushed a coupon
    // to the same view.
    final Action1<OrderPayResponse> action1 = (Action1) new Action1() {
      @Override
      public final void call(Object event) {
        final OrderPayResponse it = (OrderPayResponse) event;
        final SelectListener view = PayPresenter.getView(PayPresenter.this);
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        view.onItemSelected(it);
      }
    };
    // Failures are wrapped in a PayErrorAction around ErrorCallback, which ends in
    // RxUtils.handleError.
    final PayPresenter.ErrorCallback errorCallback = ErrorCallback.INSTANCE;
    final Subscription subscription = transformer.subscribe((Action1<?>) (Action1) action1, (Action1<Throwable>) (errorCallback == null ? null : new PayErrorAction(errorCallback)));
    // Adding the subscription to the view's collection ties the request's lifetime to that view.
    RxUtils.INSTANCE.subscribeTo(subscription, this.getMvpView2().getSubscriptions());
  }

  /**
   * @param payType 支付方式
   */
  public final void submitPay(final int payType, final String channel, final int channelType, Long couponId) {
    // channel must not be null or this call throws before any request is sent; couponId is a boxed
    // Long, so it may be null.
    Intrinsics.checkParameterIsNotNull(channel, "channel");
    // The argument id comes first here, then the user id, followed by the payment fields in the
    // order they were given.
    Observable responseWrapperLogic = ApiService.unwrapResponse(RequestFactory.INSTANCE.toObservable(new PayStartRequest(getArgumentId(), UserSession.INSTANCE.currentUserId(), payType, channel, channelType, couponId)));
    Intrinsics.checkExpressionValueIsNotNull(responseWrapperLogic, "ApiService.send<OrderPay…)).responseWrapperLogic()");
    Observable transformer = responseWrapperLogic.compose(RxUtils.INSTANCE.loadingTransformer((StateListener)this));
    Action1<ChargeInfo> action1 = (Action1) new Action1() {
      @Override
      public final void call(Object event) {
        final ChargeInfo it = (ChargeInfo) event;
        // Only the charge string from the result reaches the view.
        PayPresenter.getView(PayPresenter.this).onTextChanged((((ChargeInfo)it).getCharge()));
      }
    };
    // submitPay uses ErrorCallback2, which behaves like ErrorCallback and forwards to
    // RxUtils.handleError.
    final ErrorCallback2 errorCallback = ErrorCallback2.INSTANCE;
    final Subscription subscription = transformer.subscribe((Action1<?>) (Action1) action1, (Action1<Throwable>) (errorCallback == null ? null : new PayErrorAction(errorCallback)));
    RxUtils.INSTANCE.subscribeTo(subscription, this.getMvpView2().getSubscriptions());
  }

  /**
   * A function-reference object that stands for RxUtils's errorAction. invoke checks that the
   * throwable is non-null, forwards it to handleError and returns Unit, while getOwner, getName
   * and getSignature only describe the target for reflection.
   */
  static final class ErrorCallback extends FunctionReference implements Function1 {
    ErrorCallback() {
      super(1);
    }


    public static final PayPresenter.ErrorCallback INSTANCE = new PayPresenter.ErrorCallback();

    @Override
    public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
    }

    @Override
    public final Object invoke(final Object p1) {
      Throwable th = (Throwable)p1;
      Intrinsics.checkParameterIsNotNull(th, "p1");
      RxUtils.INSTANCE.handleError(th);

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
   * Same behaviour as ErrorCallback; used for the error path of submitPay.
   */
  static final class ErrorCallback2 extends FunctionReference implements Function1 {
    ErrorCallback2() {
      super(1);
    }


    public static final PayPresenter.ErrorCallback2 INSTANCE = new PayPresenter.ErrorCallback2();

    @Override
    public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
    }

    @Override
    public final Object invoke(final Object p1) {
      Throwable th = (Throwable)p1;
      Intrinsics.checkParameterIsNotNull(th, "p1");
      RxUtils.INSTANCE.handleError(th);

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
   * Static accessor that lets CouponSelector, a separate class, read the private lazily loaded id.
   */
  public static final long getPresenterId(PayPresenter presenter) {
    return presenter.getArgumentId();
  }

  /**
   * Static accessor through which the inner callbacks and CouponSelector reach the bound view.
   */
  public static final SelectListener getView(PayPresenter thiz) {
    return thiz.getMvpView2();
  }

  /**
   * Reflection descriptor for the lazily loaded "id" property of this presenter.
   */
  static final KProperty[] idProperties = {
          (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PayPresenter.class), "id", "getId()J"))
  };

  private HashMap cache;

  @Override
  public final void clearViewCache() {
    // The cache may still be null, so it is cleared only after it has been created.
    if (!(cache == null)) cache.clear();
  }

  @Override
  public final void onDestroyView() {
    // The base teardown runs first, then the local cache is emptied.
    super.onDestroyView();
    clearViewCache();
  }
}
