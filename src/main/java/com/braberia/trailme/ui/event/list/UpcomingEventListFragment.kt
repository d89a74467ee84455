/*
 * Upcoming-events variant of the event list fragment: it supplies an UpComingEventListViewModel
 * scoped to this fragment through ViewModelProviders and answers true to isUpcomingFragment.
 */
package com.braberia.trailme.ui.event.list

import androidx.lifecycle.ViewModelProviders
import com.braberia.trailme.viewModel.list.eventList.EventListViewModel
import com.braberia.trailme.viewModel.list.eventList.UpComingEventListViewModel

class UpcomingEventListFragment : AbstractEventListFragment() {
    override fun getViewModel(): EventListViewModel {
        return ViewModelProviders.of(this).get(UpComingEventListViewModel::class.java)
    }

    override fun isUpcomingFragment(): Boolean {
        return true
    }


}
