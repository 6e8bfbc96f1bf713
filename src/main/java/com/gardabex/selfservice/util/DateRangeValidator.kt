package com.gardabex.selfservice.util

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset

/**
 * Lets the date picker choose days from [start] to [end], both included; without [end] the range
 * is open toward the future. The picker's days are UTC-midnight epoch millis.
 */
class DateRangeValidator(private val start: LocalDate, private val end: LocalDate? = null) : CalendarConstraints.DateValidator {

    override fun isValid(date: Long): Boolean {
        val day = Instant.ofEpochMilli(date).atZone(ZoneOffset.UTC).toLocalDate()
        return !day.isBefore(start) && (end == null || !day.isAfter(end))
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(start.toEpochDay())
        dest.writeValue(end?.toEpochDay())
    }

    companion object CREATOR : Parcelable.Creator<DateRangeValidator> {
        override fun createFromParcel(source: Parcel) = DateRangeValidator(
            LocalDate.ofEpochDay(source.readLong()),
            (source.readValue(Long::class.java.classLoader) as Long?)?.let(LocalDate::ofEpochDay)
        )

        override fun newArray(size: Int) = arrayOfNulls<DateRangeValidator>(size)
    }
}
