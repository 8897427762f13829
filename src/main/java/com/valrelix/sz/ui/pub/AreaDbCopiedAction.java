package com.valrelix.sz.ui.pub;

import unnamed.LocationDbReadyEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.RxBus;
import kotlin.Unit;

/**
 * Posts LocationDbReadyEvent on the bus; it is the sync callback used by SelectAreaFragment.
 */
final class AreaDbCopiedAction extends Lambda implements Function0 {
    /**
     * Stateless, so one instance is shared by every sync.
     */
    public static final AreaDbCopiedAction INSTANCE = new AreaDbCopiedAction();

    AreaDbCopiedAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        RxBus rxBus = RxBus.instance;
        // Every subscriber to LocationDbReadyEvent, including AreaDbCopiedHandler, runs on this
        // post.
        RxBus.post(new LocationDbReadyEvent());
        return Unit.INSTANCE;
    }
}
