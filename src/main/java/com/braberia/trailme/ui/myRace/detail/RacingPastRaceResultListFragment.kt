/*
 * Racing variant of the past race result list: it supplies RacingPastRaceResultViewModel from the
 * activity scope as the list view model, and activity!! throws if the fragment is detached.
 */
package com.braberia.trailme.ui.myRace.detail

import androidx.lifecycle.ViewModelProviders
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.viewModel.list.LoadMoreListViewModel
import com.braberia.trailme.viewModel.list.filterWithRacerStatusTabList.pastResult.RacingPastRaceResultViewModel

class RacingPastRaceResultListFragment : PastRaceResultListFragment() {

    override fun getViewModel(): LoadMoreListViewModel<RankingRegisterModel> =
        ViewModelProviders.of(activity!!).get(RacingPastRaceResultViewModel::class.java)
}
