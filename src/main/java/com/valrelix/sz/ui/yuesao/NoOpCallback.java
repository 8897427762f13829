/*
 * Action1 that ignores its argument, used where a callback is required but the value, such as an
 * error, is to be dropped.
 */
package com.valrelix.sz.ui.yuesao;

import rx.functions.Action1;

final class NoOpCallback<T> implements Action1 {

    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void call(final Object v) {
    }


}
