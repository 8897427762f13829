/*
 * Shared no-op Action1 used as onNext after a collect insert, so the response value is discarded.
 */
package com.valrelix.sz.ui.yuesao;

import rx.functions.Action1;

final class CollectSuccessAction<T> implements Action1<Object> {
    public static final CollectSuccessAction INSTANCE = new CollectSuccessAction();

    CollectSuccessAction() {
    }

    @Override
    public final void call(Object t) {
    }
}
