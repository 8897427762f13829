package com.garravio.base.ui.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view forced square by its width.
 */
public final class SquareImageView extends AppCompatImageView {
   // Height always matches the width
   @Override
   protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // Passes the width spec itself as the width, mode bits included; the incoming height spec is
      // ignored.
      this.setMeasuredDimension(widthMeasureSpec, MeasureSpec.getSize(widthMeasureSpec));
   }

   public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   public SquareImageView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public SquareImageView(Context context) {
      super(context);
   }
}
