/*
 * Uploads a beacon check-in and mirrors its progress in a local CheckInEntity row. getOperation
 * inserts the row once with uploading set, then builds the mutation with the detection and VR
 * start times as ISO strings. Success marks the row uploaded; failToHandleRequest clears both
 * flags. The listed server error codes delete the row and post the server message. onError,
 * parseResult and failToHandleRequest all use currentCheckInEntity, so they rely on getOperation
 * having run first.
 */
package com.braberia.trailme.data.appsync.mutation

import androidx.lifecycle.MutableLiveData

import com.amazonaws.amplify.generated.graphql.CheckInMutation
import com.google.gson.Gson
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.CheckInModel
import com.braberia.trailme.data.database.entity.CheckInEntity
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.LiveDataResult

import java.util.Date

import org.json.JSONException
import org.json.JSONObject

import type.CheckInInput

class CheckIn(
    val userId: String,
    val courseId: String,
    val beaconId: String,
    val sequenceId: String,
    val registerId: String,
    val detectedTime: Date,
    val vrStartTime: Date?
) : AbstractMutation<CheckInMutation, CheckInMutation.Data, CheckInMutation.Variables, CheckInModel>() {

    /**
     * Row for this check-in, created by the first getOperation and shared by the later callbacks.
     */
    private lateinit var currentCheckInEntity: CheckInEntity

    override fun getOperation(): CheckInMutation {
        // Only the first call inserts a row marked uploading; later calls reuse the same row, so
        // updates touch that row.
        if (!::currentCheckInEntity.isInitialized) {
            currentCheckInEntity = CheckInEntity(
                courseId = courseId,
                beaconId = beaconId,
                sequence = sequenceId,
                detectedTimestamp = detectedTime.time,
                registerId = registerId
            )

            currentCheckInEntity.uploading = true

            // The insert runs inside execute's coroutine, not on the caller's thread.
            Repository.database.checkInDao().insertCheckIn(currentCheckInEntity)
        }
        return CheckInMutation
            .builder()
            .input(
                CheckInInput
                    .builder()
                    .courseId(courseId)
                    .beaconId(beaconId)
                    .sequenceId(sequenceId)
                    .registerId(registerId)
                    .checkInTime(DateTimeFormatHelper.longToISODateTimeString(detectedTime.time))
                    .vrStartTime(DateTimeFormatHelper.longToISODateTimeString(vrStartTime?.time))
                    .build()
            )
            .build()
    }

    // return true if the error is handled
    // return false if the error is not handled, and will default handle the error
    @Throws(JSONException::class)
    override fun onError(errorJSON: JSONObject, livedata: MutableLiveData<LiveDataResult<CheckInModel>>): Boolean {
        // getString throws JSONException when "code" or "message" is absent; the base callback
        // catches it and treats the error as unhandled.
        val errorCode = errorJSON.getString("code")
        when (errorCode) {
            "E00011",
            "E00012",
            "E00013",
            "E00027" -> {
                // For these codes the row is deleted, not marked failed. Returning true stops the
                // base callback from posting a second error.
                Repository.database.checkInDao().deleteCheckIn(currentCheckInEntity.checkInId)
                livedata.postValue(LiveDataResult(null, Exception(errorJSON.getString("message"))))
                return true
            }
            else -> {
                return false
            }
        }
    }

    override fun parseResult(result: CheckInMutation.Data, livedata: MutableLiveData<LiveDataResult<CheckInModel>>) {
        try {
            val jsonResult = Gson().toJson(result.checkIn())
            val jsonObject = JSONObject(jsonResult)

            // The row moves from uploading to uploaded only after the reply converts to JSON; a
            // conversion failure goes to the catch block instead.
            currentCheckInEntity.uploaded = true
            currentCheckInEntity.uploading = false
            Repository.database.checkInDao().updateCheckIn(currentCheckInEntity)

            livedata.postValue(LiveDataResult(CheckInModel(jsonObject), null))
        } catch (exception: Exception) {
            failToHandleRequest()
            livedata.postValue(LiveDataResult(null, exception))
        }
    }

    /**
     * Clears both flags so the row reads as neither uploaded nor in progress. It is called here on
     * timeout, on exhausted retries and on parse failure.
     */
    override fun failToHandleRequest() {
        currentCheckInEntity.uploaded = false
        currentCheckInEntity.uploading = false
        Repository.database.checkInDao().updateCheckIn(currentCheckInEntity)
    }
}
