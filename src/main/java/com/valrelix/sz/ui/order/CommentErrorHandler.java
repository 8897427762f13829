/*
 * Adapts RxUtils.errorAction into a one-argument Kotlin function object, shared through the static
 * INSTANCE, which CommentPresenter wraps in OrderErrorAction to handle errors on the comment
 * request sent without images. getName, getSignature and getOwner describe the wrapped function
 * for Kotlin reflection.
 */
package com.valrelix.sz.ui.order;

import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class CommentErrorHandler extends FunctionReference implements Function1 {
    public static final CommentErrorHandler INSTANCE = new CommentErrorHandler();

    CommentErrorHandler() {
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
        // Fails with an exception on a null error before errorAction runs; returning Unit.INSTANCE
        // satisfies the Function1 contract.
        Intrinsics.checkParameterIsNotNull(receiver, "p1");
        RxUtils.errorAction(receiver);
        return Unit.INSTANCE;
    }
}
