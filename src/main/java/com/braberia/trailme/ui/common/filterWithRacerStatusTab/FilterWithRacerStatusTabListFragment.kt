/*
 * Shows a list of ranking registrations for one course and ties it to a filter model that is
 * scoped to the activity, so that sibling screens share it. newInstance stores the course id in
 * the arguments. onCreate reads the id back, preferring saved state, and fetches the shared filter
 * model. initPreViewCode hands both to the list view model and refreshes on each search click.
 * Each fetched batch posts the current time back to the filter model. initPreViewCode reads
 * courseId and filterViewModel, so it only works after onCreate has assigned them.
 */
package com.braberia.trailme.ui.common.filterWithRacerStatusTab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.ui.event.list.AbstractLoadMoreListFragment
import com.braberia.trailme.viewModel.FilterViewModel
import com.braberia.trailme.viewModel.list.filterWithRacerStatusTabList.FilterWithRacerStatusTabListViewModel

import java.util.Date

abstract class FilterWithRacerStatusTabListFragment : AbstractLoadMoreListFragment<RankingRegisterModel>() {

    private lateinit var filterViewModel: FilterViewModel
    private lateinit var filterWithRacerStatusTabListViewModel: FilterWithRacerStatusTabListViewModel

    lateinit var courseId: String

    companion object {

        fun <T : Fragment> newInstance(courseId: String, entityClass: Class<T>): T {
            // Reflection needs a public no-argument constructor on the passed class, or this
            // throws.
            val fragment = entityClass.newInstance()

            val bundle = Bundle()
            bundle.putString("courseId", courseId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority, and the arguments are used only when nothing was saved.
        val bundle = savedInstanceState ?: arguments
        // Scoping to the activity gives every fragment in it the same FilterViewModel. The !!
        // throws if the fragment is not attached.
        filterViewModel = ViewModelProviders.of(activity!!).get(FilterViewModel::class.java)

        bundle?.let {
            it.getString("courseId").let {
                // A key missing from both saved state and arguments gives an empty courseId. With no
                // bundle at all, courseId stays unassigned and reading it throws.
                courseId = it ?: arguments?.getString("courseId") ?: ""
            }
        }
    }

    override fun initPreViewCode() {
        // Throws ClassCastException if getViewModel returns any other type.
        filterWithRacerStatusTabListViewModel =
                getViewModel() as FilterWithRacerStatusTabListViewModel
        filterWithRacerStatusTabListViewModel.setUp(courseId, filterViewModel)
        // searchView click
        filterViewModel.searchClickLiveData.observe(viewLifecycleOwner, Observer {
            filterWithRacerStatusTabListViewModel.pullToRefresh(viewLifecycleOwner)
        })
    }

    override fun onReceiveFetchedData(data: ArrayList<RankingRegisterModel>) {
        // The rows themselves are ignored here and only the fetch time is published. postValue may
        // be called from any thread.
        filterViewModel.lastUpdateLiveData.postValue(Date())
    }

    override fun getNoRecordView() = containerView.findViewById<TextView>(R.id.tvNoResult)
    override fun getRecycleView() = containerView.findViewById<RecyclerView>(R.id.trackingList)
    override fun getContainerView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // attachToRoot is false because the fragment's host adds the returned view itself.
        return inflater.inflate(R.layout.fragment_live_tracking_list, container, false)
    }
}
