package com.valrelix.sz.ui;

import rx.functions.Action1;

/**
 * No-op success handler; the login info report's result is discarded.
 */
final class VersionCheckSuccessAction<T> implements Action1 {
    public static final VersionCheckSuccessAction INSTANCE = new VersionCheckSuccessAction<>();

    VersionCheckSuccessAction() {
    }

    /**
     * Every emitted value, null included, is ignored.
     */
    @Override
    public final void call(Object obj) {
    }
}
