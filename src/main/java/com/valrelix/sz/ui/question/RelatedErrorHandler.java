/*
 * Singleton function object that passes any Throwable to RxUtils.handleError and returns Unit.
 * QuestionDetailPresenter uses it when loading the first answer fails.
 */
package com.valrelix.sz.ui.question;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import kotlin.Unit;

final class RelatedErrorHandler extends FunctionReference implements Function1 {
    public static final RelatedErrorHandler INSTANCE = new RelatedErrorHandler();

    /**
     * Owner, name and signature describe the referenced errorAction function to Kotlin reflection;
     * invoke does not read them.
     */
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
    }

    public final Object invoke(Object p1) {
        // The argument must be a non-null Throwable, or the check throws first.
        Intrinsics.checkParameterIsNotNull((Throwable) p1, "p1");
        RxUtils.handleError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final String getName() {
        return "errorAction";
    }

    public final String getSignature() {
        return "errorAction(Ljava/lang/Throwable;)V";
    }

    RelatedErrorHandler() {
        super(1);
    }
}
