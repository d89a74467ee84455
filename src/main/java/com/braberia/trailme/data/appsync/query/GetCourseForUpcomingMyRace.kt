/*
 * Queries one course by id for an upcoming race entry and turns the response into a CourseModel
 * posted to LiveData, with failures posted as the error half of the result.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.GetCourseForUpcomingMyRaceQuery
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.LiveDataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class GetCourseForUpcomingMyRace(private val courseId: String) : AbstractQuery<GetCourseForUpcomingMyRaceQuery, GetCourseForUpcomingMyRaceQuery.Data, GetCourseForUpcomingMyRaceQuery.Variables, CourseModel>() {
    override fun getOperation(): GetCourseForUpcomingMyRaceQuery {
        return GetCourseForUpcomingMyRaceQuery.builder().courseId(courseId).build()
    }

    override fun parseResult(result: GetCourseForUpcomingMyRaceQuery.Data, livedata: MutableLiveData<LiveDataResult<CourseModel>>) {
        //get data on the background thread
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val course = result.course
                // Going through Gson and JSONObject lets CourseModel take the generated response
                // type as plain JSON, with keys that follow the generated class's field names.
                val json = Gson().toJson(course)
                val jsonObject = JSONObject(json)
                val model = CourseModel(jsonObject)
                // The error slot is null on success, so observers can tell the two outcomes apart
                // by which field is set.
                livedata.postValue(LiveDataResult(model, null))
            } catch (e: Exception) {
                livedata.postValue(LiveDataResult(null, e))
            }
        }
    }
}
