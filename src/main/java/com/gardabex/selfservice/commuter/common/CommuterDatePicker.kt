/*
 * Extension functions that open a Material date picker from a fragment and pass the confirmed day
 * to a callback. Each one converts LocalDate values to epoch milliseconds at UTC midnight, builds
 * CalendarConstraints with a DateRangeValidator from them, then builds the picker, attaches the
 * confirm listener and shows it on the fragment's child fragment manager. The callback gets the
 * picker's selection in that same UTC-midnight millisecond form, so 1970-01-02 arrives as
 * 86400000.
 */
package com.gardabex.selfservice.commuter.common

import androidx.fragment.app.Fragment

import com.gardabex.selfservice.util.DateRangeValidator
import com.gardabex.selfservice.ws.model.CommuterPeriod
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset

fun Fragment.showCurrentPeriodPicker(
    currStartDate: LocalDate,
    currEndDate: LocalDate,
    onConfirm: (Long) -> Unit
) {

    // Both bounds are end dates of the shortest and longest periods that begin on currStartDate,
    // and the calendar opens on and preselects currEndDate.
    val shortestEndDate = CommuterPeriod.getShortestStartingAt(currStartDate).endDate
    val longestEndDate = CommuterPeriod.getLongestStartingAt(currStartDate).endDate

    val constraints = CalendarConstraints.Builder()
        .setValidator(DateRangeValidator(start = shortestEndDate, end = longestEndDate))
        .setStart(shortestEndDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
        .setEnd(longestEndDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
        .setOpenAt(currEndDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
        .build()

    val picker = MaterialDatePicker.Builder
        .datePicker()
        .setCalendarConstraints(constraints)
        .setSelection(currEndDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
        .build()

    picker.addOnPositiveButtonClickListener { onConfirm(it) }
    picker.show(childFragmentManager, null)
}

fun Fragment.showValidSincePicker(
    startDate: LocalDate,
    validSince: LocalDate = LocalDate.now(),
    onConfirm: (Long) -> Unit
) {
    // Only a start bound is set here, with no end. The default validSince is today's date in the
    // device time zone, which is then converted at UTC midnight like every other date.
    val constraints = CalendarConstraints.Builder()
        .setValidator(DateRangeValidator(start = validSince))
        .setStart(validSince.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
        .setOpenAt(startDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
        .build()

    val picker = MaterialDatePicker.Builder
        .datePicker()
        .setCalendarConstraints(constraints)
        .setSelection(startDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
        .build()

    picker.addOnPositiveButtonClickListener { onConfirm(it) }
    picker.show(childFragmentManager, null)
}
