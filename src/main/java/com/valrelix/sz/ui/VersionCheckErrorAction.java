package com.valrelix.sz.ui;

import rx.functions.Action1;

/**
 * No-op error handler; a failed login info report is ignored with no message.
 */
final class VersionCheckErrorAction<T> implements Action1 {
    public static final VersionCheckErrorAction INSTANCE = new VersionCheckErrorAction<>();

    VersionCheckErrorAction() {
    }

    /**
     * Does nothing, but with an error handler in place subscribe does not throw
     * OnErrorNotImplementedException.
     */
    @Override
    public final void call(Object obj) {
    }
}
