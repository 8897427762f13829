package unnamed

import org.joda.time.format.DateTimeFormatter

/**
 * Kotlin form of TimeFormats' date-time pattern.
 */
val dateTimeFormatter: DateTimeFormatter
    get() = TimeFormats.getDateTimeFormatter()

/**
 * The same formatter as dateTimeFormatter, under another name.
 */
val QuestionDateFormat: DateTimeFormatter
    get() = TimeFormats.getDateTimeFormatter()
