/*
 * Closes the owning IndexCuiRuFragment with a result when the confirmation screen returns data.
 */
package com.valrelix.sz.ui.yuesao;

import android.content.Intent;

import unnamed.ActivityResultDispatcher;
import unnamed.CommonExtensionsKt;

public final class ConfirmResultListener extends ActivityResultDispatcher.ActivityResultAdapter {
  public ConfirmResultListener(ConfirmOrderAction action) {
    super();
    this.action = action;
  }

  final ConfirmOrderAction action;

  @Override
  public final void onResultData(Intent intent) {
    // Goes through action.owner, so the fragment that started the confirmation is the one
    // finished.
    CommonExtensionsKt.finishWithResult(this.action.owner);
  }
}
