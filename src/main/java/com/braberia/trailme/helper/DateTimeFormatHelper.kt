package com.braberia.trailme.helper

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date and time conversions: the backend's AWSDateTime (ISO-8601, UTC) strings, and the texts shown
 * on screen, in the device's time zone.
 */
object DateTimeFormatHelper {
    private const val ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    private val ISO_PARSE_PATTERNS = arrayOf(ISO_PATTERN, "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX")

    private fun format(pattern: String, utc: Boolean = false): SimpleDateFormat {
        return SimpleDateFormat(pattern, Locale.UK).apply {
            if (utc) timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    fun timestampToDateTime(timestamp: Long): Date? = Date(timestamp)

    fun stringToDateTime(dateTime: String): Date? {
        ISO_PARSE_PATTERNS.forEach { pattern ->
            try {
                return format(pattern, true).parse(dateTime)
            } catch (e: ParseException) {
            }
        }
        return null
    }

    fun longToISODateTimeString(timestamp: Long?): String? = timestamp?.let { format(ISO_PATTERN, true).format(Date(it)) }

    fun dateTimeToLongDateTimeString(date: Date): String = format("yyyy-MM-dd HH:mm:ss").format(date)

    fun dateTimeToLongDateTimeString2(date: Date): String = format("dd MMM yyyy HH:mm").format(date)

    fun dateTimeToShortDateTimeString(date: Date?): String? = date?.let { format("dd MMM yyyy HH:mm").format(it) }

    fun dateTimeToShortDateString(date: Date): String = format("dd MMM yyyy").format(date)

    fun dateTimeToCourseSummaryCheckpointTimeString(date: Date): String = format("HH:mm:ss").format(date)

    fun dateToBirthdayString(date: Date?): String? = date?.let { format("d/M/yyyy").format(it) }

    fun birthdayStringToDate(text: CharSequence): Date? {
        return try {
            format("d/M/yyyy").parse(text.toString())
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Splits a duration in seconds; a negative one counts as zero.
     */
    fun secondToTimeSplit(second: Double): TimeSplit {
        val total = maxOf(second.toLong(), 0L)
        return TimeSplit((total / 86400).toInt(), (total % 86400 / 3600).toInt(), (total % 3600 / 60).toInt(), (total % 60).toInt())
    }

    /**
     * The time left from one date to a later one; zero once it has passed.
     */
    fun subtract2Time(from: Date, to: Date): TimeSplit = secondToTimeSplit((to.time - from.time) / 1000.0)
}
