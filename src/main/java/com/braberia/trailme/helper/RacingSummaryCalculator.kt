/*
 * Stateless helpers for race timing: the time left before a cut-off, checkpoint cut-off
 * countdowns, average speed, estimated arrival, and phase checks that compare the current clock
 * against course dates.
 */
package com.braberia.trailme.helper

import com.braberia.trailme.data.appsync.model.CourseModel
import java.text.SimpleDateFormat
import java.util.Date

object RacingSummaryCalculator {

    fun cutOffRemainingTime(start: Date, cutOff: Date): TimeSplit {
        val fullTimeSplit = DateTimeFormatHelper.subtract2Time(start, cutOff)
        // Days are folded into hours, so a gap of 1 day 3 h 10 min comes back as 27 h 10 min with
        // days set to 0.
        return TimeSplit(days = 0, hours = fullTimeSplit.days*24 + fullTimeSplit.hours, minutes = fullTimeSplit.minutes, seconds = fullTimeSplit.seconds)
    }

    fun nextCPCutOffTime(start: Date, cpCutOffTime:Int, lastCheckIn: Date):TimeSplit{
        val startTimeInS = (start.time/1000.0).toInt()
        val lastCPCheckInTimeInS = (lastCheckIn.time/1000.0).toInt()
        val cutOffDurationInS = cpCutOffTime
        // cpCutOffTime is a number of seconds after the start. With the start at 0, a cut-off of
        // 3600 and a last check-in at 1800, this leaves 1800 s. A check-in after the cut-off gives
        // a negative value.
        val cutOffTimeInS = startTimeInS + cutOffDurationInS - lastCPCheckInTimeInS

        return DateTimeFormatHelper.secondToTimeSplit(cutOffTimeInS.toDouble())
    }

    fun avgSpeed(start: Date, end:Date, distance:Double):Double{

        val currentTimeInS = (end.time/1000.0).toInt()
        val startTimeInS = (start.time/1000.0).toInt()
        // Seconds are truncated before the subtraction. For example, 5400 s gives 1.5 h, so 15 km
        // becomes 10 per hour.
        val durationInH = (currentTimeInS - startTimeInS) / 60.0 / 60.0

        // An end time at or before the start returns 0 instead of dividing by zero or giving a
        // negative speed.
        if(durationInH <= 0) return 0.0

        return distance/durationInH
    }

    // Estimated arrival as seconds since midnight of the end time's day
    fun eta(start: Date, end:Date, completedDistance: Double, remainingDistance:Double):TimeSplit{
        val avgSpeedInKm = avgSpeed(start, end, completedDistance)
        // A zero speed would make the remaining time infinite, so an all-zero split is returned
        // instead.
        if (avgSpeedInKm==0.0) return TimeSplit(0,0,0,0)

        // The formatter uses the default time zone, so the clock time is the local one.
        val fmt = SimpleDateFormat("HH:mm:ss")
        var timeStr = fmt.format(end)
        val timeArr = timeStr.split(":")
        val currentTimeInS = timeArr[0].toInt()*60*60 + timeArr[1].toInt()*60 + timeArr[2].toInt()
        // For example, 20 km left at 10 km/h adds 7200 s. From 10:00:00 (36000 s), that gives
        // 43200 s. Totals past midnight are not wrapped here.
        val remaingTimeInS = (remainingDistance/avgSpeedInKm)*60*60

        return DateTimeFormatHelper.secondToTimeSplit(currentTimeInS + remaingTimeInS)
    }

    fun isInRegister(start: Date, end:Date):Boolean{
        val today = Date()
        // The start is inclusive and the end is exclusive.
        return today >= start && today < end
    }

    fun isCourseEnd(end: Date):Boolean{
        val today = Date()
        return today.time > end.time
    }

    fun isInPreStart(preStart: Date, start:Date):Boolean{
        val today = Date()
        // True for preStart <= now < start.
        return !(today.time < preStart.time || today.time >= start.time)
    }

    fun isLive(start: Date, end:Date):Boolean{
        val today = Date()
        // True for start <= now <= end, with both bounds inclusive.
        return !(today.time < start.time || today.time > end.time)
    }

    /**
     * True when the course came back without an error, so the live screen has its data to open
     * with.
     */
    fun liveDataDownloadable(result: LiveDataResult<CourseModel>): Boolean {
        return result.error == null && result.success != null
    }
}
