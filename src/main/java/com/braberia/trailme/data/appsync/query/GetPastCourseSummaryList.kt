/*
 * Fetches one page of a course's leaderboard and delivers it as a list of RankingRegisterModel
 * through LiveData. getOperation builds the query from the course id, page number, page size and
 * optional filter. parseResult takes that query's Data, converts every entry on an IO coroutine,
 * and posts either the list or the caught exception.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.GetPastCourseSummaryListQuery
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.LiveDataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import type.ListRankingFilter

class GetPastCourseSummaryList(
    private val courseId: String,
    private val pageNum: Int,
    private val pageSize: Int,
    private val snapshotId: String,
    private val filter: ListRankingFilter?
) : AbstractQuery<GetPastCourseSummaryListQuery,
        GetPastCourseSummaryListQuery.Data,
        GetPastCourseSummaryListQuery.Variables,
        ArrayList<RankingRegisterModel>>() {

    override fun parseResult(
        result: GetPastCourseSummaryListQuery.Data,
        livedata: MutableLiveData<LiveDataResult<ArrayList<RankingRegisterModel>>>
    ) {
        // GlobalScope ties this work to no lifecycle, so it keeps running after the observer has
        // gone. postValue hands the value to the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val res = result.listLeaderBoard()
                val list = ArrayList<RankingRegisterModel>()
                // A null listLeaderBoard posts an empty list, not an error.
                res?.let {
                    for(item in it){
                        // Each entry is round-tripped through Gson into a JSONObject because the
                        // model is built from JSON. If any entry fails, the partial list is
                        // dropped and the exception is posted instead.
                        val resultJson = Gson().toJson(item)
                        val registerItem = JSONObject(resultJson)
                        list.add(RankingRegisterModel(registerItem,true))
                    }
                }
                livedata.postValue(LiveDataResult(list,null))
            }catch (e:Exception){
                livedata.postValue(LiveDataResult(null,e))
            }
        }
    }

    override fun getOperation(): GetPastCourseSummaryListQuery {
        return GetPastCourseSummaryListQuery
            .builder()
            .courseId(courseId)
            .pageNum(pageNum)
            .pageSize(pageSize)
            .filter(filter)
            .build()
    }

}
