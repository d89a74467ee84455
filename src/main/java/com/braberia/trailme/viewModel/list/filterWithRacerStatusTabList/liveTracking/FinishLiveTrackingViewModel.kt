/*
 * Live tracking tab for finished racers. It keeps only status FINISH and adds the base class's
 * shared search filters. Pages are loaded through Repository.getLiveTrackingRanking with the
 * course id and snapshot id.
 */
package com.braberia.trailme.viewModel.list.filterWithRacerStatusTabList.liveTracking

import androidx.lifecycle.LiveData

import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.viewModel.list.filterWithRacerStatusTabList.FilterWithRacerStatusTabListViewModel

import java.util.ArrayList

import type.RacerStatusType

class FinishLiveTrackingViewModel : FilterWithRacerStatusTabListViewModel() {
    override fun getList(): LiveData<LiveDataResult<ArrayList<RankingRegisterModel>>> {
        val filter = prepareFilterBuilder().racerStatus(arrayListOf(RacerStatusType.FINISH)).build()
        // Every page uses the same snapshot id until setUp runs again.
        return Repository.getLiveTrackingRanking(courseId, currentPageNum, getPageSize(), snapshotId, filter)
    }
}
