package com.valrelix.sz.ui.yuesao;

import rx.functions.Action1;

/**
 * No-op success callback used when a collect-cancel request succeeds.
 */
final class CollectCancelSuccessAction<T> implements Action1<Object> {
    /**
     * Stateless, so one shared instance serves all calls.
     */
    public static final CollectCancelSuccessAction INSTANCE = new CollectCancelSuccessAction();

    CollectCancelSuccessAction() {
    }

    @Override
    public final void call(Object t) {
    }
}
