/*
 * Packs RxUtils.errorAction into a singleton Kotlin function object, so it can go where a
 * Function1 is expected, as in ChangeNamePresenter's error path. invoke forwards the Throwable,
 * and the remaining overrides describe the target for Kotlin reflection.
 */
package com.valrelix.sz.ui.mine;

import unnamed.RxUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Function reference to RxUtils.errorAction(Throwable)
public final class ErrorActionReference extends FunctionReference implements Function1 {
    public static final ErrorActionReference INSTANCE = new ErrorActionReference();

    ErrorActionReference() {
        // 1 is the arity, matching the single Throwable parameter.
        super(1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable e = (Throwable) obj;
        // A null argument throws here before errorAction is reached.
        Intrinsics.checkParameterIsNotNull(e, "p1");
        RxUtils.errorAction(e);
        // Returns the unit value Unit.INSTANCE since the wrapped call has no result.
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "errorAction";
    }

    @Override
    public final String getSignature() {
        return "errorAction(Ljava/lang/Throwable;)V";
    }
}
