/*
 * Sends an update of an added-to-live record for a course and target with an active flag, and
 * turns the server reply into an AddedToLiveModel. It keeps the base class's default onError. Its
 * failToHandleRequest does nothing, so timeouts and exhausted retries leave no local side effects.
 */
package com.braberia.trailme.data.appsync.mutation

import androidx.lifecycle.MutableLiveData

import com.amazonaws.amplify.generated.graphql.UpdateAddedToLiveMutation
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.AddedToLiveModel
import com.braberia.trailme.helper.LiveDataResult

import org.json.JSONObject

import type.AddedToLiveInput

class AddAddedToLive(
    val courseId: String,
    val targetId: String,
    val isActive: Boolean
) : AbstractMutation<UpdateAddedToLiveMutation, UpdateAddedToLiveMutation.Data, UpdateAddedToLiveMutation.Variables, AddedToLiveModel>() {

    override fun getOperation(): UpdateAddedToLiveMutation {
        return UpdateAddedToLiveMutation
                .builder()
                .input(
                    AddedToLiveInput.builder()
                        .courseId(courseId)
                        .targetId(targetId)
                        .isActive(isActive)
                        .build()
                )
                .build()
    }

    override fun parseResult(
        result: UpdateAddedToLiveMutation.Data,
        livedata: MutableLiveData<LiveDataResult<AddedToLiveModel>>
    ) {
        try {
            // The reply object is serialized with Gson and read back as a JSONObject, the form the
            // model constructor takes; any exception in that conversion is posted as the error.
            val jsonResult = Gson().toJson(result.updateAddedToLive())
            val model = AddedToLiveModel(JSONObject(jsonResult))
            livedata.postValue(LiveDataResult(model, null))
        } catch (exception: Exception) {
            livedata.postValue(LiveDataResult(null, exception))
        }
    }

    override fun failToHandleRequest() {

    }
}
