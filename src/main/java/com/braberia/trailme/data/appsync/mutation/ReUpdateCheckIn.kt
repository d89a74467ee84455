/*
 * Re-sends a locally stored check-in to the server and keeps the local row in step with the
 * result. getOperation looks up the check-in's register in the local database for its start time,
 * then builds the input from the entity's fields. On success parseResult marks the entity uploaded
 * and posts a CheckInModel. If the result cannot be turned into a model, the entity is saved as
 * neither uploaded nor uploading. Four server error codes instead delete the local row.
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
import org.json.JSONObject
import type.CheckInInput
import java.util.Date

class ReUpdateCheckIn(val checkInEntity: CheckInEntity) : AbstractMutation<CheckInMutation, CheckInMutation.Data, CheckInMutation.Variables, CheckInModel>() {
    override fun getOperation(): CheckInMutation {
        // The lookup result is nullable and is read only through a safe call.
        val register = Repository.database.registerDao().getRegister(checkInEntity.registerId)

        // Falls back to the current time when the register has no start time
        val updateCheckInInput = CheckInInput
                .builder()
                .registerId(checkInEntity.registerId)
                .courseId(checkInEntity.courseId)
                .beaconId(checkInEntity.beaconId)
                .sequenceId(checkInEntity.sequence)
                .vrStartTime(DateTimeFormatHelper.longToISODateTimeString(register?.startTime
                        ?: Date().time)!!)
                .checkInTime(DateTimeFormatHelper.longToISODateTimeString(checkInEntity.detectedTimestamp)!!)
                .build()

        return CheckInMutation.builder().input(updateCheckInInput).build()
    }

    override fun failToHandleRequest() {
        checkInEntity.uploaded = false
        checkInEntity.uploading = false
        Repository.database.checkInDao().updateCheckIn(checkInEntity)
    }

    /**
     * Returns true only for the four listed codes, after posting the server's message as an
     * exception. Any other code returns false without changing the entity.
     */
    override fun onError(errorJSON: JSONObject, livedata: MutableLiveData<LiveDataResult<CheckInModel>>): Boolean {
        val errorCode = errorJSON.getString("code")

        if (errorCode == "E00011" || errorCode == "E00012" || errorCode == "E00013" || errorCode == "E00027") {
            // For these error codes the local check-in is discarded
            Repository.database.checkInDao().deleteCheckIn(checkInEntity.checkInId)
            livedata.postValue(LiveDataResult(null, Exception(errorJSON.getString("message"))))
            return true
        }

        return false
    }


    /**
     * Gson turns the returned checkIn into a JSON string, which becomes the JSONObject that
     * CheckInModel is built from. The entity is saved as uploaded before the model is posted. If
     * any step throws, failToHandleRequest resets both flags and the exception is posted instead.
     */
    override fun parseResult(result: CheckInMutation.Data, livedata: MutableLiveData<LiveDataResult<CheckInModel>>) {
        try {
            val jsonString = Gson().toJson(result.checkIn())
            val jsonObject = JSONObject(jsonString)
            checkInEntity.uploaded = true
            checkInEntity.uploading = false
            Repository.database.checkInDao().updateCheckIn(checkInEntity)
            livedata.postValue(LiveDataResult(CheckInModel(jsonObject), null))
        } catch (e: Exception) {
            failToHandleRequest()
            livedata.postValue(LiveDataResult(null, e))
        }
    }
}
