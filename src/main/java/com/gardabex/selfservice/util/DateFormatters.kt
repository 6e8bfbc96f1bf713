/*
 * Shared threeten formatters. The month formatters print a capitalised short weekday, a two-digit
 * day and the month text, e.g. "Mon 05. Jan" or "Mon 05. January" in an English locale.
 */
package com.gardabex.selfservice.util

import java.util.Locale

import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.ChronoField

object DateFormatters {
    val monthShortFormatter = createBaseBuilder()
        .appendText(ChronoField.MONTH_OF_YEAR, TextStyle.SHORT)
        .toFormatter()
    val monthFullFormatter = createBaseBuilder()
        .appendText(ChronoField.MONTH_OF_YEAR, TextStyle.FULL)
        .toFormatter()
    val isoDateFormatter = DateTimeFormatter.ISO_LOCAL_DATE
    /**
     * Day and short month without the weekday, e.g. "05. Jan".
     */
    val SHORT_DATE_COMPACT = DateTimeFormatterBuilder()
        .appendValue(ChronoField.DAY_OF_MONTH, 2)
        .appendLiteral(". ")
        .appendText(ChronoField.MONTH_OF_YEAR, TextStyle.SHORT)
        .toFormatter()

    /**
     * Weekday names are read from the default locale once, when the object is first initialised,
     * and get their first letter upper-cased. The month text follows the formatter's locale, which
     * toFormatter also takes as the default at that moment. A later change of locale therefore
     * changes neither.
     */
    private fun createBaseBuilder(): DateTimeFormatterBuilder {
        return DateTimeFormatterBuilder()
            .appendText(ChronoField.DAY_OF_WEEK, DayOfWeek.values()
                .map { it.value.toLong() to it.getDisplayName(TextStyle.SHORT, Locale.getDefault()).replaceFirstChar { first -> first.uppercase() } }
                .toMap())
            .appendLiteral(" ")
            .appendValue(ChronoField.DAY_OF_MONTH, 2)
            .appendLiteral(". ");
    }
}
