package com.garravio.base.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each string of its adapter as a tag, laid out in rows that wrap at the layout's width.
 */
public final class TagLayout extends ViewGroup {
   private List<String> adapter;

   public TagLayout(Context context) {
      this(context, null);
   }

   public TagLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public final List<String> getAdapter() {
      return this.adapter;
   }

   /**
    * The adapter replaces all tag views at once; a null list throws in the loop.
    */
   public final void setAdapter(List<String> adapter) {
      this.adapter = adapter;
      this.removeAllViews();
      // 6dp sides and half that above and below, e.g. 18px and 9px at density 3.0. Integer halving
      // rounds down: 9px gives 4px.
      int pad = (int)(6 * this.getResources().getDisplayMetrics().density);
      for(String tag : adapter) {
         TextView view = new TextView(this.getContext());
         view.setText(tag);
         view.setPadding(pad, pad / 2, pad, pad / 2);
         this.addView(view);
      }
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      // A tag may be as wide as the layout but no wider, and its height is unconstrained.
      this.measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
      // Width always takes the full spec size; height is the rows' total, limited by the parent's
      // spec.
      this.setMeasuredDimension(width, resolveSize(this.place(width, false), heightMeasureSpec));
   }

   @Override
   protected void onLayout(boolean changed, int l, int t, int r, int b) {
      // Uses the same pass as onMeasure, so the rows laid out match the measured height.
      this.place(r - l, true);
   }

   // Puts the tags left to right and starts a new row where the next one would not fit;
   // returns the height used.
   private int place(int width, boolean layout) {
      int x = 0;
      int y = 0;
      int rowHeight = 0;
      for(int i = 0; i < this.getChildCount(); i++) {
         View child = this.getChildAt(i);
         int w = child.getMeasuredWidth();
         int h = child.getMeasuredHeight();
         // x > 0 lets a tag wider than the row take a row of its own, instead of first opening an
         // empty row.
         if(x > 0 && x + w > width) {
            x = 0;
            y += rowHeight;
            rowHeight = 0;
         }
         if(layout) {
            child.layout(x, y, x + w, y + h);
         }
         x += w;
         rowHeight = Math.max(rowHeight, h);
      }
      // Rows 40 and 50 high return 90; with no children, 0.
      return y + rowHeight;
   }
}
