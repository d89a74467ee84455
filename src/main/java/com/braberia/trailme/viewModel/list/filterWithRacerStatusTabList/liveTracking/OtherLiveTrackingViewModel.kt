/*
 * Catch-all live tracking tab for racers whose status is DNS, DNF, TBD or GIVEUP. The shared
 * search filters are added on top. Pages of eight are loaded through
 * Repository.getLiveTrackingRanking.
 */
package com.braberia.trailme.viewModel.list.filterWithRacerStatusTabList.liveTracking

import androidx.lifecycle.LiveData

import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.viewModel.list.filterWithRacerStatusTabList.FilterWithRacerStatusTabListViewModel

import java.util.ArrayList

import type.RacerStatusType

class OtherLiveTrackingViewModel : FilterWithRacerStatusTabListViewModel() {
    override fun getList(): LiveData<LiveDataResult<ArrayList<RankingRegisterModel>>> {
        // A racer with any one of these four statuses is included. PRESTART, START, RACING and
        // FINISH are handled by the sibling tab models.
        val filter = prepareFilterBuilder().racerStatus(arrayListOf(RacerStatusType.DNS, RacerStatusType.DNF, RacerStatusType.TBD, RacerStatusType.GIVEUP)).build()
        return Repository.getLiveTrackingRanking(courseId, currentPageNum, getPageSize(), snapshotId, filter)
    }
}
