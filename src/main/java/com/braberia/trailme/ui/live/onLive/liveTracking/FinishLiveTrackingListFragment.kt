/*
 * Shows the finished racers' live-tracking list, reading its rows from the activity-scoped
 * FinishLiveTrackingViewModel.
 */
package com.braberia.trailme.ui.live.onLive.liveTracking

import androidx.lifecycle.ViewModelProviders
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.viewModel.list.LoadMoreListViewModel
import com.braberia.trailme.viewModel.list.filterWithRacerStatusTabList.liveTracking.FinishLiveTrackingViewModel

class FinishLiveTrackingListFragment : LiveTrackingListFragment() {
    override fun getViewModel(): LoadMoreListViewModel<RankingRegisterModel> {
        // Scoping to the activity shares one instance with other fragments of that activity;
        // activity!! throws if detached.
        return ViewModelProviders.of(activity!!).get(FinishLiveTrackingViewModel::class.java)
    }
}
