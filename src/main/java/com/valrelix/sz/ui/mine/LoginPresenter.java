/*
 * Drives SMS-code login for a LoginView. sendSmsCode and login each build an Rx chain of
 * ApiService.send, RequestFactory.responseWrapperLogic and RxUtils.loadingTransformer, which gets
 * this presenter as its StateListener. Each subscription goes to RxUtils.subscribeTo together with
 * the view's subscription collection, so a view must be attached when either method is called. In
 * login, saveLoginInfo runs inside the flatMap, between the code check and the login info report.
 */
package com.valrelix.sz.ui.mine;

import android.text.TextUtils;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiService;
import unnamed.BaseRequest;
import org.jetbrains.anko.support.v4.SupportContextUtilsKt;
import rx.functions.Func1;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Function1Action;
import unnamed.LoginView;
import unnamed.FirstLoginEvent;
import rx.Observable;
import unnamed.RequestFactory;
import unnamed.RxBus;
import unnamed.RxUtils;
import unnamed.SmsCheckUserRequest;
import unnamed.SmsLoginRequest;
import unnamed.StateListener;
import unnamed.UserAccount;
import unnamed.UserInfoResponse;
import unnamed.UserSession;

/**
 * Presenter for SMS-code login: sends the code, checks it, stores the returned account, then runs
 * the login info report.
 */
public final class LoginPresenter extends BasePresenter<LoginView> {
  /**
   * May be null; clearViewCache checks for that before clearing.
   */
  private HashMap cache;

  @Override
  public final void onBind() {
    String phone = UserSession.getPhone();
    // TextUtils.isEmpty treats null and "" alike, so neither reaches showPhone.
    if (!TextUtils.isEmpty((CharSequence)phone))
      ((LoginView)this.getMvpView()).showPhone(phone);
  }

  /**
   * Copies the server fields onto a new UserAccount, with the phone taken from the caller rather
   * than from the response, then saves it before telling the view that login succeeded.
   */
  public final void saveLoginInfo(UserInfoResponse it, String phone) {
    UserAccount user = new UserAccount();
    ((UserAccount)user).setId(it.user_id);
    ((UserAccount)user).setPredictDay(it.predict_day);
    ((UserAccount)user).setPhone(phone);
    ((UserAccount)user).setToken(it.token);
    ((UserAccount)user).setStatus(it.status);
    ((UserAccount)user).setNickName(it.nickname);
    ((UserAccount)user).setImage(it.headphoto);
    UserSession.saveUser((UserAccount)user);
    ((LoginView)this.getMvpView()).onLoginSuccess();
    // Any nonzero firsttime, such as 1, counts as a first login; 0 posts no event.
    if (it.firsttime != 0) {
      RxBus.post(new FirstLoginEvent());
    }

  }

  public final void sendSmsCode(String phone) {
    // The loading transformer wraps the request, so the StateListener sees the send start and
    // finish.
    Observable observable = RequestFactory.responseWrapperLogic((Observable)ApiService.send((BaseRequest)(new SmsLoginRequest(phone)))).compose(RxUtils.loadingTransformer((StateListener)this));
    Action1 onSuccess = (Action1)SendSmsSuccessAction.INSTANCE;
    Function1 errorAction = (Function1)SendSmsErrorAction.INSTANCE;
    // The Kotlin error function is adapted to an Rx Action1 so it can be passed to subscribe.
    Action1 onError = (Action1)(errorAction != null?new Function1Action(errorAction):errorAction);
    RxUtils.subscribeTo(observable.subscribe(onSuccess, onError), this.getMvpView().getSubscriptions());
  }

  public final void login(final String phone, String code) {
    // The account is saved inside the mapping step, so it is stored before the login info report
    // starts; a failed check still leaves the user saved.
    Observable observable = RequestFactory.responseWrapperLogic((Observable)ApiService.send((BaseRequest)(new SmsCheckUserRequest(phone, code)))).flatMap((Func1)(new Func1() {
      @Override
      public Object call(Object o) {
        // Bridge for the raw Func1 interface: it casts the emitted item and calls the typed
        // overload below.
        return this.call((UserInfoResponse)o);
      }

      public final Observable call(final UserInfoResponse it) {
        final LoginPresenter presenter = LoginPresenter.this;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        presenter.saveLoginInfo(it, phone);
        // Needs a live context; getCtx reads it from this presenter.
        String packageName = SupportContextUtilsKt.getCtx(LoginPresenter.this).getPackageName();
        Intrinsics.checkExpressionValueIsNotNull(packageName, "ctx.packageName");
        // The login info report goes out with this app's package name.
        return RequestFactory.sendLoginInfo(packageName);
      }
    })).compose(RxUtils.loadingTransformer((StateListener)this));
    // The result of the login info report is ignored; everything visible has already happened in
    // saveLoginInfo.
    Action1 onSuccess = (Action1)LoginSuccessAction.INSTANCE;
    Function1 errorAction = (Function1)LoginErrorAction.INSTANCE;
    Action1 onError = (Action1)(errorAction != null?new Function1Action(errorAction):errorAction);
    RxUtils.subscribeTo(observable.subscribe(onSuccess, onError), this.getMvpView().getSubscriptions());
  }

  @Override
  public void clearViewCache() {
    // Does nothing when the cache was never created.
    if(this.cache != null) {
      this.cache.clear();
    }

  }

  @Override
  public void onDestroyView() {
    // Runs the base teardown first, then drops any cached entries.
    super.onDestroyView();
    this.clearViewCache();
  }
}
