/*
 * Live-tracking tab whose rows come from the activity-scoped PreStartLiveTrackingViewModel.
 * Everything else is inherited from LiveTrackingListFragment.
 */
package com.braberia.trailme.ui.live.onLive.liveTracking

import androidx.lifecycle.ViewModelProviders

import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.viewModel.list.LoadMoreListViewModel
import com.braberia.trailme.viewModel.list.filterWithRacerStatusTabList.liveTracking.PreStartLiveTrackingViewModel

class PreStartLiveTrackingListFragment : LiveTrackingListFragment() {

    /**
     * Activity scope lets the list outlive this fragment instance.
     */
    override fun getViewModel(): LoadMoreListViewModel<RankingRegisterModel> = ViewModelProviders.of(activity!!).get(PreStartLiveTrackingViewModel::class.java)
}
