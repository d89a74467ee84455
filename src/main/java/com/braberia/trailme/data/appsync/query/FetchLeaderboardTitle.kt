/*
 * Fetches one course by id and builds a CourseModel from the response's course object. The
 * conversion runs on a background coroutine, and the model or the error is then posted to the
 * caller's live data.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.FetchLeaderboardTitleQuery
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.LiveDataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class FetchLeaderboardTitle(private val courseId: String) :
    AbstractQuery<FetchLeaderboardTitleQuery, FetchLeaderboardTitleQuery.Data,
            FetchLeaderboardTitleQuery.Variables, CourseModel>(){

    override fun getOperation(): FetchLeaderboardTitleQuery =
        FetchLeaderboardTitleQuery.builder().courseId(courseId).build()

    override fun parseResult(result: FetchLeaderboardTitleQuery.Data, livedata: MutableLiveData<LiveDataResult<CourseModel>>) {

        // The work runs on Dispatchers.IO in GlobalScope, so parseResult returns at once and the
        // value is posted later. The coroutine is not bound to any lifecycle, and postValue is
        // needed because this is not the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val data = result.course
                // The generated object is converted to a JSON string and parsed into a JSONObject,
                // because CourseModel takes one.
                val tempJSON = Gson().toJson(data)
                val json = JSONObject(tempJSON)
                livedata.postValue(LiveDataResult(CourseModel(json), null))
            }
            catch (e:Exception){
                e.printStackTrace()
                livedata.postValue(LiveDataResult(null, e))
            }
        }
    }

}
