/*
 * Checks that formatDuration turns seconds into minutes and seconds without rolling into hours:
 * 3700 gives 61' 40".
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeFormatsTest {

    @Test
    public void durationKeepsMinutesPastAnHour() {
        assertEquals("2' 5\"", TimeFormats.formatDuration(125));
        assertEquals("61' 40\"", TimeFormats.formatDuration(3700));
    }
}
