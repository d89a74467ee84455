/*
 * Gives the shared past race result list its data source by returning a
 * FinishPastRaceResultViewModel.
 */
package com.braberia.trailme.ui.myRace.detail

import androidx.lifecycle.ViewModelProviders
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.viewModel.list.LoadMoreListViewModel
import com.braberia.trailme.viewModel.list.filterWithRacerStatusTabList.pastResult.FinishPastRaceResultViewModel

class FinishPastRaceResultListFragment : PastRaceResultListFragment() {

    override fun getViewModel(): LoadMoreListViewModel<RankingRegisterModel> {
        // The view model is scoped to the host activity, so every fragment there asking for this
        // class gets one instance, and activity!! throws when detached.
        return ViewModelProviders.of(activity!!).get(FinishPastRaceResultViewModel::class.java)
    }
}
