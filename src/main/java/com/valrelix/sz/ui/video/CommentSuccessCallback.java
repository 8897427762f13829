/*
 * A shared Rx callback that ignores the emitted value and only shows a fixed toast confirming that
 * a comment was posted.
 */
package com.valrelix.sz.ui.video;

import unnamed.ToastUtils;
import rx.functions.Action1;

final class CommentSuccessCallback<T> implements Action1<Object> {
    public static final CommentSuccessCallback INSTANCE = new CommentSuccessCallback();

    CommentSuccessCallback() {
    }

    @Override
    public final void call(Object it) {
        ToastUtils.show("评论成功");
    }
}
