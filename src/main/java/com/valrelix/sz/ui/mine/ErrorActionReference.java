package com.valrelix.sz.ui.mine;

import unnamed.RxUtils;
import unnamed.aqa;
import unnamed.are;
import unnamed.aro;
import unnamed.arp;
import unnamed.arz;
import unnamed.asn;

// Function reference to RxUtils.errorAction(Throwable)
final class ErrorActionReference extends aro implements are {
    /**
     * Stateless singleton, shared as the error handler by presenters.
     */
    public static final ErrorActionReference INSTANCE = new ErrorActionReference();

    @Override
    public final asn a() {
        return arz.a(RxUtils.class, "app_prodRelease");
    }

    @Override
    public final Object a(Object obj) {
        Throwable e = (Throwable) obj;
        arp.b(e, "p1");
        RxUtils.errorAction(e);
        // Returns the unit value aqa.a since the wrapped call has no result.
        return aqa.a;
    }

    @Override
    public final String b() {
        return "errorAction";
    }

    @Override
    public final String c() {
        // JVM descriptor: one Throwable parameter, void return.
        return "errorAction(Ljava/lang/Throwable;)V";
    }
}
