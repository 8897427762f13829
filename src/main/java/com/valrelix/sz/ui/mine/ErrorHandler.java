/*
 * Adapts RxUtils.errorAction to Kotlin's one-argument function type through one shared instance,
 * so it can be passed wherever a Function1 over Throwable is expected. The string and container
 * accessors report the target's name, owner package and JVM signature.
 */
package com.valrelix.sz.ui.mine;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import kotlin.Unit;

// Function reference to RxUtils.errorAction, used as the error callback of subscriptions.
final class ErrorHandler extends FunctionReference implements Function1 {
   public static final ErrorHandler errorHandler = new ErrorHandler();

   ErrorHandler() {
      super(1);
   }

   /**
    * Generic entry point: it casts the argument to Throwable, so any other type throws
    * ClassCastException, then returns Unit because the target itself returns nothing.
    */
   public Object invoke(Object throwable) {
      this.invoke((Throwable)throwable);
      return Unit.INSTANCE;
   }

   public final String b() {
      return "errorAction";
   }

   public final KDeclarationContainer a() {
      return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
   }

   public final String c() {
      return "errorAction(Ljava/lang/Throwable;)V";
   }

   public final void invoke(Throwable p1) {
      Intrinsics.checkParameterIsNotNull(p1, "p1");
      RxUtils.errorAction(p1);
   }
}
