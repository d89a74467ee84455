/*
 * Supplies the past-race variant of AbstractMyRaceListFragment, filling in its view model,
 * adapter, layout, list views and navigation. The adapter gets goToCourseDetail as a function
 * reference, so tapping a row navigates to the past race detail screen with that row's course id.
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
import com.braberia.trailme.viewModel.list.myRaceList.MyRacePastListViewModel

class PastMyRaceListFragment : AbstractMyRaceListFragment()
{
    override fun goToCourseDetail(courseId: String)
    {
        val action = MyRaceFragmentDirections.actionMyRaceTabToPastRaceDetail(courseId)
        findNavController().navigate(action)
    }

    override fun getViewModel(): LoadMoreListViewModel<CourseModel>
    {
        // ViewModelProviders.of(this) ties the view model to this fragment, so the same instance
        // is returned while the fragment stays alive; the cast to the generic base is unchecked.
        return ViewModelProviders.of(this)
                .get((MyRacePastListViewModel::class.java)
                ) as LoadMoreListViewModel<CourseModel>
    }

    override fun getAdapter(): LoadMoreListAdapter<CourseModel>
    {
        // The adapter starts with an empty list, and context!! throws if the fragment is not
        // attached to a context.
        return MyRacePastListAdapter(
                context!!,
                ArrayList(),
                this::goToCourseDetail)
    }

    override fun getContainerView(inflater: LayoutInflater, container: ViewGroup?): View
    {
        return inflater.inflate(R.layout.fragment_my_race_list, container, false)
    }

    override fun getRecycleView(): RecyclerView
    {
        // This lookup searches containerView for an id from fragment_my_race_list; the cast throws
        // if the view is missing or of another type.
        return containerView.findViewById<View>(R.id.myRaceList) as RecyclerView
    }

    override fun getNoRecordView() : View
    {
        // The view is cast to NoRecordView but returned as a plain View.
        return containerView.findViewById<View>(R.id.noRecordView) as NoRecordView
    }
}
