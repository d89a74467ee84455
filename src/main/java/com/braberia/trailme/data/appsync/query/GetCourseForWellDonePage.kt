/*
 * Fetches one course by courseId for the well-done page and turns the response into a CourseModel.
 * getOperation builds the query from the constructor's id. parseResult posts either the model or
 * the caught exception into the given LiveData as a LiveDataResult.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData

import com.amazonaws.amplify.generated.graphql.GetCourseForWellDonePageQuery
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.LiveDataResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

class GetCourseForWellDonePage(private val courseId: String) : AbstractQuery<GetCourseForWellDonePageQuery,
        GetCourseForWellDonePageQuery.Data,
        GetCourseForWellDonePageQuery.Variables,
        CourseModel>() {
    override fun parseResult(
        result: GetCourseForWellDonePageQuery.Data,
        livedata: MutableLiveData<LiveDataResult<CourseModel>>
    ) {
        // Conversion runs on an IO coroutine, so parseResult returns at once. postValue hands the
        // result to observers on the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // A null course serializes to the text null, which JSONObject rejects, so it is
                // posted as an error.
                val courseModel = CourseModel(JSONObject(Gson().toJson(result.course)))
                livedata.postValue(LiveDataResult(courseModel, null))
            }catch (ex: Exception){
                livedata.postValue(LiveDataResult(null, ex))
            }
        }
    }

    override fun getOperation(): GetCourseForWellDonePageQuery {
        return GetCourseForWellDonePageQuery.builder().courseId(courseId).build()
    }
}
