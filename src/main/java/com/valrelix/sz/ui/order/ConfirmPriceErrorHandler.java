package com.valrelix.sz.ui.order;

import unnamed.DeclarationContainer;
import unnamed.FunctionRef;
import unnamed.NullChecks;
import unnamed.Reflections;
import unnamed.RxUtils;
import unnamed.UnaryFunction;
import unnamed.UnitResult;

/**
 * Function object used as the error callback for the price request. It forwards the Throwable to
 * RxUtils.errorAction.
 */
final class ConfirmPriceErrorHandler extends FunctionRef implements UnaryFunction {
    public static final ConfirmPriceErrorHandler INSTANCE = new ConfirmPriceErrorHandler();

    ConfirmPriceErrorHandler() {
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
    public final DeclarationContainer getOwner() {
        return Reflections.packageOf(RxUtils.class, "app_prodRelease");
    }

    @Override
    public final Object invoke(Object o) {
        Throwable receiver = (Throwable) o;
        // Rejects a null Throwable before it is forwarded.
        NullChecks.checkNotNullParameter(receiver, "p1");
        RxUtils.errorAction(receiver);
        return UnitResult.INSTANCE;
    }
}
