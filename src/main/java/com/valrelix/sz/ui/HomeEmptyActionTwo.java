package com.valrelix.sz.ui;

import rx.functions.Action1;

/**
 * No-op error handler; a failed login info report is ignored with no message.
 */
final class HomeEmptyActionTwo<T> implements Action1 {
    public static final HomeEmptyActionTwo INSTANCE = new HomeEmptyActionTwo<>();

    HomeEmptyActionTwo() {
    }

    @Override
    public final void call(Object obj) {
    }
}
