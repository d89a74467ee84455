/*
 * Checks how the date helper parses and formats ISO UTC strings, and how it splits durations into
 * days, hours, minutes and seconds.
 */
package com.braberia.trailme.helper

import java.time.Instant
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DateTimeFormatHelperTest {
    @Test
    fun readsTheBackendsDateTimesAsUtc() {
        val instant = Instant.parse("2026-12-16T10:00:00Z").toEpochMilli()
        // The fraction is kept: .250 adds 250 ms to the whole-second instant.
        assertEquals(instant + 250, DateTimeFormatHelper.stringToDateTime("2026-12-16T10:00:00.250Z")!!.time)
        assertEquals(instant, DateTimeFormatHelper.stringToDateTime("2026-12-16T10:00:00Z")!!.time)
        // Formatting writes the milliseconds back out, giving the same string that was parsed.
        assertEquals("2026-12-16T10:00:00.250Z", DateTimeFormatHelper.longToISODateTimeString(instant + 250))
    }

    @Test
    fun splitsDurationsAndCountsPassedTimesAsZero() {
        // Worked: 93784.9 s is 86400 (1 day) plus 7200 (2 h) plus 180 (3 min) plus 4 s, and the .9
        // is dropped.
        assertEquals(TimeSplit(1, 2, 3, 4), DateTimeFormatHelper.secondToTimeSplit(93784.9))
        val from = Date(0)
        // 3,630,000 ms is 3630 s, that is 1 hour, 0 minutes and 30 seconds.
        assertEquals(TimeSplit(0, 1, 0, 30), DateTimeFormatHelper.subtract2Time(from, Date(3630_000)))
        // A negative difference, where the start is later than the end, comes out as zero rather
        // than as negative parts.
        assertTrue(DateTimeFormatHelper.subtract2Time(Date(3630_000), from).isZero())
    }
}
