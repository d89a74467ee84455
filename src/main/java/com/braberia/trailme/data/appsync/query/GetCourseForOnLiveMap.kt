/*
 * Requests one course by id for the live map and converts the response into a CourseModel, which
 * is posted to the caller's LiveData as a result or an error.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.GetCourseForOnLiveMapQuery
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.LiveDataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class GetCourseForOnLiveMap(private val courseId: String) : AbstractQuery<
        GetCourseForOnLiveMapQuery,
        GetCourseForOnLiveMapQuery.Data,
        GetCourseForOnLiveMapQuery.Variables,
        CourseModel>() {

    override fun getOperation(): GetCourseForOnLiveMapQuery {
        return GetCourseForOnLiveMapQuery.builder().courseId(courseId).build()
    }

    override fun parseResult(result: GetCourseForOnLiveMapQuery.Data, livedata: MutableLiveData<LiveDataResult<CourseModel>>) {
        //get data on the background thread
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val course = result.course
                val json = Gson().toJson(course)
                val jsonObject = JSONObject(json)
                val model = CourseModel(jsonObject)
                livedata.postValue(LiveDataResult(model, null))

            } catch (e: Exception) {
                // Any failure in the Gson, JSONObject or CourseModel step is posted with a null
                // model instead of being thrown.
                livedata.postValue(LiveDataResult(null, e))
            }
        }
    }

}
