/*
 * Builds a lookup for one course by id and turns the response into a CourseModel delivered through
 * LiveData. getOperation supplies the typed query, and parseResult converts the returned data on
 * an IO thread and posts either the model or the exception, never both.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.GetCourseForDetailPageQuery
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.LiveDataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class GetCourseForDetailPage(private val courseId: String) : AbstractQuery<GetCourseForDetailPageQuery, GetCourseForDetailPageQuery.Data, GetCourseForDetailPageQuery.Variables, CourseModel>() {
    override fun getOperation(): GetCourseForDetailPageQuery {
        return GetCourseForDetailPageQuery.builder().courseId(courseId).build()
    }

    override fun parseResult(result: GetCourseForDetailPageQuery.Data, livedata: MutableLiveData<LiveDataResult<CourseModel>>) {
        //get data on the background thread
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val course = result.course
                // Gson serializes the generated course object by its field names, and CourseModel
                // is built from that JSON. A null course becomes the text "null", which JSONObject
                // rejects, so it lands in the catch.
                val json = Gson().toJson(course)
                val jsonObject = JSONObject(json)
                val model = CourseModel(jsonObject)
                livedata.postValue(LiveDataResult(model, null))

            } catch (e: Exception) {
                e.printStackTrace()
                livedata.postValue(LiveDataResult(null, e))
            }
        }
    }

}
