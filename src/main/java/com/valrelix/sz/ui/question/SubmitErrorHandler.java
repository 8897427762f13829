/*
 * Singleton function object that passes any Throwable to RxUtils.handleError and returns Unit.
 * AddQuestionFragment uses it when submitting a new question fails.
 */
package com.valrelix.sz.ui.question;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import kotlin.Unit;

final class SubmitErrorHandler extends FunctionReference implements Function1 {
    public static final SubmitErrorHandler INSTANCE = new SubmitErrorHandler();

    SubmitErrorHandler() {
        super(1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        // Owner, name and signature describe the referenced errorAction function to Kotlin
        // reflection; invoke does not read them.
        return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a non-null Throwable; a null check failure throws before
        // handleError runs.
        Intrinsics.checkParameterIsNotNull((Throwable) p1, "p1");
        RxUtils.handleError((Throwable) p1);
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
