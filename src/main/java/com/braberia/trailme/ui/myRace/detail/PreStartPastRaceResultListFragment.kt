/*
 * Pre-start variant of the past race result list: it supplies PreStartPastRaceResultViewModel as
 * the list's view model, fetched at activity scope so other fragments of the same activity share
 * it.
 */
package com.braberia.trailme.ui.myRace.detail

import androidx.lifecycle.ViewModelProviders
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.viewModel.list.LoadMoreListViewModel
import com.braberia.trailme.viewModel.list.filterWithRacerStatusTabList.pastResult.PreStartPastRaceResultViewModel

class PreStartPastRaceResultListFragment : PastRaceResultListFragment() {

    override fun getViewModel(): LoadMoreListViewModel<RankingRegisterModel> =
        ViewModelProviders.of(activity!!).get(PreStartPastRaceResultViewModel::class.java)
}
