// Stand-in for Fresco (com.facebook.fresco) com.facebook.imagepipeline.core.ImagePipelineConfig.
package com.facebook.imagepipeline.core;

import android.content.Context;

public class ImagePipelineConfig {
    private final boolean downsampleEnabled;

    private ImagePipelineConfig(Builder builder) {
        downsampleEnabled = builder.downsampleEnabled;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Images are always decoded at about the view's size (Glide does so), as Fresco does with downsampling on. */
    public boolean isDownsampleEnabled() {
        return downsampleEnabled;
    }

    public static class Builder {
        private boolean downsampleEnabled;

        public Builder setDownsampleEnabled(boolean downsampleEnabled) {
            this.downsampleEnabled = downsampleEnabled;
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
