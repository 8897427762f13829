/*
 * Draws a sixteen-spoke radar chart: a filled background polygon, a filled polygon whose vertices
 * sit at each value's percentage of the radius, white spokes, and a label with its number at each
 * spoke's tip. Labels come from a string array resource at construction, and values come from
 * setInArray, which also turns drawing on; before that call onDraw draws nothing. The chart is
 * centered in the view, and its radius is about a quarter of the width. Both values and labels
 * need at least sixteen entries, because every loop runs indices 0 to 15.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.valrelix.sz.R;
import unnamed.MiscUtils;

public final class PercentageView extends View {
   private final Paint backgroundPaint = new Paint(1);
   private final Paint dataPaint = new Paint(1);
   private final Paint gridPaint = new Paint(1);
   /**
    * One text paint serves both label and value, and its color is switched before each drawText.
    */
   private final Paint labelPaint = new TextPaint(1);
   /**
    * Field initializers run after View's constructor returns, so getContext() is already available
    * to dpToPx here.
    */
   private final int defaultRadius = this.dpToPx(40);
   private final int defaultColor = Color.parseColor("#D0A1F1");
   private int bgColor = this.defaultColor;
   /**
    * Sets only the angular step, 360 / 16 = 22.5 degrees; each loop stops at index 15 whatever
    * this holds.
    */
   private int sides = 16;
   private String[] labels;
   private final Path backgroundPath = new Path();
   private final Path dataPath = new Path();
   /**
    * False until setInArray is first called.
    */
   private boolean hasData;
   /**
    * Sixteen zeros, kept when setInArray gets null or an empty array, which collapses the value
    * polygon to the center.
    */
   private Integer[] values = new Integer[]{Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0)};
   /**
    * 7dp gap between a spoke tip and its text.
    */
   private int labelGap = this.dpToPx(7);

   @Override
   protected final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if(this.hasData) {
         // Background polygon
         int width = this.getWidth();
         // Radius is (width - width / 2) / 2; for a width of 400 that is (400 - 200) / 2 = 100
         // pixels.
         float radius = (float)(width - this.getWidth() / 2) * 1.0F / 2.0F;
         this.backgroundPath.reset();
         // The path starts at the top vertex, which the loop reaches again at index 0.
         this.backgroundPath.moveTo((float)width * 1.0F / 2.0F, (float)(this.getHeight() / 2) - radius);
         int index = 0;

         while(true) {
            float angle = 360.0F / (float)this.sides * (float)index;
            // The constant converts degrees to radians. x grows with sin and y shrinks with cos,
            // so 0 degrees points straight up and angles run clockwise on screen.
            float x = (float)(width / 2) + (float)(radius * Math.sin(0.017453292519943295D * (double)angle));
            float y = (float)(this.getHeight() / 2) - (float)(radius * Math.cos(0.017453292519943295D * (double)angle));
            this.backgroundPath.lineTo(x, y);
            if(index == 15) {
               break;
            }

            ++index;
         }

         this.backgroundPath.close();
         canvas.drawPath(this.backgroundPath, this.backgroundPaint);

         // Value polygon, each value is a percentage of the radius
         int dataWidth = this.getWidth();
         float dataRadius = (float)(dataWidth - this.getWidth() / 2) * 1.0F / 2.0F;
         this.dataPath.reset();
         // Value 0 also starts at the top, scaled to its percentage of the radius.
         this.dataPath.moveTo((float)dataWidth * 1.0F / 2.0F, (float)this.getHeight() * 1.0F / 2.0F - dataRadius / 100.0F * (float)this.values[0].intValue());
         int dataIndex = 0;

         while(true) {
            // Angles run 360, 337.5, 315 and so on, so values go counterclockwise from the top,
            // opposite to the background loop; the shape matches because the background is
            // regular.
            float angle = 360.0F - 360.0F / (float)this.sides * (float)dataIndex;
            // Example: radius 100 and value 50 put the vertex 50 pixels from the center, and a
            // value above 100 reaches past the background edge.
            float distance = dataRadius / 100.0F * (float)this.values[dataIndex].intValue();
            float x = (float)(dataWidth / 2) + (float)(distance * Math.sin(0.017453292519943295D * (double)angle));
            float y = (float)(this.getHeight() / 2) - (float)(distance * Math.cos(0.017453292519943295D * (double)angle));
            this.dataPath.lineTo(x, y);
            if(dataIndex == 15) {
               break;
            }

            ++dataIndex;
         }

         this.dataPath.close();
         canvas.drawPath(this.dataPath, this.dataPaint);

         // Spokes from the center
         int gridWidth = this.getWidth();
         float gridRadius = (float)(gridWidth - this.getWidth() / 2) * 1.0F / 2.0F;
         int gridIndex = 0;

         while(true) {
            float angle = 360.0F / (float)this.sides * (float)gridIndex;
            float x = (float)(gridWidth / 2) + (float)(gridRadius * Math.sin(0.017453292519943295D * (double)angle));
            float y = (float)(this.getHeight() / 2) - (float)(gridRadius * Math.cos(0.017453292519943295D * (double)angle));
            // Spokes are not scaled by value; each runs from the center to a background vertex.
            canvas.drawLine((float)gridWidth * 1.0F / 2.0F, (float)this.getHeight() * 1.0F / 2.0F, x, y, this.gridPaint);
            if(gridIndex == 15) {
               break;
            }

            ++gridIndex;
         }

         // Labels with their values around the edge
         int labelWidth = this.getWidth();
         float labelRadius = (float)(labelWidth - this.getWidth() / 2) * 1.0F / 2.0F;
         int labelIndex = 0;

         while(true) {
            // Uses the same counterclockwise angles as the value polygon, so label i sits at the
            // tip of value i's spoke.
            float angle = 360.0F - 360.0F / (float)this.sides * (float)labelIndex;
            float x = (float)(labelWidth / 2) + (float)(labelRadius * Math.sin(0.017453292519943295D * (double)angle));
            float y = (float)(this.getHeight() / 2) - (float)(labelRadius * Math.cos(0.017453292519943295D * (double)angle));
            String label = this.labels[labelIndex];
            String data = String.valueOf(this.values[labelIndex].intValue());
            float labelTextWidth = this.labelPaint.measureText(label);
            float textHeight = this.labelPaint.descent() - this.labelPaint.ascent();
            float dataTextWidth = this.labelPaint.measureText(data);
            // The text starts centered on the tip horizontally, with its vertical center on the
            // tip.
            float textX = x - labelTextWidth / 2.0F;
            float textY = y + textHeight / 2.0F;
            if(angle > 180.0F && angle < 360.0F) {
               // On the left half the label and value end labelGap left of the tip, because textX
               // becomes x - labelWidth - valueWidth - labelGap.
               textX -= dataTextWidth + labelTextWidth / 2.0F + (float)this.labelGap;
            } else if(angle > 0.0F && angle < 180.0F) {
               // On the right half the text starts labelGap right of the tip.
               textX += labelTextWidth / 2.0F + (float)this.labelGap;
            }

            if(angle < 90.0F || angle > 270.0F) {
               // In the upper half the baseline moves up to the tip, so the text sits above it.
               textY -= textHeight / 2.0F;
            }

            // These equality tests hold because every angle is an exact multiple of 22.5, which
            // float represents exactly; 180 is the bottom spoke and 360 the top.
            if(angle == 180.0F) {
               textY += (float)this.labelGap;
            } else if(angle == 360.0F) {
               textY -= (float)this.labelGap;
            }

            // At the side spokes, where 90 is right and 270 is left, the text is raised by a
            // quarter of its height.
            if(angle == 90.0F || angle == 270.0F) {
               textY -= textHeight / 4.0F;
            }

            if(angle == 90.0F) {
               // The right spoke also moves 20dp left, on top of the right-half offset.
               textX -= (float)MiscUtils.dpToPx(this.getContext(), 20);
            }

            this.labelPaint.setColor(Color.parseColor("#999999"));
            canvas.drawText(label, textX, textY, this.labelPaint);
            this.labelPaint.setColor(Color.parseColor("#9556BF"));
            // The value is drawn directly after the label, in a different color.
            canvas.drawText(data, textX + labelTextWidth, textY, this.labelPaint);
            if(labelIndex == 15) {
               return;
            }

            ++labelIndex;
         }
      }
   }

   private int dpToPx(int dp) {
      // Rounds to the nearest pixel; at density 2.625, 7dp gives 18.375 + 0.5, truncated to 18.
      return (int)(this.getContext().getResources().getDisplayMetrics().density * (float)dp + 0.5F);
   }

   private void initPaints() {
      this.backgroundPaint.setColor(this.bgColor);
      this.backgroundPaint.setStrokeWidth(1.0F);
      this.backgroundPaint.setAntiAlias(true);
      this.backgroundPaint.setStyle(Paint.Style.FILL);
      this.dataPaint.setColor(Color.parseColor("#FFC001"));
      this.dataPaint.setStrokeWidth(1.0F);
      this.dataPaint.setAntiAlias(true);
      this.dataPaint.setStyle(Paint.Style.FILL);
      // -1 is opaque white.
      this.gridPaint.setColor(-1);
      this.gridPaint.setStrokeWidth(2.0F);
      this.gridPaint.setAntiAlias(true);
      this.gridPaint.setStyle(Paint.Style.FILL);
      // Label size is 14sp, scaled by the user's font setting.
      this.labelPaint.setTextSize(TypedValue.applyDimension(2, 14.0F, this.getResources().getDisplayMetrics()));
   }

   private void loadLabels() {
      // One label per spoke, read once at construction.
      this.labels = this.getResources().getStringArray(R.array.yeosao_info);
   }

   public final void setBgColor(int color) {
      this.bgColor = color;
      // The paint is updated directly because initPaints runs only in the constructors; no redraw
      // is requested here.
      this.backgroundPaint.setColor(color);
   }

   public final void setInArray(Integer[] arr) {
      // Null or empty input keeps the previous values but still turns drawing on.
      if(arr != null && arr.length != 0) {
         // The caller's array is kept as is, so later changes to it show at the next draw.
         this.values = arr;
      }

      this.hasData = true;
      this.invalidate();
   }

   public PercentageView(Context context) {
      super(context);
      this.loadLabels();
      this.initPaints();
   }

   public PercentageView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.loadLabels();
      this.initPaints();
   }

   public PercentageView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.loadLabels();
      this.initPaints();
   }
}
