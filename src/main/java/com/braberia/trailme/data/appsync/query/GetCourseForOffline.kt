/*
 * Fetches one course by id for offline use and hands back a CourseModel through LiveData.
 * getOperation gives the query, and parseResult reshapes its data on an IO thread.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.GetCourseForOfflineQuery
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.LiveDataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class GetCourseForOffline(private val courseId: String) : AbstractQuery<GetCourseForOfflineQuery, GetCourseForOfflineQuery.Data, GetCourseForOfflineQuery.Variables, CourseModel>() {
    override fun getOperation(): GetCourseForOfflineQuery {
        return GetCourseForOfflineQuery.builder().courseId(courseId).build()
    }

    override fun parseResult(result: GetCourseForOfflineQuery.Data, livedata: MutableLiveData<LiveDataResult<CourseModel>>) {
        //get data on the background thread
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val course = result.course
                val json = Gson().toJson(course)
                val jsonObject = JSONObject(json)
                val model = CourseModel(jsonObject)
                // postValue is used because this runs off the main thread. Observers get the value
                // on the main thread, and if several posts land before it runs, they see only the
                // last.
                livedata.postValue(LiveDataResult(model, null))

            } catch (e: Exception) {
                livedata.postValue(LiveDataResult(null, e))
            }
        }
    }
}
