/*
 * Past race result tab that keeps only status FINISH and adds the shared search filters. Pages are
 * loaded through Repository.getPastCourseSummaryList rather than the live ranking query.
 */
package com.braberia.trailme.viewModel.list.filterWithRacerStatusTabList.pastResult

import androidx.lifecycle.LiveData

import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.viewModel.list.filterWithRacerStatusTabList.FilterWithRacerStatusTabListViewModel

import java.util.ArrayList

import type.RacerStatusType

class FinishPastRaceResultViewModel : FilterWithRacerStatusTabListViewModel() {
    override fun getList(): LiveData<LiveDataResult<ArrayList<RankingRegisterModel>>> {
        val filter = prepareFilterBuilder().racerStatus(arrayListOf(RacerStatusType.FINISH)).build()
        // Uses the same arguments as the live tracking tabs; only the Repository call differs.
        return Repository.getPastCourseSummaryList(courseId, currentPageNum, getPageSize(), snapshotId, filter)
    }
}
