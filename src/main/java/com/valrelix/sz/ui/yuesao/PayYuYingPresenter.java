/*
 * Presenter for a second payment flow that has no coupon handling. onBind requests pay info for
 * the current user and the "id" fragment argument and passes the response directly to the view's
 * onItemSelected. submitPay starts a payment with only a channel and sends the returned charge
 * string to onTextChanged. Both requests use RxUtils's loading transformer, register their
 * subscriptions with the view, and send errors through YuYingErrorAction wrappers to
 * RxUtils.handleError.
 */
package com.valrelix.sz.ui.yuesao;

import android.os.Bundle;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiService;
import unnamed.ChargeInfo;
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
import unnamed.OrderPayResponse;
import unnamed.PayInfoYuyingRequest;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.RequestFactory;
import unnamed.RxUtils;
import unnamed.SelectListener;
import unnamed.StateListener;
import rx.Subscription;
import kotlin.Unit;
import unnamed.UserSession;
import unnamed.YuYingErrorAction;
import unnamed.YuyingPayRequest;

public final class PayYuYingPresenter extends BasePresenter<SelectListener> {

  /**
   * Id passed in the fragment arguments, read on first use.
   */
  private final Lazy idLazy;

  /**
   * getArguments is read on the first getArgumentId call and the value is cached, so the "id"
   * argument must be set before onBind or submitPay runs; Bundle.getLong returns 0 if the key is
   * absent.
   */
  public PayYuYingPresenter() {
    final class IdInitializer extends Lambda implements Function0 {
      IdInitializer() {
        super(0);
      }

      @Override
      public final Object invoke() {
        final Bundle arguments = PayYuYingPresenter.this.getArguments();
        return arguments.getLong("id");
      }
    }
    idLazy = LazyKt.lazy((Function0) new IdInitializer());
  }

  private final long getArgumentId() {
    return ((Number) idLazy.getValue()).longValue();
  }

  @Override
  public final void onBind() {

    // The user id comes before the argument id here; YuyingPayRequest in submitPay takes the
    // argument id first.
    final PayInfoYuyingRequest orderPayInfoRequest = new PayInfoYuyingRequest(
            UserSession.INSTANCE.currentUserId(), getArgumentId());
    final Observable responseWrapperLogic = ApiService.unwrapResponse(
            RequestFactory.INSTANCE.toObservable(orderPayInfoRequest));
    Intrinsics.checkExpressionValueIsNotNull(responseWrapperLogic, "ApiService.send<OrderPay…)).responseWrapperLogic()");

    // Unlike PayPresenter, there is no coupon step, so the response goes straight to the loading
    // transformer.
    final Observable transformer = responseWrapperLogic.compose(RxUtils.INSTANCE.loadingTransformer((StateListener) this));

    final Action1<OrderPayResponse> action1 = (Action1) new Action1() {
      @Override
      public final void call(Object event) {
        final OrderPayResponse temp = (OrderPayResponse) event;
        final SelectListener view = PayYuYingPresenter.getView(PayYuYingPresenter.this);
        Intrinsics.checkExpressionValueIsNotNull(temp, "it");
        view.onItemSelected(temp);
      }
    };

    // Errors from loading pay info end in RxUtils.handleError through ErrorCallback.
    final ErrorCallback errorCallback = ErrorCallback.INSTANCE;
    final Subscription subscription = transformer.
            subscribe((Action1<?>) (Action1) action1, (Action1<Throwable>) (errorCallback == null ? null : new YuYingErrorAction(errorCallback)));
    // Registering the subscription with the view ties the request to the view's lifetime.
    RxUtils.INSTANCE.subscribeTo(subscription, this.getMvpView2().getSubscriptions());

  }

  public final void submitPay(final String channel) {
    // channel must not be null; a null value throws here before a request is built.
    Intrinsics.checkParameterIsNotNull(channel, "channel");
    final Observable responseWrapperLogic = ApiService.unwrapResponse(RequestFactory.INSTANCE.toObservable(new YuyingPayRequest(getArgumentId(), UserSession.INSTANCE.currentUserId(), channel)));
    Intrinsics.checkExpressionValueIsNotNull(responseWrapperLogic, "ApiService.send<OrderPay…)).responseWrapperLogic()");
    final Observable transformer = responseWrapperLogic.compose(RxUtils.INSTANCE.loadingTransformer((StateListener)this));

    final Action1<ChargeInfo> action1 = (Action1) new Action1() {
      @Override
      public final void call(Object event) {
        final ChargeInfo it = (ChargeInfo) event;
        // Only the charge string from the result is passed to the view.
        PayYuYingPresenter.getView(PayYuYingPresenter.this).onTextChanged((((ChargeInfo)it).getCharge()));
      }
    };

    final ErrorCallback2 errorCallback = ErrorCallback2.INSTANCE;
    final Subscription subscription = transformer.subscribe((Action1<?>) (Action1) action1,
            (Action1<Throwable>) (errorCallback == null ? null : new YuYingErrorAction(errorCallback)));
    RxUtils.INSTANCE.subscribeTo(subscription, this.getMvpView2().getSubscriptions());
  }

  /**
   * A function-reference object for RxUtils's errorAction; invoke rejects a null throwable, calls
   * handleError and returns Unit.
   */
  static final class ErrorCallback extends FunctionReference implements Function1 {
    ErrorCallback() {
      super(1);
    }


    public static final PayYuYingPresenter.ErrorCallback INSTANCE = new PayYuYingPresenter.ErrorCallback();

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
   * Same as ErrorCallback; serves the error path of submitPay.
   */
  static final class ErrorCallback2 extends FunctionReference implements Function1 {
    ErrorCallback2() {
      super(1);
    }


    public static final PayYuYingPresenter.ErrorCallback2 INSTANCE = new PayYuYingPresenter.ErrorCallback2();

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
   * Static accessor that the inner callbacks use to reach the bound view.
   */
  public static final SelectListener getView(PayYuYingPresenter thiz) {
    return thiz.getMvpView2();
  }

  static final KProperty[] idProperties = {
          (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PayYuYingPresenter.class), "id", "getId()J"))
  };

  private HashMap cache;

  @Override
  public final void clearViewCache() {
    // The cache is cleared only if it has been created.
    if (!(cache == null)) cache.clear();
  }

  @Override
  public final void onDestroyView() {
    // Base teardown runs before the local cache is cleared.
    super.onDestroyView();
    clearViewCache();
  }
}
