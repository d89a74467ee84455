/*
 * Live-tracking tab backed by the activity-scoped OtherLiveTrackingViewModel. All of its list and
 * tracking behaviour comes from LiveTrackingListFragment.
 */
package com.braberia.trailme.ui.live.onLive.liveTracking

import androidx.lifecycle.ViewModelProviders

import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.viewModel.list.LoadMoreListViewModel
import com.braberia.trailme.viewModel.list.filterWithRacerStatusTabList.liveTracking.OtherLiveTrackingViewModel

class OtherLiveTrackingListFragment : LiveTrackingListFragment() {

    /**
     * Activity scope keeps the loaded list when this tab's fragment is recreated.
     */
    override fun getViewModel(): LoadMoreListViewModel<RankingRegisterModel> = ViewModelProviders.of(activity!!).get(OtherLiveTrackingViewModel::class.java)

}
