/*
 * Singleton function object that sends a Throwable to RxUtils.errorAction and returns Unit.
 * IndexPresenter.updateDate wraps INSTANCE in Function1Action as the error handler of the service
 * date update, so a failed sync is reported and the local date stays as it was. The overrides
 * describe errorAction to Kotlin reflection.
 */
package com.valrelix.sz.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import kotlin.Unit;

final class ServiceDateErrorAction extends FunctionReference implements Function1 {
    public static final ServiceDateErrorAction INSTANCE = new ServiceDateErrorAction();

    ServiceDateErrorAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        // Throws on a null error before errorAction is called.
        Intrinsics.checkParameterIsNotNull(th, "p1");
        RxUtils.errorAction(th);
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

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
    }
}
