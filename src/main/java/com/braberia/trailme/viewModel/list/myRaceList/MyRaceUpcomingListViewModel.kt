/*
 * Supplies upcoming courses page by page to the shared load-more list logic, matching the
 * past-course variant except for the repository query.
 */
package com.braberia.trailme.viewModel.list.myRaceList

import androidx.lifecycle.LiveData
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.viewModel.list.LoadMoreListViewModel

class MyRaceUpcomingListViewModel : LoadMoreListViewModel<CourseModel>() {
    override fun getList(): LiveData<LiveDataResult<ArrayList<CourseModel>>> {
        // The repository is asked for upcoming courses only, using the inherited current page
        // number and page size; the result comes back wrapped for observation.
        return Repository.getUpComingCourses(currentPageNum, getPageSize())
    }

}
