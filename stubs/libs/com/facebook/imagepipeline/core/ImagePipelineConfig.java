// Stand-in for Fresco (com.facebook.fresco) com.facebook.imagepipeline.core.ImagePipelineConfig.
// Images are always decoded at about the view's size (Glide does so), as Fresco does with
// downsampling on, so the setting is not kept.
package com.facebook.imagepipeline.core;

import android.content.Context;

public class ImagePipelineConfig {
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder setDownsampleEnabled(boolean downsampleEnabled) {
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig();
        }
    }
}
