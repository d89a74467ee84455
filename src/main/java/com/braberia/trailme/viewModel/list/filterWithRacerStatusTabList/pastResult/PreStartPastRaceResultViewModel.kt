/*
 * Past result tab limited to status PRESTART, combined with the shared search filters. Pages are
 * loaded through Repository.getPastCourseSummaryList with the course id and snapshot id from the
 * base class.
 */
package com.braberia.trailme.viewModel.list.filterWithRacerStatusTabList.pastResult

import androidx.lifecycle.LiveData

import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.viewModel.list.filterWithRacerStatusTabList.FilterWithRacerStatusTabListViewModel

import java.util.ArrayList

import type.RacerStatusType

class PreStartPastRaceResultViewModel : FilterWithRacerStatusTabListViewModel() {
    override fun getList(): LiveData<LiveDataResult<ArrayList<RankingRegisterModel>>> {
        val filter = prepareFilterBuilder().racerStatus(arrayListOf(RacerStatusType.PRESTART)).build()
        // courseId and snapshotId stay empty strings until setUp has been called.
        return Repository.getPastCourseSummaryList(courseId, currentPageNum, getPageSize(), snapshotId, filter)
    }
}
