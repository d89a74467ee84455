/*
 * Sends a caller-built UserInput unchanged as an update-user mutation. On success the returned
 * user goes through Gson into a JSONObject and is built into a UserModel. That model is stored
 * through SharedPreferencesHelper.recordUser and only then posted. If any step throws, the
 * exception is posted instead.
 */
package com.braberia.trailme.data.appsync.mutation

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.UpdateUserMutation
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.UserModel
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.helper.SharedPreferencesHelper
import org.json.JSONObject
import type.UserInput

class UpdateUser(val userInput: UserInput) : AbstractMutation<UpdateUserMutation, UpdateUserMutation.Data, UpdateUserMutation.Variables, UserModel>() {
    override fun getOperation(): UpdateUserMutation {
        return UpdateUserMutation.builder().input(userInput).build()
    }

    override fun failToHandleRequest() {
    }

    override fun parseResult(result: UpdateUserMutation.Data, livedata: MutableLiveData<LiveDataResult<UserModel>>) {
        try {
            val jsonString = Gson().toJson(result.updateUser())
            val jsonObject = JSONObject(jsonString)
            val userModel = UserModel(jsonObject)
            // The user is stored before observers receive it. If building the model throws,
            // recordUser is never reached.
            SharedPreferencesHelper.recordUser(userModel)
            livedata.postValue(LiveDataResult(userModel, null))
        } catch (e: Exception) {
            failToHandleRequest()
            livedata.postValue(LiveDataResult(null, e))
        }
    }
}
