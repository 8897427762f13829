// Stand-in for Fresco (com.facebook.fresco) com.facebook.drawee.generic.GenericDraweeHierarchy: how the
// SimpleDraweeView stand-in scales its actual image.
package com.facebook.drawee.generic;

import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchy {
    private final ImageView view;

    public GenericDraweeHierarchy(ImageView view) {
        this.view = view;
    }

    /**
     * A ScaleType that is not an ImageViewScaleType throws ClassCastException here; Fresco takes
     * any ScaleType.
     */
    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        view.setScaleType(((ScalingUtils.ImageViewScaleType) scaleType).imageViewScaleType);
    }
}
