/*
 * Exception for a maintenance window that keeps the start and end dates as properties and builds
 * its message once, formatting both through DateTimeFormatHelper.
 */
package com.braberia.trailme.data.appsync.exception

import com.braberia.trailme.helper.DateTimeFormatHelper

import java.util.Date

class ServiceUnderMaintenanceException(val startTime: Date, val endTime: Date) : Exception("Service is currently undergoing maintenance " + "from " + DateTimeFormatHelper.dateTimeToLongDateTimeString(startTime) + " to " + DateTimeFormatHelper.dateTimeToLongDateTimeString(endTime)) {}
