/*
 * Takes the fragment's EventBinder as its receiver and registers AreaDbCopiedHandler for
 * LocationDbReadyEvent; SelectAreaFragment.initView hands it to SubscriberDslKt.subscribe.
 */
package com.valrelix.sz.ui.pub;

import unnamed.EventBinder;
import unnamed.LocationDbReadyEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Registers the handler for LocationDbReadyEvent on the fragment's event binder.
 */
final class AreaEventSubscriber extends Lambda implements Function1 {
    final SelectAreaFragment fragment;

    AreaEventSubscriber(SelectAreaFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object receiver) {
        EventBinder binder = (EventBinder) receiver;
        Intrinsics.checkParameterIsNotNull(binder, "$receiver");
        // The handler keeps this subscriber rather than the fragment and reaches the fragment
        // through its field.
        binder.onEvent(LocationDbReadyEvent.class, new AreaDbCopiedHandler(this));
        return Unit.INSTANCE;
    }
}
