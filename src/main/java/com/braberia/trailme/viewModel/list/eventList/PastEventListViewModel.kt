/*
 * Shows past events by fixing the status used in the shared event filter.
 */
package com.braberia.trailme.viewModel.list.eventList

import type.EventStatus

class PastEventListViewModel : EventListViewModel() {

    override fun getEventStatus() = EventStatus.PAST

}
