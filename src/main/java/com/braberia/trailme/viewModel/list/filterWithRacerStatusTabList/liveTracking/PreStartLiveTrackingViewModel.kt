/*
 * Live tracking tab limited to status PRESTART, combined with the shared search filters. Pages are
 * loaded through Repository.getLiveTrackingRanking with the course id and snapshot id from the
 * base class.
 */
package com.braberia.trailme.viewModel.list.filterWithRacerStatusTabList.liveTracking

import androidx.lifecycle.LiveData

import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.viewModel.list.filterWithRacerStatusTabList.FilterWithRacerStatusTabListViewModel

import java.util.ArrayList

import type.RacerStatusType

class PreStartLiveTrackingViewModel : FilterWithRacerStatusTabListViewModel() {
    override fun getList(): LiveData<LiveDataResult<ArrayList<RankingRegisterModel>>> {
        val filter = prepareFilterBuilder().racerStatus(arrayListOf(RacerStatusType.PRESTART)).build()
        // courseId and snapshotId stay empty strings until setUp has been called.
        return Repository.getLiveTrackingRanking(courseId, currentPageNum, getPageSize(), snapshotId, filter)
    }
}
