/*
 * Fetches one page of past courses and delivers them as CourseModel objects through LiveData.
 * getOperation fixes the filter to ListCourseFilter.PAST and passes the nullable paging values.
 * parseResult converts each returned course on an IO coroutine and posts the list or the caught
 * exception.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.GetPastCoursesQuery
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.LiveDataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import type.ListCourseFilter

class GetPastCourses(
    val pageNum: Int?,
    val pageSize: Int?
) : AbstractQuery<GetPastCoursesQuery,
        GetPastCoursesQuery.Data,
        GetPastCoursesQuery.Variables,
        java.util.ArrayList<CourseModel>>() {

    override fun parseResult(
        result: GetPastCoursesQuery.Data,
        livedata: MutableLiveData<LiveDataResult<java.util.ArrayList<CourseModel>>>
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val res = result.listCourse()
                val list = ArrayList<CourseModel>()
                // A null listCourse posts an empty list. Any conversion failure posts the
                // exception and drops the items already built.
                res?.let {
                    for(item in it){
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

    override fun getOperation(): GetPastCoursesQuery {
        // pageNum and pageSize are nullable and go straight to the builder.
        return GetPastCoursesQuery.builder().filter(ListCourseFilter.PAST).pageNum(pageNum).pageSize(pageSize).build()
    }
}
