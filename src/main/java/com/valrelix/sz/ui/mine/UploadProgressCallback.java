/*
 * Connects an image upload to the progress dialog and the profile update. Progress callbacks scale
 * bytes to kilobytes so they match the dialog's KB format. A failure only closes the dialog after
 * the base handling. On success, the uploaded object key is handed to MinePresenter.updateImage,
 * which saves the image URL once the server accepts it.
 */
package com.valrelix.sz.ui.mine;

import android.app.ProgressDialog;

import com.alibaba.sdk.android.oss.ClientException;
import unnamed.ImageUploader;
import kotlin.jvm.internal.Intrinsics;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public final class UploadProgressCallback extends ImageUploader.UploadCallback {
  final MinePresenter presenter;
  final ProgressDialog dialog;

  @Override
  public final void onProgress(PutObjectRequest req, long progress, long total) {
    Intrinsics.checkParameterIsNotNull(req, "req");
    // Integer division truncates: total 2,560,000 bytes gives a max of 2500, and anything under
    // 1024 bytes gives 0.
    this.dialog.setMax((int)(total / (long)1024));
    // Scaled the same way as max so the two stay comparable; 1,280,000 bytes of 2,560,000 shows
    // 1250 of 2500.
    this.dialog.setProgress((int)(progress / (long)1024));
  }

  @Override
  public final void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
    // The base failure handling runs before the dialog closes.
    super.onFailure(req, clientException, serviceException);
    this.dialog.dismiss();
  }

  @Override
  public final void onSuccess(PutObjectRequest req, PutObjectResult res) {
    Intrinsics.checkParameterIsNotNull(req, "req");
    Intrinsics.checkParameterIsNotNull(res, "res");
    MinePresenter presenter = this.presenter;
    String objectKey = req.getObjectKey();
    // The same key built into the request is reused for the server-side image update.
    Intrinsics.checkExpressionValueIsNotNull(objectKey, "req.objectKey");
    // The image update starts before the dialog is dismissed; the request itself runs
    // asynchronously.
    MinePresenter.updateImage(presenter, objectKey);
    this.dialog.dismiss();
  }

  UploadProgressCallback(MinePresenter presenter, ProgressDialog dialog) {
    this.presenter = presenter;
    this.dialog = dialog;
  }
}
