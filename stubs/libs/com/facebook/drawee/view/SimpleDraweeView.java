// Stand-in for Fresco (com.facebook.fresco) com.facebook.drawee.view.SimpleDraweeView, since the served
// Fresco cannot start under Robolectric (see README): an ImageView that shows the image of a Uri itself.
// res:///<id> shows that resource; file, content and android.resource Uris are decoded off the main
// thread (subsampled down to the request's ResizeOptions or the view's size); http(s) Uris load through
// Glide, at the ResizeOptions when set. The actual image is centre-cropped unless the hierarchy says
// otherwise, as in Fresco.
package com.facebook.drawee.view;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SimpleDraweeView extends ImageView {
    private final GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchy(this);
    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor();
    private DraweeController controller;
    /** Counts the images asked for; a decode finishing after a newer request is dropped. */
    private int loadToken;

    public SimpleDraweeView(Context context) {
        this(context, null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public GenericDraweeHierarchy getHierarchy() {
        return hierarchy;
    }

    public DraweeController getController() {
        return controller;
    }

    /**
     * Only an AbstractDraweeController's image request is shown; any other controller clears the
     * image, unlike Fresco, where the controller itself drives what is drawn.
     */
    public void setController(DraweeController draweeController) {
        controller = draweeController;
        ImageRequest request = draweeController instanceof AbstractDraweeController
                ? ((AbstractDraweeController) draweeController).getImageRequest() : null;
        show(request);
    }

    @Override
    public void setImageURI(Uri uri) {
        setController(Fresco.newDraweeControllerBuilder().setOldController(controller)
                .setImageRequest(uri == null ? null : ImageRequestBuilder.newBuilderWithSource(uri).build()).build());
    }

    private void show(ImageRequest request) {
        final int token = ++loadToken;
        Glide.clear(this);
        final Uri uri = request == null ? null : request.getSourceUri();
        String scheme = uri == null ? null : uri.getScheme();
        if (scheme == null) {
            setImageDrawable(null);
            return;
        }
        if ("res".equals(scheme)) {
            setImageResource(Integer.parseInt(uri.getPath().replace("/", "")));
            return;
        }
        ResizeOptions resize = request.getResizeOptions();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            DrawableRequestBuilder<Uri> load = Glide.with(getContext().getApplicationContext()).load(uri);
            if (resize != null) {
                load = load.override(resize.width, resize.height);
            }
            load.into(this);
            return;
        }
        setImageDrawable(null);
        final int width = resize != null ? resize.width : getWidth();
        final int height = resize != null ? resize.height : getHeight();
        final ContentResolver resolver = getContext().getContentResolver();
        DECODER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(resolver, uri, width, height);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (token == loadToken && bitmap != null) {
                            setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /** Decodes the image, halving its size while it stays at least width x height; null when it can't be read. */
    private static Bitmap decode(ContentResolver resolver, Uri uri, int width, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            while (width > 0 && height > 0
                    && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
