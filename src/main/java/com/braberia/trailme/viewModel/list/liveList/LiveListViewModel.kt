/*
 * Supplies live courses, one page at a time, to the inherited load-more list logic by overriding
 * its single list-fetching hook.
 */
package com.braberia.trailme.viewModel.list.liveList

import androidx.lifecycle.LiveData
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.viewModel.list.LoadMoreListViewModel

class LiveListViewModel : LoadMoreListViewModel<CourseModel>() {
    override fun getList(): LiveData<LiveDataResult<ArrayList<CourseModel>>> {
        // The page index and size come from inherited members, so this call always requests
        // whatever page the base class currently points at.
        return Repository.getLiveCourses(currentPageNum, getPageSize())
    }
}
