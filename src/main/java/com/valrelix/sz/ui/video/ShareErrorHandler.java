/*
 * A Kotlin function object that forwards a Throwable to RxUtils.errorAction;
 * VideoDetailPresenter.share uses its single INSTANCE as the error callback of the share request.
 */
package com.valrelix.sz.ui.video;

import unnamed.RxUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ShareErrorHandler extends FunctionReference implements Function1 {
    public static final ShareErrorHandler INSTANCE = new ShareErrorHandler();

    ShareErrorHandler() {
        super(1);
    }

    /**
     * getName, getSignature and getOwner describe the referenced function to Kotlin reflection:
     * errorAction, which takes a Throwable, in a package container tied to RxUtils.
     */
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
    public final Unit invoke(Object p1) {
        // Throws if p1 is null, and the cast below fails if p1 is not a Throwable.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        RxUtils.errorAction((Throwable) p1);
        return Unit.INSTANCE;
    }
}
