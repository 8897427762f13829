// Stand-in for Fresco (com.facebook.fresco) com.facebook.drawee.drawable.ScalingUtils: its ScaleType
// constants, each done by the ImageView scale type of the same effect.
package com.facebook.drawee.drawable;

import android.widget.ImageView;

public class ScalingUtils {

    public interface ScaleType {
        ScaleType FIT_XY = new ImageViewScaleType(ImageView.ScaleType.FIT_XY);
        ScaleType CENTER_CROP = new ImageViewScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public static final class ImageViewScaleType implements ScaleType {
        public final ImageView.ScaleType imageViewScaleType;

        ImageViewScaleType(ImageView.ScaleType imageViewScaleType) {
            this.imageViewScaleType = imageViewScaleType;
        }
    }
}
