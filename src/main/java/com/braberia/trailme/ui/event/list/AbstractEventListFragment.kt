/*
 * Specializes the load-more list base for event lists. It creates a FilterViewModel scoped to this
 * fragment and hands it to the EventListViewModel before the views are built. It then configures
 * the filter view's controls and hides its last-update row. A search click emitted by the filter
 * view model re-fetches the list, and tapping an event navigates to its detail screen by id.
 * Subclasses only choose whether the list shows upcoming events, which the adapter receives.
 */
package com.braberia.trailme.ui.event.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.EventModel
import com.braberia.trailme.ui.event.EventFragmentDirections
import com.braberia.trailme.viewModel.FilterViewModel
import com.braberia.trailme.viewModel.list.eventList.EventListViewModel
import kotlinx.android.synthetic.main.fragment_event_list.view.*
import java.util.Date

abstract class AbstractEventListFragment : AbstractLoadMoreListFragment<EventModel>() {
    abstract fun isUpcomingFragment(): Boolean
    private lateinit var filterViewModel: FilterViewModel
    private fun goToDetail(eventId: String) {
        val action = EventFragmentDirections.actionEventTabToEventDetail(eventId)
        findNavController().navigate(action)
    }

    override fun initPreViewCode() {
        super.initPreViewCode()
        // The base onCreateView runs this before initView, so filterViewModel is set before the
        // filter view binds to it. getViewModel must return an EventListViewModel, or the cast on
        // the next line throws.
        filterViewModel = ViewModelProviders.of(this).get(FilterViewModel::class.java)
        (getViewModel() as EventListViewModel).bindFilterViewModel(filterViewModel)
    }

    override fun initView() {
        super.initView()
        containerView.filterView.bindViewModel(filterViewModel)
        containerView.filterView.findViewById<EditText>(R.id.keySearch).hint = ""
        containerView.filterView.setSearchView()
        containerView.filterView.setDistance()
        containerView.filterView.setStartDate()
        containerView.filterView.setCountry()
        containerView.filterView.setRaceType()
        containerView.filterView.setCourseType()
        containerView.filterView.findViewById<RelativeLayout>(R.id.rlLastUpdate).visibility = View.GONE
        // Each search click restarts the list through pullToRefresh, the same path as
        // swipe-to-refresh. The emitted Date itself is not read.
        filterViewModel.searchClickLiveData.observe(viewLifecycleOwner, object :
            Observer<Date> {
            override fun onChanged(t: Date?) {
                getViewModel().pullToRefresh(viewLifecycleOwner)
            }
        })
    }

    /**
     * The adapter starts empty and is filled through updateDataSet when the base class observes
     * resultList. goToDetail is passed as the callback that receives an event id.
     */
    override fun getAdapter(): LoadMoreListAdapter<EventModel> =
        EventListAdapter(context!!, arrayListOf(), isUpcomingFragment(), ::goToDetail)

    override fun getContainerView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_event_list, container, false)
    }

    override fun getRecycleView(): RecyclerView {
        return containerView.eventList
    }

    override fun getNoRecordView(): View? {
        return containerView.noRecordView
    }
}
