/*
 * Loads one page of courses restricted by the LIVE filter and converts each entry into a
 * CourseModel. pageNum and pageSize go straight into the query and may be null. parseResult
 * converts on an IO coroutine and posts either the whole list or the exception.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData

import com.amazonaws.amplify.generated.graphql.GetLiveCoursesQuery
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.LiveDataResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

import type.ListCourseFilter

class GetLiveCourses(val pageNum: Int?, val pageSize: Int?) : AbstractQuery<GetLiveCoursesQuery,
        GetLiveCoursesQuery.Data,
        GetLiveCoursesQuery.Variables,
        ArrayList<CourseModel>>() {
    override fun parseResult(
        result: GetLiveCoursesQuery.Data,
        livedata: MutableLiveData<LiveDataResult<ArrayList<CourseModel>>>
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val courseModels = ArrayList<CourseModel>()
                val listCourse = result.listCourse()
                // A null list is posted as an empty list, not as an error.
                if (listCourse != null) {
                    // If one entry fails to convert, the exception leaves the loop, so the partly
                    // built list is dropped and only the exception is posted.
                    for (course in listCourse) {
                        val courseModel = CourseModel(JSONObject(Gson().toJson(course)))
                        courseModels.add(courseModel)
                    }
                }
                livedata.postValue(LiveDataResult(courseModels, null))
            }catch (ex: Exception){
                livedata.postValue(LiveDataResult(null, ex))
            }
        }
    }

    override fun getOperation(): GetLiveCoursesQuery {
        return GetLiveCoursesQuery.builder().filter(ListCourseFilter.LIVE).pageNum(pageNum).pageSize(pageSize).build()
    }
}
