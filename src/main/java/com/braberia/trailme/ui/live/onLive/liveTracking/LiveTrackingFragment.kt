/*
 * Hosts four live-tracking tabs for a course (pre-start, racing, finish, other), each a list
 * fragment built from the course id. Activity-scoped OnLiveViewModel and FilterViewModel are
 * shared with those lists: posting a new Date to the filter's search LiveData requests a refresh,
 * and tab counters are copied into OnLiveViewModel. The opening tab follows the selected racer's
 * status. With the isPrestart argument set, it waits for permissions, starts pre-start beacon
 * detection and subscribes to check-in. On check-in it refreshes the list, unsubscribes and stops
 * detection.
 */
package com.braberia.trailme.ui.live.onLive.liveTracking

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.service.BeaconDetectionService
import com.braberia.trailme.ui.common.filterWithRacerStatusTab.FilterWithRacerStatusTabFragment
import com.braberia.trailme.ui.common.filterWithRacerStatusTab.FilterWithRacerStatusTabListFragment
import com.braberia.trailme.viewModel.FilterViewModel
import com.braberia.trailme.viewModel.OnLiveViewModel
import java.util.Date

class LiveTrackingFragment : FilterWithRacerStatusTabFragment() {

    private lateinit var onLiveViewModel: OnLiveViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        onLiveViewModel = ViewModelProviders.of(activity!!).get(OnLiveViewModel::class.java)

        filterViewModel = ViewModelProviders.of(activity!!).get(FilterViewModel::class.java)

        // Arguments must be present or the !! throws; a missing key reads as false.
        isPrestart = arguments?.getBoolean("isPrestart", false)!!

        if (isPrestart) {
            initObserver()
        }

        // Each counter update from the base tab fragment is copied into the shared view model.
        tabCounterLiveData.observe(viewLifecycleOwner, Observer {
            onLiveViewModel.tabCounter = it
            Log.v("Morgan", "onLiveViewModel.tabCounterLiveData")
        }
        )

        // The Date is only a fresh value so observers see a new search event.
        filterViewModel.searchClickLiveData.postValue(Date())

        return super.onCreateView(inflater, container, savedInstanceState)

    }
    override fun defaultTabIndex(): Int {
        // With no selected racer, pre-start screens open tab 0 and others tab 1; a racer with no
        // model, identifier or status entry also lands on 1.
        val selectedRacer: Int = onLiveViewModel.selectedRacer.value ?: return if (isPrestart) { 0; } else { 1; }
        val rankingRegisterModel = onLiveViewModel.getRankingRegisterModel(selectedRacer)
        rankingRegisterModel?.identifier?.let { identifier ->
            val racerStatus: RacerStatusEnum = onLiveViewModel.statusMap[identifier]
                ?: return@defaultTabIndex 1
            // Indices match getFragmentList order, e.g. FINISH gives 2, the finish list; DNF gives
            // 3, the other list.
            when (racerStatus) {
                RacerStatusEnum.PRESTART -> return 0
                RacerStatusEnum.START, RacerStatusEnum.RACING -> return 1
                RacerStatusEnum.FINISH -> return 2
                RacerStatusEnum.TBD, RacerStatusEnum.GIVEUP, RacerStatusEnum.DNS, RacerStatusEnum.DNF -> return 3
                else -> {}
            }
        }

        return 1
    }
    override fun getFragmentList(courseId: String): List<Fragment> {
        // Order defines the tab indices returned by defaultTabIndex.
        return listOf(
            FilterWithRacerStatusTabListFragment.newInstance(
                courseId,
                PreStartLiveTrackingListFragment::class.java
            ),
            FilterWithRacerStatusTabListFragment.newInstance(
                courseId,
                RacingLiveTrackingListFragment::class.java
            ),
            FilterWithRacerStatusTabListFragment.newInstance(
                courseId,
                FinishLiveTrackingListFragment::class.java
            ),
            FilterWithRacerStatusTabListFragment.newInstance(
                courseId,
                OtherLiveTrackingListFragment::class.java
            )
        )
    }

    private fun initObserver() {

        Log.v("initObserver", "start")

        // Once permissions are ready, start pre-start beacon detection and subscribe to check-in
        onLiveViewModel.isPermissionReady.observeOnce(activity!!, Observer {
            // courseModel.value must already be set when permissions become ready, or the !!
            // throws.
            val title: String = String.format(
                resources.getString(R.string.pre_start_in),
                onLiveViewModel.courseModel.value!!.name
            )
            val message: String =
                resources.getString(R.string.have_fun_running_with_trail_me)
            val info: BeaconDetectionService.ServiceInfo = BeaconDetectionService.ServiceInfo(
                title,
                message,
                onLiveViewModel.courseModel!!.value!!,
                BeaconDetectionService.Mode.PreStart,
                null
            )
            // The callback passes this fragment as the owner of the check-in subscription.
            BeaconDetectionService.startService(info) {
                onLiveViewModel.subscribeSelf_checkin(this)
            }

        })


        // On check-in, the list is searched again, the check-in subscription is dropped and the
        // pre-start detection is stopped if it is running.
        onLiveViewModel.checkedinLiveData.observe(viewLifecycleOwner, Observer<Date> {
            filterViewModel.searchClickLiveData.postValue(Date())
            onLiveViewModel.unsubscribeSelf(viewLifecycleOwner)
            // The stop call is guarded by isStarted, so a check-in arriving without detection
            // running skips it.
            if (BeaconDetectionService.isStarted) {
                BeaconDetectionService.stopService()
            }
        })
    }

}
