package com.valrelix.sz.ui.pub;

import unnamed.EventMarkerA;
import unnamed.Function0;
import unnamed.Lambda;
import unnamed.RxBus;
import unnamed.Unit;

/**
 * Posts EventMarkerA on the bus; it is the sync callback used by SelectAreaFragment.
 */
final class AreaResetAction extends Lambda implements Function0 {
    public static final AreaResetAction INSTANCE = new AreaResetAction();

    AreaResetAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        RxBus rxBus = RxBus.instance;
        RxBus.post(new EventMarkerA());
        return Unit.INSTANCE;
    }
}
