/*
 * Receives the result of the order confirmation screen started by ShortOrderLauncher. When result
 * data arrives, it finishes the short-term fragment through finishWithResult. The returned Intent
 * itself is never read.
 */
package com.valrelix.sz.ui.yuesao;

import android.content.Intent;

import unnamed.ActivityResultDispatcher;
import unnamed.CommonExtensionsKt;

public final class ShortOrderResultListener extends ActivityResultDispatcher.ActivityResultAdapter {
    final ShortOrderLauncher launcher;

    public ShortOrderResultListener(ShortOrderLauncher shortOrderLauncher) {
        this.launcher = shortOrderLauncher;
    }

    @Override
    public final void onResultData(Intent data) {
        CommonExtensionsKt.finishWithResult(this.launcher.fragment);
    }
}
