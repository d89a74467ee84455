/*
 * Shows upcoming events by fixing the status used in the shared event filter.
 */
package com.braberia.trailme.viewModel.list.eventList

import type.EventStatus

class UpComingEventListViewModel : EventListViewModel() {

    override fun getEventStatus() = EventStatus.UPCOMING

}
