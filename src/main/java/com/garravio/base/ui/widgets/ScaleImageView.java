/*
 * ImageView whose height is derived from its measured width and a scale ratio read from the scale
 * attribute.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.valrelix.sz.R;

public final class ScaleImageView extends AppCompatImageView {
   /**
    * Height-to-width ratio; the default of 1 gives a square, as does an absent attribute.
    */
   private float scale = 1.0F;

   // Height is the width times the scale ratio
   @Override
   protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // The superclass pass runs first so ImageView finishes its own measuring before the size is
      // overridden.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // The width spec's size is the width; height example: width 300, scale 0.5 gives 150.
      this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int)((float)MeasureSpec.getSize(widthMeasureSpec) * this.scale + 0.5F));
   }

   public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
      this.scale = array.getFloat(R.styleable.ScaleImageView_scale, 1.0F);
      array.recycle();
   }

   public ScaleImageView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public ScaleImageView(Context context) {
      this(context, (AttributeSet)null);
   }
}
