/*
 * A TextView that, when its dot flag is on, paints a filled circle after the normal text drawing.
 * onMeasure caches the measured size, and onDraw places the circle from those cached values, so
 * the dot follows the latest measure pass. setSize changes the circle and requests a redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

public final class BadgeTextView extends TextView{
    private final Paint dotPaint;
    private int measuredWidth;
    private int measuredHeight;
    private int dotMarginStart;
    private int dotMarginTop;
    private int dotSize;
    private boolean showDot;
    private final int marginDp;
    private final int dotSizeDp;
    private boolean dotAtEnd;

    public BadgeTextView(Context context) {
        super(context);
        this.marginDp = 10;
        this.dotSizeDp = 4;
        this.dotPaint = new Paint(1);
        this.dotMarginStart = MiscUtils.dpToPx(this.getContext(), this.marginDp);
        this.dotMarginTop = MiscUtils.dpToPx(this.getContext(), 14);
        this.dotSize = MiscUtils.dpToPx(this.getContext(), this.dotSizeDp);
        this.dotPaint.setColor(-65536);
    }


    @Override
    protected final void onDraw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        super.onDraw(canvas);
        if(this.showDot) {
            // Default placement is offset from the view's centre: right by dotMarginStart and up
            // by dotMarginTop. Example: a 200 by 100 px view with margins of 30 and 42 px gives a
            // centre of (130, 8).
            float cx = (float)this.measuredWidth * (float) 1/ (float) 2 + (float)this.dotMarginStart;
            float cy = (float)this.measuredHeight * (float) 1/ (float) 2 - (float)this.dotMarginTop;
            if(this.dotAtEnd) {
                // Corner placement puts the centre dotSize in from the top and right edges.
                // Because dotSize is also the radius, the circle touches both edges.
                cy = (float)this.dotSize*(float) 1 ;
                cx = (float)this.measuredWidth - (float)this.dotSize*(float) 1 ;
            }


            canvas.drawCircle(cx, cy, (float)this.dotSize*(float) 1 , this.dotPaint);
        }
    }

    /**
     * size is in pixels and becomes the circle's radius, replacing the value derived from dp in
     * the constructor.
     */
    public final void setSize(int size) {
        this.dotSize = size;
        this.invalidate();
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.measuredWidth = this.getMeasuredWidth();
        this.measuredHeight = this.getMeasuredHeight();
    }

}
