/*
 * Robolectric tests of the order-status helper: bindStatus sets a TextView's text and colour from
 * a status code, and isClosedStatus sorts codes into closed and open.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderStatusHelperTest {

    @Test
    public void statusGetsItsLabelAndColour() {
        TextView label = new TextView(RuntimeEnvironment.getApplication());
        OrderStatusHelper.bindStatus(label, 10);
        assertEquals("已退款", label.getText().toString());
        assertEquals(Color.rgb(19, 165, 67), label.getCurrentTextColor());

        // A code with no label, here 42, empties the text and gives the other colour; reusing the
        // view shows the earlier text and colour get overwritten.
        OrderStatusHelper.bindStatus(label, 42);
        assertEquals("", label.getText().toString());
        assertEquals(Color.rgb(238, 162, 27), label.getCurrentTextColor());
    }

    @Test
    public void onlyCancelledRefundingAndRefundedAreClosed() {
        assertTrue(OrderStatusHelper.isClosedStatus(8));
        assertTrue(OrderStatusHelper.isClosedStatus(10));
        assertFalse(OrderStatusHelper.isClosedStatus(4));
    }
}
