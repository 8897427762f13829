/*
 * Wraps RxUtils.errorAction as a one-argument Kotlin function object, so the cancel branch of
 * YueSaoDetailPresenter.toggleCollect can pass it, inside CallForwarderFourteen, as its error
 * callback. Everyone shares the single INSTANCE. invoke casts its argument to Throwable, rejects
 * null, forwards it and returns Unit.
 */
package com.valrelix.sz.ui.yuesao;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import kotlin.Unit;

final class CollectCancelErrorHandler extends FunctionReference implements Function1 {
    public static final CollectCancelErrorHandler INSTANCE = new CollectCancelErrorHandler();

    CollectCancelErrorHandler() {

        super(1);
    }

    @Override
    public final String getName() {
        return "errorAction";
    }

    @Override
    public final String getSignature() {
        return "errorAction(Ljava/lang/Throwable;)V";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
    }

    @Override
    public final Object invoke(Object p1) {
        Throwable th = (Throwable) p1;
        // A null argument throws here, so errorAction is not reached and the caller gets an
        // exception instead.
        Intrinsics.checkParameterIsNotNull(th, "p1");
        RxUtils.errorAction(th);
        return Unit.INSTANCE;
    }
}
