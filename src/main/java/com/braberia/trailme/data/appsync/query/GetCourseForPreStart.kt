/*
 * Loads one course by id before a start and maps it into a CourseModel, delivered through LiveData
 * from a background coroutine.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.GetCourseForPreStartQuery
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.LiveDataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class GetCourseForPreStart(private val courseId: String) : AbstractQuery<GetCourseForPreStartQuery, GetCourseForPreStartQuery.Data, GetCourseForPreStartQuery.Variables, CourseModel>() {
    override fun getOperation(): GetCourseForPreStartQuery {
        // The constructor's course id is fed into the builder, so each instance asks for the same
        // course every time getOperation runs.
        return GetCourseForPreStartQuery.builder().courseId(courseId).build()
    }

    override fun parseResult(result: GetCourseForPreStartQuery.Data, livedata: MutableLiveData<LiveDataResult<CourseModel>>) {
        //get data on the background thread
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val course = result.course
                val json = Gson().toJson(course)
                // JSONObject requires the text to be a JSON object, so a missing course fails here
                // and reaches the catch.
                val jsonObject = JSONObject(json)
                val model = CourseModel(jsonObject)
                livedata.postValue(LiveDataResult(model, null))
            } catch (e: Exception) {
                livedata.postValue(LiveDataResult(null, e))
            }
        }
    }
}
