/*
 * Fetches the user's profile, records it through SharedPreferencesHelper, and posts it through
 * LiveData. The query takes no variables, so getOperation builds it with no arguments.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.GetUserQuery
import com.apollographql.apollo.api.Operation
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.UserModel
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.helper.SharedPreferencesHelper
import org.json.JSONObject

class GetUser: AbstractQuery<GetUserQuery,
        GetUserQuery.Data,
        Operation.Variables,
        com.braberia.trailme.data.appsync.model.UserModel>() {
    override fun parseResult(
        result: GetUserQuery.Data,
        livedata: MutableLiveData<LiveDataResult<com.braberia.trailme.data.appsync.model.UserModel>>
    ) {
        // This local shadows the result parameter, so from here on result is the getUser field,
        // not the whole Data.
        val result = result.getUser()
        val resultJson = Gson().toJson(result)
        val userInfo = JSONObject(resultJson)
        val model = UserModel(userInfo)
        // recordUser is called before postValue, both on the calling thread, since no coroutine is
        // launched here.
        SharedPreferencesHelper.recordUser(model)
        livedata.postValue(LiveDataResult(model,null))
    }

    override fun getOperation(): GetUserQuery {
        return GetUserQuery.builder().build()
    }
}
