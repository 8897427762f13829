/*
 * Pushes profile changes to the server through RequestFactory.updateUserInfo and mirrors them into
 * UserSession only after the server reports success. The image path starts in
 * UploadProgressCallback.onSuccess, which calls the static updateImage. Its ImageUpdatedAction
 * reaches the view through the static getView. Birthday updates come straight from the view. Each
 * request's errors go to RxUtils.errorAction through a function-reference object wrapped in
 * Function1Action.
 */
package com.valrelix.sz.ui.mine;

import com.garravio.base.ui.base.BasePresenter;

import java.util.Date;
import java.util.HashMap;

import rx.functions.Action1;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Function1Action;
import unnamed.MineView;
import rx.Observable;
import unnamed.RequestFactory;
import unnamed.RxUtils;
import unnamed.UserSession;

public final class MinePresenter extends BasePresenter<MineView> {
  private HashMap cache;

  public static final MineView getView(MinePresenter presenter) {
    // Static accessor so that classes such as ImageUpdatedAction can reach the view.
    return (MineView)presenter.getMvpView();
  }

  public static final void updateImage(MinePresenter presenter, final String objectKey) {
    // Only the uploaded object key is sent; the other two fields are passed as null.
    Observable observable = RequestFactory.updateUserInfo(null, objectKey, null, 13);
    Action1 onSuccess = new ImageUpdatedAction(presenter, objectKey);
    Function1 errorAction = ImageUpdateErrorAction.INSTANCE;
    Action1 onError = (Action1)(errorAction != null?new Function1Action(errorAction):errorAction);
    // Subscribes through presenter.getMvpView(), so the presenter must still have its view when an
    // upload finishes.
    RxUtils.subscribeTo(observable.subscribe(onSuccess, onError), presenter.getMvpView().getSubscriptions());
  }

  public final void updateBirthday(final Date date) {
    Intrinsics.checkParameterIsNotNull(date, "date");
    // Only the date is sent; image and the other field stay null.
    Observable observable = RequestFactory.updateUserInfo(null, null, date, 11);
    Action1 onSuccess = (Action1)(new Action1() {
      @Override
      public final void call(Object it) {
        // The local birthday changes only after the server accepts it; the refresh then shows the
        // saved value.
        UserSession.saveBirthday(date);
        MinePresenter.getView(MinePresenter.this).refreshUserInfo();
      }
    });
    Function1 errorAction = BirthdayUpdateErrorAction.INSTANCE;
    Action1 onError = (Action1)(errorAction != null?new Function1Action(errorAction):errorAction);
    RxUtils.subscribeTo(observable.subscribe(onSuccess, onError), this.getMvpView().getSubscriptions());
  }

  @Override
  public void clearViewCache() {
    // A cache that was never created is skipped.
    if(this.cache != null) {
      this.cache.clear();
    }

  }

  @Override
  public void onDestroyView() {
    // Base teardown first, then the cache is cleared.
    super.onDestroyView();
    this.clearViewCache();
  }
}
