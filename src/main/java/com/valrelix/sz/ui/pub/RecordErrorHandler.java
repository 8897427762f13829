/*
 * Kotlin function-reference object that forwards a Throwable to RxUtils.errorAction.
 * RecordPresenter wraps its shared INSTANCE in RecordErrorAction as the error callback of the
 * booking request, and getName and getSignature report that target for reflection.
 */
package com.valrelix.sz.ui.pub;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import kotlin.Unit;

final class RecordErrorHandler extends FunctionReference implements Function1 {
    public static final RecordErrorHandler INSTANCE = new RecordErrorHandler();

    RecordErrorHandler() {
        super(1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
    }

    @Override
    public final Object invoke(Object p1) {
        // A non-Throwable argument fails at this cast and a null one at the check below, before
        // errorAction is reached.
        Throwable p10 = (Throwable) p1;
        Intrinsics.checkParameterIsNotNull(p10, "p1");
        RxUtils.errorAction(p10);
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
