/*
 * Reacts to LocationDbReadyEvent by refilling the owning SelectAreaFragment's list.
 * AreaEventSubscriber creates it and passes itself in, so the fragment is reached through that
 * subscriber.
 */
package com.valrelix.sz.ui.pub;

import unnamed.LocationDbReadyEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LocationHelper;
import kotlin.Unit;

final class AreaDbCopiedHandler extends Lambda implements Function1 {
    final AreaEventSubscriber subscriber;

    AreaDbCopiedHandler(AreaEventSubscriber subscriber) {
        super(1);
        this.subscriber = subscriber;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkParameterIsNotNull((LocationDbReadyEvent) it, "it");
        SelectAreaFragment fragment = this.subscriber.fragment;
        LocationHelper locationHelper = LocationHelper.INSTANCE;
        // Reloads with the fixed code 103212, the same value SelectAreaFragment.initView falls
        // back to, not with the saved city code.
        fragment.setItems(LocationHelper.getCities(103212));
        return Unit.INSTANCE;
    }
}
