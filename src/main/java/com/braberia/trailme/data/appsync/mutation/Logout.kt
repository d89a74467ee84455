/*
 * Calls the logout mutation with no input and stores the user it returns through
 * SharedPreferencesHelper before posting it. Operation.Variables stands in for the variables type
 * because the mutation takes none.
 */
package com.braberia.trailme.data.appsync.mutation

import androidx.lifecycle.MutableLiveData

import com.amazonaws.amplify.generated.graphql.LogoutMutation
import com.apollographql.apollo.api.Operation
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.UserModel
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.helper.SharedPreferencesHelper

import org.json.JSONObject

class Logout : AbstractMutation<LogoutMutation, LogoutMutation.Data, Operation.Variables, UserModel>() {
    override fun getOperation(): LogoutMutation {
        return LogoutMutation.builder().build()
    }

    override fun parseResult(
        result: LogoutMutation.Data,
        livedata: MutableLiveData<LiveDataResult<UserModel>>
    ) {
        try {
            val jsonResult = Gson().toJson(result.logout())
            val model = UserModel(JSONObject(jsonResult))

            // The user is recorded before it is posted; if recording throws, the catch posts that
            // exception instead of the model.
            SharedPreferencesHelper.recordUser(model)

            livedata.postValue(LiveDataResult(model, null))
        } catch (exception: Exception) {
            failToHandleRequest()
            livedata.postValue(LiveDataResult(null, exception))
        }
    }

    /**
     * No local state to roll back, so timeouts and failures only surface through the posted error.
     */
    override fun failToHandleRequest() {

    }
}
