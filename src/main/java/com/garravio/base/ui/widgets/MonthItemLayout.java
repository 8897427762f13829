/*
 * Lays out one page of four square month views in a horizontal row, starting at the current month
 * plus four months per page, and copies each month's day marks from a map keyed by year, then
 * month. The current month and year are read once at construction, and pageIndex must be set
 * before bindData for the page offset to apply. bindData rebuilds the row on each call. When the
 * layout has no width yet, it also schedules itself to run again at the next pre-draw.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import java.util.HashMap;

import org.joda.time.DateTime;

import unnamed.MiscUtils;
import unnamed.MonthWheelView;

public final class MonthItemLayout extends LinearLayoutCompat {
   private final int itemCount = 4;
   public int pageIndex;
   private final int spacingDp = 5;
   private int currentMonth;
   private int currentYear;
   private MonthWheelView[] monthViews;

   public final void bindData(final HashMap<String, HashMap<String, HashMap<String, String>>> data) {
      this.removeAllViews();
      // Width is still zero before the first layout, and the size formula below depends on it.
      if(this.getWidth() == 0) {
         // Bind again once the layout has a width
         ViewTreeObserver.OnPreDrawListener onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
               // The listener removes itself first, so the rebind happens once rather than on
               // every frame.
               MonthItemLayout.this.getViewTreeObserver().removeOnPreDrawListener(this);
               MonthItemLayout.this.bindData(data);
               return true;
            }
         };
         this.getViewTreeObserver().addOnPreDrawListener(onPreDrawListener);
      }

      int lastIndex = this.itemCount - 1;
      if(lastIndex >= 0) {
         int monthNum = 0;

         while(true) {
            // Each side is the width less three gaps of 9dp, split four ways, and the integer
            // division truncates; for example, width 1080 with dpToPx giving 27 yields (1080 - 81)
            // / 4 = 249.
            int size = (int)((this.getWidth() - (this.itemCount - 1) * MiscUtils.dpToPx(this.getContext(), this.spacingDp + 4)) / this.itemCount + 0.5F);
            MonthWheelView monthView = new MonthWheelView(this.getContext());
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(size, size);
            if(monthNum != 0) {
               // The first view has no left margin and the others get 5dp, which is less than the
               // 9dp reserved per gap in the size.
               params.leftMargin = MiscUtils.dpToPx(this.getContext(), this.spacingDp);
            }

            monthView.setLayoutParams(params);
            // Example: in month 11 on page 0, this gives 11, 12, 13 and 14, shown as 11, 12, 1 and
            // 2, with the last two read from next year's data.
            int month = this.currentMonth + monthNum + this.pageIndex * 4;
            int displayMonth;
            if(month > 12) {
               displayMonth = month - 12;
            } else {
               displayMonth = month;
            }

            if(data != null) {
               // Data is keyed by year, then by two-digit month
               HashMap<String, HashMap<String, String>> yearData = data.get(String.valueOf(month > 12 ? this.currentYear + 1 : this.currentYear));
               if(yearData != null) {
                  HashMap<String, String> monthData = yearData.get(displayMonth < 10 ? "0" + displayMonth : String.valueOf(displayMonth));
                  if(monthData != null) {
                     // Marks go onto a freshly created view, so nothing from an earlier bind
                     // carries over.
                     monthView.dayMarks.putAll(monthData);
                  }
               }
            }

            monthView.setMonthText(displayMonth > 12 ? displayMonth - 12 : displayMonth);
            this.monthViews[monthNum] = monthView;
            this.addView(this.monthViews[monthNum]);
            if(monthNum == lastIndex) {
               return;
            }

            ++monthNum;
         }
      }

   }

   public MonthItemLayout(Context context) {
      this(context, (AttributeSet)null);
   }

   public MonthItemLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public MonthItemLayout(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.currentMonth = DateTime.now().monthOfYear().get();
      this.currentYear = DateTime.now().year().get();
      // Fixed at four slots, reused on every bindData call.
      this.monthViews = new MonthWheelView[this.itemCount];
      this.setOrientation(0);
   }

}
