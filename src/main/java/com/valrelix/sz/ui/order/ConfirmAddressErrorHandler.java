/*
 * Adapts RxUtils.errorAction into a one-argument Kotlin function object, shared through the static
 * INSTANCE, which ConfirmCuiRuOrderPresenter wraps in ConfirmErrorAdapter for errors while loading
 * the address in onBind. getName, getSignature and getOwner describe the wrapped function for
 * Kotlin reflection.
 */
package com.valrelix.sz.ui.order;

import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class ConfirmAddressErrorHandler extends FunctionReference implements Function1 {
    public static final ConfirmAddressErrorHandler INSTANCE = new ConfirmAddressErrorHandler();

    ConfirmAddressErrorHandler() {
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
    public final Object invoke(Object o) {
        Throwable receiver = (Throwable) o;
        // A null error fails here with an exception before errorAction runs; the Unit return
        // satisfies Function1.
        Intrinsics.checkParameterIsNotNull(receiver, "p1");
        RxUtils.errorAction(receiver);
        return Unit.INSTANCE;
    }
}
