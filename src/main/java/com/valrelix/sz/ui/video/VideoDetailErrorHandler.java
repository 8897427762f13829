/*
 * A Kotlin function object that sends a Throwable to RxUtils.errorAction;
 * VideoDetailPresenter.onBind wraps its single INSTANCE as the error callback of the video detail
 * request.
 */
package com.valrelix.sz.ui.video;

import unnamed.RxUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class VideoDetailErrorHandler extends FunctionReference implements Function1 {
    public static final VideoDetailErrorHandler INSTANCE = new VideoDetailErrorHandler();

    VideoDetailErrorHandler() {
        super(1);
    }

    /**
     * The name, signature and owner identify the referenced errorAction(Throwable) function to
     * Kotlin reflection, with the owner being a package container resolved through RxUtils.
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
        // A null p1 throws here, and a p1 that is not a Throwable fails the cast on the next line.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        RxUtils.errorAction((Throwable) p1);
        return Unit.INSTANCE;
    }
}
