/*
 * Loads one page of leaderboard rankings for a course, optionally narrowed by a ranking filter,
 * and converts each row into a RankingRegisterModel. The constructor fixes the course, page
 * number, page size and filter for the operation. parseResult converts on an IO coroutine and
 * posts either the list or the exception as a LiveDataResult.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData

import com.amazonaws.amplify.generated.graphql.GetLiveTrackingRankingQuery
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.LiveDataResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

import type.ListRankingFilter

/*
* ranking member query with pagination
* */
class GetLiveTrackingRanking(private val courseId: String, private val pageNum: Int, private val pageSize: Int,private val snapshotId:String, private val filter: ListRankingFilter?) : AbstractQuery<GetLiveTrackingRankingQuery,GetLiveTrackingRankingQuery.Data, GetLiveTrackingRankingQuery.Variables, ArrayList<RankingRegisterModel>>() {
    override fun parseResult(
        result: GetLiveTrackingRankingQuery.Data,
        livedata: MutableLiveData<LiveDataResult<ArrayList<RankingRegisterModel>>>
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val listLeaderBoard = result.listLeaderBoard();
                val rankingList = ArrayList<RankingRegisterModel>();
                // A null leaderboard yields an empty list rather than an error. If one row fails
                // to convert, the whole page is discarded and only the exception is posted.
                if (listLeaderBoard != null) {
                    for(ranking in listLeaderBoard){
                        // Each row goes through Gson into a JSONObject and is built with the flag
                        // true.
                        val leader = RankingRegisterModel(JSONObject(Gson().toJson(ranking)),true)
                        rankingList.add(leader)
                    }
                }
                livedata.postValue(LiveDataResult(rankingList, null))
            }catch (ex: Exception){
                livedata.postValue(LiveDataResult(null, ex))
            }
        }
    }

    override fun getOperation(): GetLiveTrackingRankingQuery {
        return GetLiveTrackingRankingQuery.builder().courseId(courseId).pageNum(pageNum).pageSize(pageSize).filter(filter).build()
    }
}
