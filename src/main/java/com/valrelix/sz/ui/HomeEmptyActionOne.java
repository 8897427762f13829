package com.valrelix.sz.ui;

import rx.functions.Action1;

/**
 * No-op success handler; the login info report's result is discarded.
 */
final class HomeEmptyActionOne<T> implements Action1 {
    public static final HomeEmptyActionOne INSTANCE = new HomeEmptyActionOne<>();

    HomeEmptyActionOne() {
    }

    @Override
    public final void call(Object obj) {
    }
}
