/*
 * Live tracking tab for racers whose status is START or RACING, combined with the shared search
 * filters. Pages are loaded through Repository.getLiveTrackingRanking.
 */
package com.braberia.trailme.viewModel.list.filterWithRacerStatusTabList.liveTracking

import androidx.lifecycle.LiveData

import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.viewModel.list.filterWithRacerStatusTabList.FilterWithRacerStatusTabListViewModel

import java.util.ArrayList

import type.RacerStatusType

class RacingLiveTrackingViewModel : FilterWithRacerStatusTabListViewModel() {
    override fun getList(): LiveData<LiveDataResult<ArrayList<RankingRegisterModel>>> {
        // Both START and RACING belong to this tab, so a racer in either status is listed.
        val filter = prepareFilterBuilder().racerStatus(arrayListOf(RacerStatusType.START, RacerStatusType.RACING)).build()
        return Repository.getLiveTrackingRanking(courseId, currentPageNum, getPageSize(), snapshotId, filter)
    }
}
