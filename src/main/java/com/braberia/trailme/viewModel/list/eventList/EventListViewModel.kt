/*
 * Fetches event pages through Repository, filtered by the status each subclass fixes and by the
 * fields of a bound FilterViewModel. bindFilterViewModel has to run before the first fetch,
 * because getList builds the filter from that lateinit property.
 */
package com.braberia.trailme.viewModel.list.eventList

import androidx.lifecycle.LiveData
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.EventModel
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.viewModel.FilterViewModel
import com.braberia.trailme.viewModel.list.LoadMoreListViewModel
import type.EventStatus
import type.ListEventFilter

abstract class EventListViewModel : LoadMoreListViewModel<EventModel>() {

    abstract fun getEventStatus() : EventStatus

    private lateinit var filterViewModel: FilterViewModel

    fun bindFilterViewModel(filterViewModel: FilterViewModel) {
        this.filterViewModel = filterViewModel
    }

    override fun getList(): LiveData<LiveDataResult<ArrayList<EventModel>>> {
        // loadMore or pullToRefresh has already advanced or reset currentPageNum by the time
        // fetchList calls this.
        return Repository.listEvent(getFilter(), currentPageNum, getPageSize())
    }

    private fun getFilter(): ListEventFilter {
        // Distances are converted to Double and stay null when unset; the other filter fields pass
        // through unchanged.
        return ListEventFilter.builder()
            .eventStatus(getEventStatus())
            .fromDistance(filterViewModel.fromDistance?.toDouble())
            .toDistance(filterViewModel.toDistance?.toDouble())
            .courseType(filterViewModel.courseType)
            .moniEventStatus(filterViewModel.eventStatus)
            .dateRange(filterViewModel.startDate)
            .country(filterViewModel.country)
            .isVirtualRace(filterViewModel.isVirtualRace)
            .keySearch(filterViewModel.keySearch)
            .build()
    }
}
