/*
 * Supplies the upcoming-race variant of AbstractMyRaceListFragment, filling in its view model,
 * adapter, layout, list views and navigation. It uses the same layout and view ids as the past
 * list. It differs in three ways: it uses MyRaceUpcomingListViewModel, it uses the
 * MyRaceListAdapter row adapter, and a tap navigates to the upcoming detail action.
 */
package com.braberia.trailme.ui.myRace.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.ui.customView.NoRecordView
import com.braberia.trailme.ui.event.list.LoadMoreListAdapter
import com.braberia.trailme.ui.myRace.MyRaceFragmentDirections
import com.braberia.trailme.viewModel.list.LoadMoreListViewModel
import com.braberia.trailme.viewModel.list.myRaceList.MyRaceUpcomingListViewModel

class UpcomingMyRaceListFragment : AbstractMyRaceListFragment()
{
    override fun goToCourseDetail(courseId: String)
    {
        val action = MyRaceFragmentDirections.actionMyRaceTabToMyRaceUpcomingDetail(courseId)
        findNavController().navigate(action)
    }

    override fun getViewModel(): LoadMoreListViewModel<CourseModel>
    {
        // The view model is scoped to this fragment, so the upcoming and past tabs each hold their
        // own list state; the cast to the generic base is unchecked.
        return ViewModelProviders.of(this)
                .get((MyRaceUpcomingListViewModel::class.java)
                ) as LoadMoreListViewModel<CourseModel>
    }

    override fun getAdapter(): LoadMoreListAdapter<CourseModel>
    {
        // The adapter starts empty, and context!! requires the fragment to be attached; row taps
        // call back into goToCourseDetail.
        return MyRaceListAdapter(
                context!!,
                ArrayList(),
                this::goToCourseDetail
               )
    }

    override fun getContainerView(inflater: LayoutInflater, container: ViewGroup?) : View
    {
        return inflater.inflate(R.layout.fragment_my_race_list, container, false)
    }

    override fun getRecycleView(): RecyclerView
    {
        // The view is found by id inside containerView, and the cast throws if that id is absent
        // from the inflated layout.
        return containerView.findViewById<View>(R.id.myRaceList) as RecyclerView
    }

    override fun getNoRecordView(): View
    {
        // The view is cast to NoRecordView to check its type, then returned as a plain View.
        return containerView.findViewById<View>(R.id.noRecordView) as NoRecordView
    }
}
