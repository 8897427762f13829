// Stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss.OSSClient). An upload sends the
// file's bytes in an HTTP POST to <endpoint>/upload/<objectKey> (the backend stand-in keeps them),
// reporting progress as the bytes go out; a non-2xx answer is a ServiceException, an I/O failure a
// ClientException. The credentials are not used to sign.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OSSClient implements OSS {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private final String endpoint;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        String trimmed = endpoint.trim();
        this.endpoint = trimmed.startsWith("http://") || trimmed.startsWith("https://") ? trimmed : "http://" + trimmed;
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        HttpURLConnection connection = null;
        try {
            File file = new File(request.getUploadFilePath());
            long total = file.length();
            String base = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
            URL url = new URL(base + "/upload/" + URLEncoder.encode(request.getObjectKey(), "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(total);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
            long sent = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    sent += n;
                    if (progress != null) {
                        progress.onProgress(request, sent, total);
                    }
                }
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new ServiceException("upload failed with HTTP " + status + ": " + read(connection.getErrorStream()));
            }
            read(connection.getInputStream());
            return new PutObjectResult();
        } catch (IOException e) {
            throw new ClientException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
            final OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        EXECUTOR.execute(() -> {
            try {
                completedCallback.onSuccess(request, putObject(request));
            } catch (ClientException e) {
                completedCallback.onFailure(request, e, null);
            } catch (ServiceException e) {
                completedCallback.onFailure(request, null, e);
            }
        });
        // Unlike the SDK's task, the returned OSSAsyncTask is empty and not tied to the upload: it
        // cannot cancel it, wait for it or give its result, so the outcome comes only through the
        // callback, on one of two shared pool threads.
        return new OSSAsyncTask<>();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
