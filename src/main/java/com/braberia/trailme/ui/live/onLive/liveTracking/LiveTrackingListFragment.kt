/*
 * Base fragment for the live-tracking racer lists. It shares one activity-scoped OnLiveViewModel
 * with its sibling tabs and copies each fetched register into it. It hands the list adapter the
 * shared tracking map, the current course and two callbacks, one to toggle tracking and one to
 * open the leaderboard. initPreViewCode must run before getAdapter or onReceiveFetchedData, since
 * both read the lateinit view model.
 */
package com.braberia.trailme.ui.live.onLive.liveTracking

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.showErrorMessage
import com.braberia.trailme.ui.common.filterWithRacerStatusTab.FilterWithRacerStatusTabListFragment
import com.braberia.trailme.ui.customView.FullScreenLoadingBackground
import com.braberia.trailme.ui.customView.FullScreenLoadingView
import com.braberia.trailme.ui.event.list.LoadMoreListAdapter
import com.braberia.trailme.viewModel.OnLiveViewModel

abstract class LiveTrackingListFragment : FilterWithRacerStatusTabListFragment() {

    //Region: Variable
    private lateinit var onLiveViewModel : OnLiveViewModel
    //EndRegion

    /* To initialising the preview data */
    override fun initPreViewCode() {
        super.initPreViewCode()

        // Scoping to the activity gives every subclass tab the same OnLiveViewModel instance, so
        // tracking changes made in one tab reach the others.
        onLiveViewModel = ViewModelProviders.of(activity!!).get(OnLiveViewModel::class.java)
    }

    /* To update OnLiveViewModel data when data fetched for upsert register after fetch method */
    override fun onReceiveFetchedData(data: ArrayList<RankingRegisterModel>) {
        // The parent handles the list first, and then each fetched register is offered to the
        // shared view model.
        super.onReceiveFetchedData(data)

        data.forEach {
            onLiveViewModel.upsertRegisterAfterFetchIfPreviousNotExist(it)
        }
    }

    //Region: Update Tracking Status
    private fun updateTrackingStatus(registerId: String, isTracking: Boolean, isSuccess: (Boolean) -> Unit) {
         // With no course loaded, nothing is shown or saved and isSuccess is never called, so the
         // row gets no result.
         onLiveViewModel.courseModel.value?._id?.let { courseId ->
            //show loading
            containerView.findViewById<FullScreenLoadingView>(R.id.fullScreenLoading).show(activity!!, FullScreenLoadingBackground.Transparent)

            //add record to addedToLive
             Repository.addAddedToLive(courseId, registerId, isTracking).observeOnce(activity!!, Observer { result ->
                 LiveDataHandler.go(result, {
                     //update live tracking map
                     onLiveViewModel.liveTrackingMap[registerId] = isTracking
                     // The map is written before the post, so observers of the pair (for example
                     // "r1" to true) read a map that already holds the new value.
                     onLiveViewModel.updateTrackingStatus.postValue(registerId to isTracking)

                     // Reports success to the adapter row only after the shared state is updated.
                     isSuccess(true)
                 }, { error ->
                     isSuccess(false)

                     // On failure the map and the posted status stay unchanged.
                     showErrorMessage(error.message)
                 })

                 //hide loading
                 activity?.let { containerView.findViewById<FullScreenLoadingView>(R.id.fullScreenLoading).hide(it) }
             })
        }
    }
    //EndRegion

    //Region: Go To LeaderBoard
    private val navController: NavController get() = findNavController()

    /**
     * Passed to the adapter as a function reference and called with the tapped row's register id.
     */
    private fun goToLeaderBoard(registerId: String) {
        onLiveViewModel.courseModel.value?.let { course ->
            val action =
                LiveTrackingFragmentDirections.actionLiveTrackingToLeaderboard()

            action.courseId = course._id
            // Throws if the loaded course has no event.
            action.eventId = course.event!!._id
            action.registerId = registerId

            // If no course is loaded, the block above is skipped and no navigation happens.
            navController.navigate(action)
        }
    }
    //EndRegion

    override fun getAdapter(): LoadMoreListAdapter<RankingRegisterModel> =
        LiveTrackingListAdapter(context!!, ArrayList(), onLiveViewModel.liveTrackingMap, onLiveViewModel.courseModel.value, ::goToLeaderBoard, ::updateTrackingStatus, onLiveViewModel)
}
