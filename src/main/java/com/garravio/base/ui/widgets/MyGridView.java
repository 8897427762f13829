/*
 * GridView that reports a height fitting all of its rows instead of the height its parent offers.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public final class MyGridView extends GridView {
   // Measures with a huge AT_MOST height so all rows are laid out
   @Override
   protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Only the height spec is replaced; the parent's width spec passes through unchanged.
      super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
   }

   public MyGridView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   public MyGridView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public MyGridView(Context context) {
      super(context);
   }
}
