/*
 * Sends a partial update of an existing course register. Only registerId and courseId are always
 * set; each optional field goes into the input only when it is non-null. A successful response
 * posts true without reading the returned data. Error code E00008 posts the server's message, and
 * failToHandleRequest has nothing to undo.
 */
package com.braberia.trailme.data.appsync.mutation

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.UpdateRegisterCourseMutation
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.LiveDataResult
import org.json.JSONObject
import type.RacerStatusType
import type.RegisterInput
import java.util.Date

/**
 * Every optional parameter defaults to null, which means the field is left out of the update.
 */
class UpdateRegisterCourse(val courseId: String, val registerId: String, val genderAgeGroup: String? = null, val racerStatus: RacerStatusEnum? = null, val startTime: Date? = null, val gpsLatitude: Double? = null, val gpsLongitude: Double? = null, val nationality: String? = null, val cutOffTime: Date? = null) : AbstractMutation<UpdateRegisterCourseMutation, UpdateRegisterCourseMutation.Data, UpdateRegisterCourseMutation.Variables, Boolean>() {
    override fun getOperation(): UpdateRegisterCourseMutation {
        val data = RegisterInput.builder().registerId(registerId).courseId(courseId)

        genderAgeGroup?.let {
            data.genderAgeGroup(it)
        }

        racerStatus?.let {
            // Maps each RacerStatusEnum value to the RacerStatusType of the same name. A value
            // added to the enum needs its own branch here to be sent.
            when (it) {
                RacerStatusEnum.PRESTART -> {
                    data.racerStatus(RacerStatusType.PRESTART)
                }
                RacerStatusEnum.START -> {
                    data.racerStatus(RacerStatusType.START)
                }
                RacerStatusEnum.RACING -> {
                    data.racerStatus(RacerStatusType.RACING)
                }
                RacerStatusEnum.DNF -> {
                    data.racerStatus(RacerStatusType.DNF)
                }
                RacerStatusEnum.DNS -> {
                    data.racerStatus(RacerStatusType.DNS)
                }
                RacerStatusEnum.TBD -> {
                    data.racerStatus(RacerStatusType.TBD)
                }
                RacerStatusEnum.GIVEUP -> {
                    data.racerStatus(RacerStatusType.GIVEUP)
                }
                RacerStatusEnum.FINISH -> {
                    data.racerStatus(RacerStatusType.FINISH)
                }
            }
        }

        // Dates are sent as ISO date-time strings built from epoch milliseconds. For example,
        // Date(0) passes 0L to DateTimeFormatHelper.
        startTime?.let { date ->
            data.startTime(DateTimeFormatHelper.longToISODateTimeString(date.time))
        }

        // Coordinates are sent only as a pair. With gpsLatitude = 35.0 and gpsLongitude = null,
        // the inner let never runs and neither value is set.
        gpsLatitude?.let { latitude -> gpsLongitude?.let { longitude ->
            data.gpsLatitude(latitude)
            data.gpsLongitude(longitude)
        } }

        nationality?.let {
            data.nationality(it)
        }

        cutOffTime?.let {
            data.cutOffTime(DateTimeFormatHelper.longToISODateTimeString(it.time))
        }

        return UpdateRegisterCourseMutation.builder().input(data.build()).build()
    }

    override fun failToHandleRequest() {

    }

    /**
     * Any successful response posts true; the result data is not inspected.
     */
    override fun parseResult(result: UpdateRegisterCourseMutation.Data, livedata: MutableLiveData<LiveDataResult<Boolean>>) {
        try {
            livedata.postValue(LiveDataResult(true, null))
        } catch (e: Exception) {
            livedata.postValue(LiveDataResult(null, e))
        }
    }

    override fun onError(errorJSON: JSONObject, livedata: MutableLiveData<LiveDataResult<Boolean>>): Boolean {

        // As in RegisterCourse, a missing code or any code other than E00008 returns false.
        if (errorJSON.has("code") && errorJSON.getString("code") == "E00008") {
            livedata.postValue(LiveDataResult(null, Exception(errorJSON.getString("message"))))
            return true
        }

        return false
    }
}
