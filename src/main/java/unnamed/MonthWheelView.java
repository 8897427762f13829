/*
 * Draws a month as a wheel: a grey disc, six day labels around its rim, a coloured wedge for each
 * marked day, and the month name in the middle. Size and centre come from getWidth alone, and
 * every piece is recomputed on each draw. dayMarks and monthText are the state that callers
 * change: setMonthText redraws by itself, but edits to dayMarks only show after a redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.joda.time.DateTime;
import kotlin.jvm.internal.Intrinsics;

public final class MonthWheelView extends View {
    /**
     * Keys are day numbers as decimal strings, parsed with Float.parseFloat in onDraw, so a
     * non-numeric key makes drawing throw NumberFormatException. Only entries whose value is
     * exactly "1" are drawn.
     */
    public HashMap<String, String> dayMarks;
    private final Paint arcPaint;
    private final Paint backgroundPaint;
    private final int radius;
    private final RectF arcRect;
    private final int backgroundColor;
    private final int arcColor;
    private final int numberColor;
    private final int monthColor;
    private final TextPaint numberPaint;
    private final TextPaint monthPaint;
    private int currentMonth;
    private String monthText;

    public MonthWheelView(Context context) {
        super(context);
        this.backgroundPaint = new Paint(1);
        this.arcPaint = new Paint(1);
        this.numberPaint = new TextPaint(1);
        this.monthPaint = new TextPaint(1);
        this.radius = 200;
        this.arcRect = new RectF();
        this.backgroundColor = Color.parseColor("#EEEEEE");
        this.arcColor = Color.parseColor("#C396C3");
        this.numberColor = Color.parseColor("#000000");
        this.monthColor = Color.parseColor("#000000");
        this.currentMonth = DateTime.now().monthOfYear().get();
        this.dayMarks = new HashMap<>();
        this.monthText = "";
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setColor(this.backgroundColor);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.arcPaint.setAntiAlias(true);
        this.arcPaint.setColor(this.arcColor);
        this.arcPaint.setStyle(Paint.Style.FILL);
        this.numberPaint.setTextSize(TypedValue.applyDimension(2, 10.0F, this.getResources().getDisplayMetrics()));
        this.numberPaint.setColor(this.numberColor);
        this.monthPaint.setTextSize(TypedValue.applyDimension(2, 14.0F, this.getResources().getDisplayMetrics()));
        this.monthPaint.setColor(this.monthColor);
        this.setWillNotDraw(false);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        super.onDraw(canvas);
        int width = this.getWidth();
        // Integer math runs first. Width 500 gives 500 - 200 = 300, halved to a radius of 150,
        // with the disc centred at (250, 250); the vertical centre also comes from width.
        float size = (float) (width - width * 2 / 5) * (float) 1 / (float) 2;
        canvas.drawCircle((float) width * (float) 1 / (float) 2, (float) width * (float) 1 / (float) 2, size, this.backgroundPaint);

        // Six labels, 1, 5, 10, 15, 20 and 25, one every 60 degrees; index 0 shows 1 rather than
        // 0.
        for(int day = 0; day < 6; ++day) {
            String text = String.valueOf(day * 5 + 1);
            if(day != 0) {
                text = String.valueOf(day * 5);
            }

            // x adds sin and y subtracts cos, so angle 0 is straight up and angles grow clockwise.
            // In the 500 px example, label 15 (index 3, 180 degrees) lands at (250, 400).
            double angle = Math.PI / 3 * (double)day;
            float x = (float)(width / 2) + size * (float)Math.sin(angle);
            float y = (float)(width / 2) - size * (float)Math.cos(angle);
            // Each label is nudged away from its point on the rim so it sits outside the disc.
            // Labels 20 and 25 move left by their own text width plus 5 dp, so the text ends at
            // the rim. Label 15 drops by one line height less 5 dp, because text is drawn upward
            // from its baseline.
            switch(day) {
                case 0:
                    x -= (float) MiscUtils.dpToPx(this.getContext(), 5);
                    y -= (float)MiscUtils.dpToPx(this.getContext(), 2);
                    break;
                case 1:
                    x += (float)MiscUtils.dpToPx(this.getContext(), 5);
                    break;
                case 2:
                    x += (float)MiscUtils.dpToPx(this.getContext(), 5);
                    break;
                case 3:
                    y += this.numberPaint.descent() - this.numberPaint.ascent() - (float)MiscUtils.dpToPx(this.getContext(), 5);
                    x -= (float)MiscUtils.dpToPx(this.getContext(), 5);
                    break;
                case 4:
                    x -= this.numberPaint.measureText(text) + (float)MiscUtils.dpToPx(this.getContext(), 5);
                    break;
                case 5:
                    x -= this.numberPaint.measureText(text) + (float)MiscUtils.dpToPx(this.getContext(), 5);
            }

            canvas.drawText(text, x, y, this.numberPaint);
        }

        float strokeWidth = this.monthPaint.getStrokeWidth();
        // The arc bounds are the disc's bounds grown by half of monthPaint's stroke width; with
        // the paint's default width of 0 they match the disc exactly.
        this.arcRect.set((float)(width / 2) - size - strokeWidth / (float)2, (float)(width / 2) - size - strokeWidth / (float)2, (float)(width / 2) + size + strokeWidth / (float)2, (float)(width / 2) + size + strokeWidth / (float)2);
        Iterator markDay  = this.dayMarks.entrySet().iterator();

        while(markDay.hasNext()) {
            Map.Entry dot = (Map.Entry)markDay.next();
            String mark = (String)dot.getKey();
            String arc = (String)dot.getValue();
            if(arc != null && Intrinsics.areEqual(arc, "1")) {
                // A day maps to its clockwise angle from the top at 12 degrees per day, so day 15
                // gives 180. Canvas arcs put 0 degrees at three o'clock, which makes the top -90.
                // Starting at angle - 103 and sweeping 13 degrees fills a wedge from the centre
                // that ends on the day's position. Day 15 spans 77 to 90 degrees, ending straight
                // down at label 15.
                float angle1 = Float.parseFloat(mark) / (float)30 * (float)360;
                float start = angle1 + (float)-103;
                canvas.drawArc(this.arcRect, start, (float)13, true, this.arcPaint);
            }
        }

        float monthTextWidth = this.monthPaint.measureText(this.monthText);
        float monthTextHeight = this.monthPaint.descent() - this.monthPaint.ascent();
        // Centres the text horizontally. The baseline sits a third of the text height below the
        // centre, which puts the glyphs near the middle of the disc.
        canvas.drawText(this.monthText, (float) width * (float) 1 / (float) 2 - monthTextWidth / (float) 2, (float) width * (float) 1 / (float) 2 + monthTextHeight / (float) 3, this.monthPaint);
    }

    /**
     * For 3 this shows "3月"; the value is not range-checked.
     */
    public final void setMonthText(int month) {
        this.monthText = String.valueOf(month) + "月";
        this.invalidate();
    }
}
