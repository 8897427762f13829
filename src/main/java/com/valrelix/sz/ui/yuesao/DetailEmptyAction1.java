package com.valrelix.sz.ui.yuesao;

import rx.functions.Action1;

/**
 * No-op success callback used when a collect request succeeds.
 */
final class DetailEmptyAction1<T> implements Action1<Object> {
    public static final DetailEmptyAction1 INSTANCE = new DetailEmptyAction1();

    DetailEmptyAction1() {
    }

    @Override
    public final void call(Object t) {
    }
}
