package com.valrelix.sz.ui.yuesao;

import rx.functions.Action1;

/**
 * No-op success callback used for the order status update path.
 */
final class DetailEmptyAction2<T> implements Action1<Object> {
    public static final DetailEmptyAction2 INSTANCE = new DetailEmptyAction2();

    DetailEmptyAction2() {
    }

    @Override
    public final void call(Object t) {
    }
}
