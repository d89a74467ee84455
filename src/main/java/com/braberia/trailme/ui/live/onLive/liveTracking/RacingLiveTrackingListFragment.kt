/*
 * Live-tracking tab listing racers from the activity-scoped RacingLiveTrackingViewModel. It reuses
 * LiveTrackingListFragment for tracking toggles and leaderboard navigation.
 */
package com.braberia.trailme.ui.live.onLive.liveTracking

import androidx.lifecycle.ViewModelProviders

import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.viewModel.list.LoadMoreListViewModel
import com.braberia.trailme.viewModel.list.filterWithRacerStatusTabList.liveTracking.RacingLiveTrackingViewModel

class RacingLiveTrackingListFragment : LiveTrackingListFragment() {

    /**
     * Activity scope shares this list state across recreations of the fragment.
     */
    override fun getViewModel(): LoadMoreListViewModel<RankingRegisterModel> =
        ViewModelProviders.of(activity!!).get(RacingLiveTrackingViewModel::class.java)

}
