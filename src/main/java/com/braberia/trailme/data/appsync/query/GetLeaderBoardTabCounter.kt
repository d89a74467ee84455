/*
 * Fetches the leaderboard tab counts for a course, optionally narrowed by a ranking filter, and
 * converts them into a LeaderboardTabCounterModel. parseResult moves the work to an IO coroutine
 * and posts either the model or the caught exception as a LiveDataResult.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData

import com.amazonaws.amplify.generated.graphql.GetLeaderBoardTabCounterQuery
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.LeaderboardTabCounterModel
import com.braberia.trailme.helper.LiveDataResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

import type.ListRankingFilter

class GetLeaderBoardTabCounter(private val courseId: String, private val filter: ListRankingFilter?) : AbstractQuery<GetLeaderBoardTabCounterQuery,GetLeaderBoardTabCounterQuery.Data, GetLeaderBoardTabCounterQuery.Variables, LeaderboardTabCounterModel>() {
    override fun parseResult(
        result: GetLeaderBoardTabCounterQuery.Data,
        livedata: MutableLiveData<LiveDataResult<LeaderboardTabCounterModel>>
    ) {
        GlobalScope.launch(Dispatchers.IO) {

            try {
                // The generated object round-trips through Gson JSON text into a JSONObject. A
                // null leaderBoardTabCounter serializes to null, JSONObject throws, and the catch
                // below posts that exception.
                val model = LeaderboardTabCounterModel(JSONObject(Gson().toJson(result.leaderBoardTabCounter)))
                livedata.postValue(LiveDataResult(model, null))
            }catch (ex: Exception){
                livedata.postValue(LiveDataResult(null, ex))
            }
        }
    }

    override fun getOperation(): GetLeaderBoardTabCounterQuery {
        // A null filter is passed to the builder unchanged.
        return GetLeaderBoardTabCounterQuery.builder().courseId(courseId).filter(filter).build();
    }

}
