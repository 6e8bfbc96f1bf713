package com.gardabex.selfservice.util

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Seconds precision: instants later within the last second fall after it.
 */
fun LocalDate.endOfDay(): LocalDateTime = atTime(23, 59, 59)

fun ZonedDateTime.formatDate(pattern: String): String {
    return DateTimeFormatter.ofPattern(pattern).format(this)
}

/**
 * True when the instant falls on a day before today in the device's time zone.
 */
fun Instant.isBeforeToday(): Boolean = atZone(ZoneId.systemDefault()).toLocalDate().isBefore(LocalDate.now())
