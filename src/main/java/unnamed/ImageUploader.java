/*
 * Compresses image files into the external cache directory and uploads them with the Alibaba OSS
 * SDK. uploadImage does both on the caller's thread and returns the object key, or null on any
 * failure. uploadImageAsync compresses inside an AsyncTask and passes progress and completion to
 * an UploadCallback. Both paths name objects through buildUploadRequest and send through the
 * client that client() builds for each call.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Uploads images through an OSS client made for each upload (client()), on the server setting's
 * address; the bucket and the keys come from string resources.
 */
public final class ImageUploader
{
    static final File cacheDir;
    private static final String bucketName;
    private static final String endpoint;
    static final OSS ossClient;
    
    @Nullable
    public static String uploadImage(@NonNull final File file) {
        try {
            // The cache copy is named from the source File's hashCode, and cacheDir is read once
            // when the class loads.
            final File compressedFile = new File(ImageUploader.cacheDir, String.valueOf(file.hashCode()));
            // The synchronous path bounds the image at 1000 by 1000, while the async path uses 256
            // by 256.
            ImageCompressor.compressImage(file, 1000, 1000, compressedFile);
            final PutObjectRequest uploadRequest = buildUploadRequest(compressedFile);
            // putObject blocks until the upload ends and throws on client or service errors, which
            // the catch turns into a null return.
            client().putObject(uploadRequest);
            // The cache copy is deleted only after a successful upload; if an exception is thrown
            // it stays in the cache.
            compressedFile.delete();
            return uploadRequest.getObjectKey();
        }
        catch (Exception ex) {
            // Any failure, in compression or in the upload, ends here: it is logged and the caller
            // sees only null.
            Logger.e(ex, "");
            return null;
        }
    }
    
    public static void uploadImageAsync(final File file, final UploadCallback uploadCallback) {
        new AsyncTask() {
            private final int width = 256;
            private final int height = 256;
            
            private Void compressAndUpload(final File... files) {
                final File source = files[0];
                final File compressedFile = new File(ImageUploader.cacheDir, String.valueOf(source.hashCode()));
                try {
                    ImageCompressor.compressImage(source, this.width, this.height, compressedFile);
                }
                catch (Exception ex) {
                    // A compression error goes through the same onFailure as an upload error, with
                    // a null request and the cause wrapped in a ClientException. This call runs on
                    // the AsyncTask worker thread, and no upload starts.
                    uploadCallback.onFailure(null, new ClientException(ex), null);
                    return null;
                }
                final PutObjectRequest uploadRequest = buildUploadRequest(compressedFile);
                // Progress goes to the callback's own onProgress, which does nothing unless a
                // subclass overrides it.
                uploadRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public final void onProgress(final PutObjectRequest o, final long currentSize, final long totalSize) {
                        uploadCallback.onProgress((PutObjectRequest)o, currentSize, totalSize);
                    }
                });
                // asyncPutObject returns at once, and the callback's onSuccess or onFailure
                // follows when the SDK finishes. This path does not delete the cache copy.
                client().asyncPutObject(uploadRequest, uploadCallback);
                return null;
            }
            
            @Override
            protected final Object doInBackground(final Object[] params) {
                return compressAndUpload((File[])params);
            }
        }.execute((Object[])new File[] { file });
    }
    
    static PutObjectRequest buildUploadRequest(final File file) {
        // The key is the millisecond clock followed by MiscUtils.randomString(), so two uploads in
        // the same millisecond differ only by the random part.
        final String objectKey = System.currentTimeMillis() + MiscUtils.randomString();
        return new PutObjectRequest(ImageUploader.bucketName, objectKey, file.getPath());
    }
    
    /**
     * The client of an upload: its endpoint is the server setting's address (Endpoint.base), read
     * when the upload starts, since the server stands for the object store too.
     */
    static OSS client() {
        final Context applicationContext = AppContextHolder.application.getApplicationContext();
        // The access key id and secret are read from string resources on each call and given to
        // the SDK as plain-text credentials.
        return new OSSClient(applicationContext, Endpoint.base(), new OSSPlainTextAKSKCredentialProvider(applicationContext.getString(ResourceIds.StringIds.accessKeyId), applicationContext.getString(ResourceIds.StringIds.accessKeySecret)));
    }

    static {
        // Runs once at class load and needs AppContextHolder.application to be set already.
        // getExternalCacheDir can return null, and new File(null, name) then treats name as a path
        // on its own.
        final Context applicationContext = AppContextHolder.application.getApplicationContext();
        cacheDir = applicationContext.getExternalCacheDir();
        bucketName = applicationContext.getString(ResourceIds.StringIds.bucketName);
        // Photos go to the app's server (the server setting), which keeps them under their keys.
        endpoint = Endpoint.base();
        ossClient = new OSSClient(applicationContext, ImageUploader.endpoint, new OSSPlainTextAKSKCredentialProvider(applicationContext.getString(ResourceIds.StringIds.accessKeyId), applicationContext.getString(ResourceIds.StringIds.accessKeySecret)));
    }
    
    /**
     * The default callback shows a toast on failure and on success and ignores progress.
     * uploadImageAsync may call onFailure with a null request.
     */
    public static class UploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult>
    {
        public void onProgress(@NonNull final PutObjectRequest request, final long currentSize, final long totalSize) {
        }
        
        @Override
        public void onFailure(final PutObjectRequest request, final ClientException clientException, final ServiceException serviceException) {
            ToastUtils.show2("\u4e0a\u4f20\u5931\u8d25");
        }
        
        @Override
        public void onSuccess(@NonNull final PutObjectRequest request, @NonNull final PutObjectResult result) {
            ToastUtils.show2("\u4e0a\u4f20\u6210\u529f");
        }
    }
}
