/*
 * Past-events variant of the event list fragment: it supplies a PastEventListViewModel scoped to
 * this fragment through ViewModelProviders and answers false to isUpcomingFragment.
 */
package com.braberia.trailme.ui.event.list

import androidx.lifecycle.ViewModelProviders
import com.braberia.trailme.viewModel.list.eventList.EventListViewModel
import com.braberia.trailme.viewModel.list.eventList.PastEventListViewModel

class PastEventListFragment : AbstractEventListFragment() {
    override fun getViewModel(): EventListViewModel {
        return ViewModelProviders.of(this).get(PastEventListViewModel::class.java)
    }

    override fun isUpcomingFragment(): Boolean {
        return false
    }
}
