/*
 * Success callback for an answer submission: it shows a fixed success toast and posts a
 * RefreshEvent on RxBus. The emitted value is ignored.
 */
package com.valrelix.sz.ui.question;

import rx.functions.Action1;
import unnamed.RefreshEvent;
import unnamed.RxBus;
import unnamed.ToastUtils;

final class AnswerSuccessAction<T> implements Action1 {
    public static final AnswerSuccessAction INSTANCE = new AnswerSuccessAction();

    AnswerSuccessAction() {
    }

    @Override
    public final void call(Object p1) {
        ToastUtils.show2((CharSequence) "操作成功");
        RxBus.post(new RefreshEvent());
    }
}
