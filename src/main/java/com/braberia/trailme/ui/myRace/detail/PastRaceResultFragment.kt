/*
 * Shows a past race course's results in four racer-status tab pages on top of the shared
 * filter-tab base fragment. The overridden hooks get an activity-scoped PastRaceViewModel, load
 * the course to set the title and filter, and supply one list page per tab. The current tab
 * counter is copied into that view model, so it lasts as long as the activity.
 */
package com.braberia.trailme.ui.myRace.detail

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.braberia.trailme.ui.common.filterWithRacerStatusTab.FilterWithRacerStatusTabFragment
import com.braberia.trailme.ui.common.filterWithRacerStatusTab.FilterWithRacerStatusTabListFragment
import com.braberia.trailme.viewModel.PastRaceViewModel

class PastRaceResultFragment : FilterWithRacerStatusTabFragment() {

    private lateinit var viewModel: PastRaceViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The observer follows the view lifecycle, so it only fires once that lifecycle is
        // started, and by then preInit must have set viewModel.
        tabCounterLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            viewModel.tabCounter = it
            Log.v("Morgan","PastRaceViewModel.tabCounterLiveData")
        })
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Index 2 opens on the third page from getFragmentList, the FinishPastRaceResultListFragment
     * page.
     */
    override fun defaultTabIndex(): Int {
        return 2
    }

    override fun preInit() {
        viewModel = ViewModelProviders.of(activity!!).get(PastRaceViewModel::class.java)
    }

    override fun fetchCourseBaseInfo() {
        // The observer is registered before getCourse, so a course result is passed to
        // setTitleAndFilter as soon as it arrives.
        viewModel.courseModel.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            setTitleAndFilter(it)
        })

        viewModel.getCourse(courseId, viewLifecycleOwner)
    }

    /**
     * The list order sets the tab positions: 0 pre-start, 1 racing, 2 finish, 3 other.
     */
    override fun getFragmentList(courseId: String): List<Fragment> {
        return listOf(
            FilterWithRacerStatusTabListFragment.newInstance(courseId, PreStartPastRaceResultListFragment::class.java),
            FilterWithRacerStatusTabListFragment.newInstance(courseId, RacingPastRaceResultListFragment::class.java),
            FilterWithRacerStatusTabListFragment.newInstance(courseId, FinishPastRaceResultListFragment::class.java),
            FilterWithRacerStatusTabListFragment.newInstance(courseId, OtherPastRaceResultListFragment::class.java)
        )
    }
}
