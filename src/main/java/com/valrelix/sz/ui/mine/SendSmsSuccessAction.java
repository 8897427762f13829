/*
 * Success handler for LoginPresenter.sendSmsCode: it ignores the response and shows a fixed toast
 * through ToastUtils.show2.
 */
package com.valrelix.sz.ui.mine;

import rx.functions.Action1;
import unnamed.ToastUtils;

final class SendSmsSuccessAction<T> implements Action1 {
  public static final SendSmsSuccessAction INSTANCE = new SendSmsSuccessAction();

  @Override
  public final void call(Object it) {
    ToastUtils.show2((CharSequence) "发送成功");
  }
}
