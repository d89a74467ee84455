/*
 * Past result tab for racers whose status is START or RACING, combined with the shared search
 * filters. Pages are loaded through Repository.getPastCourseSummaryList.
 */
package com.braberia.trailme.viewModel.list.filterWithRacerStatusTabList.pastResult

import androidx.lifecycle.LiveData

import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.viewModel.list.filterWithRacerStatusTabList.FilterWithRacerStatusTabListViewModel

import java.util.ArrayList

import type.RacerStatusType

class RacingPastRaceResultViewModel : FilterWithRacerStatusTabListViewModel() {
    override fun getList(): LiveData<LiveDataResult<ArrayList<RankingRegisterModel>>> {
        // Both START and RACING belong to this tab, so a racer in either status is listed.
        val filter = prepareFilterBuilder().racerStatus(arrayListOf(RacerStatusType.START, RacerStatusType.RACING)).build()
        return Repository.getPastCourseSummaryList(courseId, currentPageNum, getPageSize(), snapshotId, filter)
    }
}
