package com.gardabex.selfservice.util

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * ISO date-times: read with an offset and optional zone id ("2021-03-01T10:15:30+01:00"), written
 * with the offset only. Register it with nullSafe() for null values.
 */
class DateTimeAdapter : TypeAdapter<ZonedDateTime>() {
    override fun write(out: JsonWriter, value: ZonedDateTime) {
        out.value(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value))
    }

    override fun read(reader: JsonReader): ZonedDateTime =
        ZonedDateTime.parse(reader.nextString(), DateTimeFormatter.ISO_ZONED_DATE_TIME)
}

/**
 * ISO dates such as "2021-03-01". Register it with nullSafe() for null values.
 */
class LocalDateAdapter : TypeAdapter<LocalDate>() {
    override fun write(out: JsonWriter, value: LocalDate) {
        out.value(DateTimeFormatter.ISO_LOCAL_DATE.format(value))
    }

    override fun read(reader: JsonReader): LocalDate =
        LocalDate.parse(reader.nextString(), DateTimeFormatter.ISO_LOCAL_DATE)
}
