/*
 * Fetches one page of upcoming courses as CourseModel objects through LiveData. getOperation fixes
 * the filter to ListCourseFilter.UPCOMING with nullable paging values. parseResult follows the
 * past-courses query, converting each course on an IO coroutine and posting the list or the caught
 * exception.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.GetUpcomingCoursesQuery
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.LiveDataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import type.ListCourseFilter

class GetUpcomingCourses(
    val pageNum: Int?,
    val pageSize: Int?
) : AbstractQuery<GetUpcomingCoursesQuery,
        GetUpcomingCoursesQuery.Data,
        GetUpcomingCoursesQuery.Variables,
        java.util.ArrayList<CourseModel>>() {

    override fun parseResult(
        result: GetUpcomingCoursesQuery.Data,
        livedata: MutableLiveData<LiveDataResult<java.util.ArrayList<CourseModel>>>
    ) {
        // GlobalScope keeps this work running regardless of any screen lifecycle. postValue
        // delivers the result to observers on the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val res  = result.listCourse()
                val list = ArrayList<CourseModel>()
                res?.let {
                    for(item in it){
                        // Serialising with Gson and reparsing as a JSONObject lets CourseModel be
                        // built from JSON. A null listCourse leaves the list empty.
                        val resultJson = Gson().toJson(item)
                        val courseItem = JSONObject(resultJson)
                        list.add(CourseModel(courseItem))
                    }
                }
                livedata.postValue(LiveDataResult(list,null))
            }catch (e:Exception){
                livedata.postValue(LiveDataResult(null,e))
            }
        }
    }

    override fun getOperation(): GetUpcomingCoursesQuery {
        return GetUpcomingCoursesQuery.builder().filter(ListCourseFilter.UPCOMING).pageNum(pageNum).pageSize(pageSize).build()
    }
}
