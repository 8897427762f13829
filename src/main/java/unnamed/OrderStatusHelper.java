/*
 * Maps integer order statuses to a label and a color for a TextView. Both tables are filled once
 * in the static block. bindStatus reads both tables, and isClosedStatus groups statuses 8, 9 and
 * 10.
 */
package unnamed;

import android.graphics.Color;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

public final class OrderStatusHelper
{
    public static OrderStatusHelper INSTANCE;
    private static SparseArray<String> statusTexts;
    private static SparseIntArray statusColors;
    
    public static final void bindStatus(final TextView textView, final int status) {
        Intrinsics.checkParameterIsNotNull(textView, "tv");
        // Statuses missing from the color table, which is every status except 4, 7, 8 and 10, get
        // the default rgb(238, 162, 27).
        final int color = OrderStatusHelper.statusColors.get(status, Color.rgb(238, 162, 27));
        ((TextView)ViewUtils.applyColor((View)textView, color)).setTextColor(color);
        final String s = OrderStatusHelper.statusTexts.get(status);
        // Statuses missing from the table, such as 11 or -1, show empty text instead of null.
        textView.setText((CharSequence)((s == null) ? "" : s));
    }
    
    public static final boolean isClosedStatus(final int status) {
        return status == 8 || status == 9 || status == 10;
    }
    
    static {
        final OrderStatusHelper instance = new OrderStatusHelper();
        OrderStatusHelper.statusTexts = new SparseArray<String>();
        OrderStatusHelper.statusColors = new SparseIntArray();
        OrderStatusHelper.statusTexts.put(0, "\u672a\u4ed8\u6b3e");
        OrderStatusHelper.statusTexts.put(1, "\u5df2\u4ed8\u8ba2\u91d1");
        OrderStatusHelper.statusTexts.put(2, "\u7b49\u5f85\u670d\u52a1");
        OrderStatusHelper.statusTexts.put(3, "\u670d\u52a1\u4e2d");
        OrderStatusHelper.statusTexts.put(4, "\u670d\u52a1\u5b8c\u6210");
        // Statuses 5, 6 and 7 map to the same label.
        OrderStatusHelper.statusTexts.put(5, "\u5df2\u8bc4\u4ef7");
        OrderStatusHelper.statusTexts.put(6, "\u5df2\u8bc4\u4ef7");
        OrderStatusHelper.statusTexts.put(7, "\u5df2\u8bc4\u4ef7");
        OrderStatusHelper.statusTexts.put(8, "\u5df2\u53d6\u6d88");
        OrderStatusHelper.statusTexts.put(9, "\u9000\u6b3e\u4e2d");
        OrderStatusHelper.statusTexts.put(10, "\u5df2\u9000\u6b3e");
        // Statuses 4, 7, 8 and 10 share rgb(19, 165, 67); all other statuses fall back to
        // bindStatus's default.
        final int rgb = Color.rgb(19, 165, 67);
        OrderStatusHelper.statusColors.put(4, rgb);
        OrderStatusHelper.statusColors.put(7, rgb);
        OrderStatusHelper.statusColors.put(8, rgb);
        OrderStatusHelper.statusColors.put(10, rgb);
    }
    
    private OrderStatusHelper() {
        OrderStatusHelper.INSTANCE = this;
    }
}
