/*
 * Supplies the user's past courses page by page to the shared load-more list logic through its
 * getList override.
 */
package com.braberia.trailme.viewModel.list.myRaceList

import androidx.lifecycle.LiveData
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.viewModel.list.LoadMoreListViewModel

class MyRacePastListViewModel :  LoadMoreListViewModel<CourseModel>() {
    override fun getList(): LiveData<LiveDataResult<ArrayList<CourseModel>>> {
        // The repository is asked for past courses only, using the inherited current page number
        // and page size for each request.
        return Repository.getPastCourses(currentPageNum, getPageSize())
    }

}
