/*
 * Configures a ProgressDialog so its count reads in kilobytes, matching UploadProgressCallback,
 * which sets max and progress in KB units. For example, progress 512 and max 2048 display as
 * "512KB/2048KB".
 */
package com.valrelix.sz.ui.mine;

import android.app.ProgressDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ProgressFormatter extends Lambda implements Function1 {
  public static final ProgressFormatter INSTANCE = new ProgressFormatter();

  @Override
  public final Object invoke(Object o) {
    this.invoke((ProgressDialog)o);
    return Unit.INSTANCE;
  }

  public final void invoke(ProgressDialog $receiver) {
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    // In this format, %1d takes the current progress and %2d takes the maximum.
    $receiver.setProgressNumberFormat("%1dKB/%2dKB");
  }

  ProgressFormatter() {
    super(1);
  }
}
