package com.gardabex.selfservice.util

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.i_2

/**
 * Seconds precision: instants later within the last second fall after it.
 */
fun LocalDate.endOfDay(): LocalDateTime = atTime(23, 59, 59)

fun i_2.formatDate(pattern: String): String {
    return DateTimeFormatter.ofPattern(pattern).format(this)
}
