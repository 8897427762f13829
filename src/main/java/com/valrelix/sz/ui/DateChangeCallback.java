/*
 * Action1 that ignores the emitted item and runs its stored no-argument function; IndexPresenter
 * uses it to apply a service date once the server update succeeds.
 */
package com.valrelix.sz.ui;

import rx.functions.Action1;
import kotlin.jvm.functions.Function0;

final class DateChangeCallback<T> implements Action1 {
    final Function0 $action;

    DateChangeCallback(Function0 function0) {
        this.$action = function0;
    }

    @Override
    public final void call(Object obj) {
        this.$action.invoke();
    }
}
