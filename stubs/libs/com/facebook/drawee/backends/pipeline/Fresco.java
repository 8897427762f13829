// Stand-in for Fresco (com.facebook.fresco) com.facebook.drawee.backends.pipeline.Fresco: makes
// controller builders; images are loaded by the SimpleDraweeView stand-in, so the config is not kept.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class Fresco {
    public static void initialize(Context context, ImagePipelineConfig imagePipelineConfig) {
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
