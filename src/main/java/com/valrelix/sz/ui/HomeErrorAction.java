package com.valrelix.sz.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import kotlin.Unit;

/**
 * Function object that sends a Throwable to RxUtils.errorAction; b, c and a give the name,
 * signature and owner that reflection expects.
 */
final class HomeErrorAction extends FunctionReference implements Function1 {
    public static final HomeErrorAction INSTANCE = new HomeErrorAction();

    HomeErrorAction() {
    }

    @Override
    public final Object a(Object obj) {
        Throwable th = (Throwable) obj;
        // A null throwable fails here instead of inside errorAction.
        Intrinsics.b(th, "p1");
        RxUtils.errorAction(th);
        return Unit.a;
    }

    @Override
    public final String b() {
        return "errorAction";
    }

    @Override
    public final String c() {
        return "errorAction(Ljava/lang/Throwable;)V";
    }

    @Override
    public final KDeclarationContainer a() {
        return Reflection.a(RxUtils.class, "app_prodRelease");
    }
}
