/*
 * Does nothing with the login info report's result, the last step of LoginPresenter.login.
 */
package com.valrelix.sz.ui.mine;

import rx.functions.Action1;

final class LoginSuccessAction<T> implements Action1 {
  public static final LoginSuccessAction INSTANCE = new LoginSuccessAction();

  @Override
  public final void call(Object it) {
  }
}
