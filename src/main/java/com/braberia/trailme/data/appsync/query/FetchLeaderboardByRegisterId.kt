/*
 * Fetches the leaderboard entry for one register id and builds a LeaderboardModel from the
 * response's register object. It posts the model, or any conversion error, to the live data passed
 * in by AbstractQuery.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.FetchLeaderboardByRegisterIdQuery
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.LeaderboardModel
import com.braberia.trailme.helper.LiveDataResult
import org.json.JSONObject

class FetchLeaderboardByRegisterId(private val registerId: String) :
    AbstractQuery<FetchLeaderboardByRegisterIdQuery, FetchLeaderboardByRegisterIdQuery.Data,
            FetchLeaderboardByRegisterIdQuery.Variables, LeaderboardModel>(){


    override fun getOperation(): FetchLeaderboardByRegisterIdQuery =
        FetchLeaderboardByRegisterIdQuery.builder().registerId(registerId).build()

    override fun parseResult(result: FetchLeaderboardByRegisterIdQuery.Data, livedata: MutableLiveData<LiveDataResult<LeaderboardModel>>) {
        try {
            val data = result.register
            // Gson writes the generated object as a JSON string, which JSONObject parses back,
            // because LeaderboardModel is built from a JSONObject. Any exception, including one
            // from the model constructor, is posted as the error.
            val tempJSON = Gson().toJson(data)
            val json = JSONObject(tempJSON)
            livedata.postValue(LiveDataResult(LeaderboardModel(json), null))
        }
        catch (e:Exception){
            e.printStackTrace()
            livedata.postValue(LiveDataResult(null, e))
        }
    }
}
