/*
 * Result listener registered by SubmitClickAction. When the started screen delivers result data,
 * it finishes the owning SearchEmptyListFragment's screen through finishWithResult, passing no
 * extra values.
 */
package com.valrelix.sz.ui.pub;

import android.content.Intent;

import unnamed.ActivityResultDispatcher;
import unnamed.CommonExtensionsKt;

public final class SubmitResultCallback extends ActivityResultDispatcher.ActivityResultAdapter {

    final SubmitClickAction action;

    public SubmitResultCallback(SubmitClickAction action) {
        this.action = action;
    }

    @Override
    public final void onResultData(Intent data) {
        CommonExtensionsKt.finishWithResult(action.owner);
    }

}
