/*
 * Serves as the error handler for MinePresenter.updateImage, which wraps the shared INSTANCE in
 * Function1Action before subscribing. Its getters report the target's owner, name and JVM
 * signature for Kotlin reflection, and invoke forwards the failure to RxUtils.errorAction and then
 * returns Unit.
 */
package com.valrelix.sz.ui.mine;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import kotlin.Unit;

/**
 * Function reference to RxUtils.errorAction, used for image update errors.
 */
final class ImageUpdateErrorAction extends FunctionReference implements Function1 {
  /**
   * One stateless instance is shared by every image update request.
   */
  public static final ImageUpdateErrorAction INSTANCE = new ImageUpdateErrorAction();

  ImageUpdateErrorAction() {
    super(1);
  }

  @Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinPackage(RxUtils.class, "app_prodRelease");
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
  public final Object invoke(Object o) {
    // A null argument is rejected by the check below before errorAction runs.
    Throwable p1 = (Throwable)o;
    Intrinsics.checkParameterIsNotNull(p1, "p1");
    RxUtils.errorAction(p1);
    return Unit.INSTANCE;
  }
}
