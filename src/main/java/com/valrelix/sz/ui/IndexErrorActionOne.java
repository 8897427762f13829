package com.valrelix.sz.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import kotlin.Unit;

/**
 * Error handler for the unpaid-order check; it passes the throwable to RxUtils.errorAction.
 */
final class IndexErrorActionOne extends FunctionReference implements Function1 {
    public static final IndexErrorActionOne INSTANCE = new IndexErrorActionOne();

    IndexErrorActionOne() {
    }

    @Override
    public final Object a(Object obj) {
        Throwable th = (Throwable) obj;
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
