/*
 * Holds two Joda-Time formatters built once at class load: a minutes-and-seconds duration format
 * and a fixed date-time pattern.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public final class TimeFormats
{
    private static final PeriodFormatter durationFormatter;
    private static final DateTimeFormatter dateTimeFormatter;
    
    public static final String formatDuration(final int seconds) {
        // seconds * 1000L is computed as a long, so large inputs do not overflow int. Because
        // hours are removed from the period type, minutes take them in: 3725 gives 62 minutes and
        // 5 seconds, printed as 62' 5".
        final String formatted = new Period(seconds * 1000L, PeriodType.time().withHoursRemoved()).toString(TimeFormats.durationFormatter);
        Intrinsics.checkExpressionValueIsNotNull((Object)formatted, "Period(seconds * 1000L).toString(formatter)");
        return formatted;
    }
    
    public static final DateTimeFormatter getDateTimeFormatter() {
        return TimeFormats.dateTimeFormatter;
    }
    
    static {
        durationFormatter = new PeriodFormatterBuilder().appendMinutes().appendSuffix("' ").appendSeconds().appendSuffix("\"").toFormatter();
        // Uses the 24-hour HH field and puts no time zone in the pattern.
        final DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        if (formatter == null) {
            Intrinsics.throwNpe();
        }
        dateTimeFormatter = formatter;
    }
}
