/*
 * Builds a horizontal strip of equally wide image cells from any list, loading each image through
 * Glide and reporting taps to one listener. Each populate call removes every child and rebuilds
 * the row from the list it is given. The listener is read when a tap happens, so setting it after
 * populate still works.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A row that divides its width evenly between the images of its items; each item shows the image
 * at its public "url" field, and a tap reports the item with its index.
 */
public final class DivideLayout extends LinearLayout {
   private ItemClickListener listener;

   public DivideLayout(Context context) {
      this(context, null);
   }

   public DivideLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.setOrientation(HORIZONTAL);
   }

   public final void setItemClickDividerListener(ItemClickListener listener) {
      this.listener = listener;
   }

   public final void populate(final List<?> items) {
      this.removeAllViews();
      // 80 dp in pixels, used as the height of every cell; at density 2.0 each image is 160 px
      // tall.
      int size = (int)(80 * this.getResources().getDisplayMetrics().density);
      for(int i = 0; i < items.size(); i++) {
         // Each click listener keeps its own copy of the position, so a tap on the third image
         // reports index 2 with items.get(2).
         final int index = i;
         ImageView image = new ImageView(this.getContext());
         image.setScaleType(ImageView.ScaleType.CENTER_CROP);
         image.setPadding(4, 4, 4, 4);
         // Width 0 with weight 1 gives each cell an equal share of the row, so three items take a
         // third each.
         this.addView(image, new LayoutParams(0, size, 1.0F));
         // The application context ties the image load to the app's lifecycle instead of the
         // hosting activity's.
         Glide.with(this.getContext().getApplicationContext()).load(urlOf(items.get(i))).into(image);
         image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               if(DivideLayout.this.listener != null) {
                  DivideLayout.this.listener.onItemClick(index, items.get(index));
               }
            }
         });
      }
   }

   /**
    * getField finds only public fields, inherited ones included. An item without a readable "url"
    * field falls back to its string form, so a plain list of URL strings also works.
    */
   private static String urlOf(Object item) {
      try {
         return String.valueOf(item.getClass().getField("url").get(item));
      } catch(ReflectiveOperationException e) {
         return String.valueOf(item);
      }
   }

   public interface ItemClickListener<T> {
      void onItemClick(int index, T data);
   }
}
