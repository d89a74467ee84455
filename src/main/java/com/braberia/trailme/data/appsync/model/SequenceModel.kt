/*
 * Holds one beacon or checkpoint point on a course, read once from a JSON object into read-only
 * fields. The JSON constructor cleans up the beacon keys so that identifier can be either a
 * UUID|major|minor triple or a MAC address. toSequenceEntity copies the fields into a database
 * entity tied to a course id. showCheckInNotification uses the point's purpose and its check-in
 * JSON to build a system notification that opens the live screen for the course. The notification
 * path reads shared preferences and the application context, so both must be ready before it runs.
 */
package com.braberia.trailme.data.appsync.model

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent

import com.braberia.trailme.R
import com.braberia.trailme.TrailMeApplication
import com.braberia.trailme.data.database.entity.SequenceEntity
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.JSONHelper
import com.braberia.trailme.helper.NotificationHelper
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.localeFormat
import com.braberia.trailme.ui.live.onLive.OnLiveActivity

import java.io.Serializable
import java.util.Calendar
import java.util.Date

import org.json.JSONObject

class SequenceModel : Serializable {
    val _id: String?
    val beaconId: String?
    val latitude: Double?
    val longitude: Double?
    val altitude: Double?
    val mac_address: String?
    val checkpointName: String?
    val uuid: String?
    val major: Int?
    val minor: Int?
    val display: Boolean
    val order: Int?
    val purpose: String?
    val checkpoint: Int?
    val cutOffTime: Int?
    val nextCPCutOffTime: Int?
    val slopeAngleFromLastCP: Double?
    val slopeAngleToNextCP: Double?
    val slopeDistanceFromLastCP: Double?
    val slopeDistanceToNextCP: Double?
    val accumulatedDistanceStartToST: Double?
    val remainingDistanceSTToFinish: Double?
    val elevationRemainingGain: Double?
    val elevationGainMade: Double?
    val elevationGainLoss: Double?
    val checkInNotification: String?

    companion object {
        // These are the values that purpose is compared against; within this class, only FINISH
        // changes behaviour.
        const val START = "START"
        const val PRE_START = "PRESTART"
        const val FINISH = "FINISH"
    }

    /**
     * Reads each field through JSONHelper. Fields with no default below stay null when the helper
     * yields null. display falls back to false, checkpoint to -1, and the two distance totals to
     * 0.0.
     */
    constructor(dict: JSONObject) {
        val jsonHelper = JSONHelper(dict)
        this._id = jsonHelper.getString("_id")
        this.beaconId = jsonHelper.getString("beaconId")
        this.latitude = jsonHelper.getDouble("latitude")
        this.longitude = jsonHelper.getDouble("longitude")
        this.altitude = jsonHelper.getDouble("altitude")
        this.mac_address = jsonHelper.getString("mac_address")
        this.checkpointName = jsonHelper.getString("checkpointName")
        uuid = jsonHelper.getString("uuid")
            .let {
                // An empty or absent uuid becomes null rather than an empty string, so it does not
                // count toward UUIDMajorMinor; any other value is upper-cased, e.g. "ab12" becomes
                // "AB12".
                if (it.isNullOrEmpty()) {
                    null
                } else {
                    it.toUpperCase()
                }
            }
        // major and minor arrive as strings and are parsed with toInt. An empty value becomes
        // null, and non-numeric text such as "12a" throws NumberFormatException out of the
        // constructor.
        major = jsonHelper.getString("major")
            .let {
                if (it.isNullOrEmpty()) {
                    null
                } else {
                    it.toInt()
                }
            }
        minor = jsonHelper.getString("minor")
            .let {
                if (it.isNullOrEmpty()) {
                    null
                } else {
                    it.toInt()
                }
            }
        display = jsonHelper.getBoolean("display") ?: false
        order = jsonHelper.getInt("order")
        purpose = jsonHelper.getString("purpose")
        checkpoint = jsonHelper.getInt("checkpoint") ?: -1
        cutOffTime = jsonHelper.getInt("cutOffTime")
        nextCPCutOffTime = jsonHelper.getInt("nextCPCutOffTime")
        slopeAngleFromLastCP = jsonHelper.getDouble("slopeAngleFromLastCP")
        slopeAngleToNextCP = jsonHelper.getDouble("slopeAngleToNextCP")
        slopeDistanceFromLastCP = jsonHelper.getDouble("slopeDistanceFromLastCP")
        slopeDistanceToNextCP = jsonHelper.getDouble("slopeDistanceToNextCP")
        accumulatedDistanceStartToST =
            jsonHelper.getDouble("accumulatedDistanceStartToST") ?: 0.0
        remainingDistanceSTToFinish =
            jsonHelper.getDouble("remainingDistanceSTToFinish") ?: 0.0
        elevationRemainingGain = jsonHelper.getDouble("elevationRemainingGain")
        elevationGainMade = jsonHelper.getDouble("elevationGainMade")
        elevationGainLoss = jsonHelper.getDouble("elevationGainLoss")
        checkInNotification = jsonHelper.getString("checkInNotification")
    }

    /**
     * Prefers the beacon triple and falls back to mac_address only when uuid, major and minor are
     * all null.
     */
    val identifier: String? get() = this.UUIDMajorMinor ?: this.mac_address

    /**
     * Returns null only when all three parts are null. If any one part is present, the full string
     * is built and the missing parts are written as the text null, e.g. uuid "AB12", major 3 and
     * minor null give "AB12|3|null".
     */
    val UUIDMajorMinor: String? get() {
        return if (this.uuid == null && this.major == null && this.minor == null) {
            null
        } else {
            "${this.uuid}|${this.major}|${this.minor}"
        }
    }

    /**
     * Requires _id and beaconId to be non-null, or the !! throws NullPointerException. Both cutoff
     * values are widened from Int to Long for the entity.
     */
    fun toSequenceEntity(courseId: String): SequenceEntity {
        return SequenceEntity(
            this._id!!,
            courseId,
            this.beaconId!!,
            this.latitude,
            this.longitude,
            this.altitude,
            this.mac_address,
            this.uuid,
            this.major,
            this.minor,
            this.display,
            this.order,
            this.purpose,
            this.checkpoint,
            this.checkpointName,
            this.cutOffTime?.toLong(),
            this.nextCPCutOffTime?.toLong(),
            this.slopeAngleFromLastCP,
            this.slopeAngleToNextCP,
            this.slopeDistanceFromLastCP,
            this.slopeDistanceToNextCP,
            this.accumulatedDistanceStartToST,
            this.remainingDistanceSTToFinish,
            this.elevationRemainingGain,
            this.elevationGainMade,
            this.elevationGainLoss,
            this.checkInNotification
        )
    }

    /**
     * Posts at most one notification per call. The check-in JSON must have an entry for the user's
     * chosen frequency, or this point must be the finish, and push notifications must be switched
     * on in settings.
     */
    fun showCheckInNotification(course: CourseModel) {
        val checkingFrequeuncy =
            SharedPreferencesHelper.getString(SharedPreferencesHelper.Fields.SETTING_CHECK_IN_FREQUENCY.name)
        // A null checkInNotification is treated as an empty object, so only a FINISH point can
        // pass the check below. Text that is not a JSON object makes the JSONObject constructor
        // throw JSONException.
        val checkInNotificationDictionary = JSONObject(this.checkInNotification ?: "{}")

        if (checkInNotificationDictionary.has(checkingFrequeuncy) || this.purpose == SequenceModel.FINISH) {

            if (SharedPreferencesHelper.getBoolean(SharedPreferencesHelper.Fields.SETTING_PUSH_NOTIFICATION.name)) {
                val title: String
                val message: String

                // The finish branch is checked before the dictionary lookup, so a FINISH point
                // whose dictionary lacks the frequency key never reaches getString, which would
                // throw on a missing key.
                if (this.purpose == SequenceModel.FINISH) {
                    title = TrailMeApplication.applicationContext.getString(R.string.you_finished_congratulations)
                    message = TrailMeApplication.applicationContext.getString(R.string.go_online_and_view_your_performance)
                } else {
                    val cutoffTime = Calendar.getInstance()
                    // A "CP" entry counts down to the next checkpoint cutoff: nextCPCutOffTime
                    // seconds after the course's registered start, or after now if the start is
                    // unknown. Any other value counts down to the course's registered cutoff
                    // instead.
                    if (checkInNotificationDictionary.getString(checkingFrequeuncy) == "CP") {
                        cutoffTime.time = course.registerStartTime ?: Date()
                        cutoffTime.add(Calendar.SECOND, this.nextCPCutOffTime ?: 0)

                        val timeRemaining = DateTimeFormatHelper.subtract2Time(Date(), cutoffTime.time)
                        // Days are folded into hours so the hour field can exceed 24, e.g. 1 day 3
                        // hours 5 minutes formats as "27:05".
                        var hour = timeRemaining.days * 24
                        hour += timeRemaining.hours

                        val hourMinute = "%02d:%02d".localeFormat(hour, timeRemaining.minutes)
                        // The string resource receives the remaining distance to the finish and
                        // then the hh:mm text, in that order.
                        title = String.format(
                            TrailMeApplication.applicationContext.getString(R.string.checkIn_notification_cp),
                            this.remainingDistanceSTToFinish,
                            hourMinute
                        )
                        message =
                            TrailMeApplication.applicationContext.getString(R.string.trailme_creates_outdoor_experiences)
                    } else {
                        val timeRemaining =
                            DateTimeFormatHelper.subtract2Time(Date(), course.registerCutoffTime ?: Date())
                        // Same folding as the checkpoint branch, e.g. 0 days 4 hours 30 minutes
                        // gives "04:30".
                        var h = timeRemaining.days * 24
                        h += timeRemaining.hours
                        val hourMinute = "%02d:%02d".localeFormat(h, timeRemaining.minutes)
                        title = String.format(
                            TrailMeApplication.applicationContext.getString(R.string.checkIn_notification_finish),
                            this.remainingDistanceSTToFinish,
                            hourMinute
                        )
                        message =
                            TrailMeApplication.applicationContext.getString(R.string.trailme_creates_outdoor_experiences)
                    }
                }

                // The current epoch milliseconds serve as the channel name and, cut to Int, as the
                // notification id.
                val id = Date().time
                val intent = Intent(TrailMeApplication.applicationContext, OnLiveActivity::class.java)
                intent.putExtra("courseId", course._id)

                // CLEAR_TASK takes effect only together with NEW_TASK: the existing task is
                // cleared and OnLiveActivity becomes its root, showing the course passed in
                // courseId.
                intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        or Intent.FLAG_ACTIVITY_NEW_TASK)
                val notification = NotificationHelper.builder()
                    .channelName(id.toString())
                    .title(title)
                    .message(message)
                    .intent(intent)
                    .build()

                // The service is cast as nullable, so if it is unavailable the notification is
                // dropped without an error.
                val notificationManager =
                    TrailMeApplication.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                notificationManager?.notify(id.toInt(), notification)
            }
        }
    }
}
