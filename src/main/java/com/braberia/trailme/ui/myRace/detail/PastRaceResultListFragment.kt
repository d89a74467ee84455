/*
 * Shows past race ranking results as a list inside the racer-status-tab list framework, and leaves
 * the choice of list view model to subclasses. onCreate fetches the activity-scoped
 * PastRaceViewModel, which getAdapter then hands to the adapter, so the adapter must be built
 * after onCreate. Tapping a row navigates to the leaderboard with this fragment's courseId and
 * that row's register id.
 */
package com.braberia.trailme.ui.myRace.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.ui.common.filterWithRacerStatusTab.FilterWithRacerStatusTabListFragment
import com.braberia.trailme.ui.event.list.LoadMoreListAdapter
import com.braberia.trailme.viewModel.PastRaceViewModel

abstract class PastRaceResultListFragment : FilterWithRacerStatusTabListFragment() {
    private val navController: NavController
        get() = findNavController()
    private lateinit var viewModel: PastRaceViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this instance is shared with other fragments of the same
        // activity; activity!! throws if the fragment is detached.
        viewModel = ViewModelProviders.of(activity!!).get(PastRaceViewModel::class.java)
    }

    private fun goToOtherRaceDetail(registerId: String) {
        PastRaceResultFragmentDirections.actionPastRaceResultToLeaderboard().apply {
            courseId = this@PastRaceResultListFragment.courseId
            this.registerId = registerId
        }.also { navController.navigate(it) }
    }

    override fun getRecycleView(): RecyclerView =
        containerView.findViewById(R.id.trackingList)

    override fun getContainerView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.fragment_live_tracking_list, container, false)

    /**
     * The adapter starts with an empty list, and context!! throws if this is called while the
     * fragment is detached.
     */
    override fun getAdapter(): LoadMoreListAdapter<RankingRegisterModel> =
        PastRaceResultListAdapter(
            context = context!!,
            list = arrayListOf(),
            viewModel = viewModel,
            viewLifecycleOwner = viewLifecycleOwner,
            goToOtherRaceDetail = ::goToOtherRaceDetail
        )
}
