/*
 * Singleton function object that forwards a Throwable to RxUtils.errorAction and returns Unit.
 * HomePresenter wraps INSTANCE in Function1Action and uses it as the error handler of the city
 * config request. The name, signature and owner overrides describe the referenced errorAction
 * function to Kotlin reflection.
 */
package com.valrelix.sz.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import kotlin.Unit;

final class CityConfigErrorAction extends FunctionReference implements Function1 {
    public static final CityConfigErrorAction INSTANCE = new CityConfigErrorAction();

    CityConfigErrorAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        // A null error throws here, before it ever reaches errorAction.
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
