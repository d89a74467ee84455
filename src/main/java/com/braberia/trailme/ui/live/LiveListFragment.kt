/*
 * Shows a list of live courses on top of the load-more list base class, which gets its view model,
 * adapter, recycler view, empty-state view and layout from the overrides here. Tapping a course
 * that has not ended picks a destination from the course's virtual-race flag, self-register record
 * and time windows, as judged by RacingSummaryCalculator. The casts to HomeActivity mean the host
 * activity must be a HomeActivity.
 */
package com.braberia.trailme.ui.live

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.RacingSummaryCalculator
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.ui.HomeActivity
import com.braberia.trailme.ui.event.list.AbstractLoadMoreListFragment
import com.braberia.trailme.ui.event.list.LoadMoreListAdapter
import com.braberia.trailme.ui.live.onLive.OnLiveActivity
import com.braberia.trailme.viewModel.list.liveList.LiveListViewModel
import kotlinx.android.synthetic.main.fragment_live_list.view.*
import java.util.ArrayList

class LiveListFragment : AbstractLoadMoreListFragment<CourseModel>() {

    override fun initView() {
        super.initView()
        containerView.mActionBar.setWhiteTheme(
            context!!.getString(R.string.menu_live),
            null,
            SharedPreferencesHelper.userIcon,
            null,
            true
        )
        // When the list is empty, the button on the empty-state view sends the user to the event
        // page.
        containerView.noRecordView.setButtonEvent {
            (activity as HomeActivity).goToEventPage()
        }
    }

    override fun getViewModel(): LiveListViewModel {
        return ViewModelProviders.of(this).get(LiveListViewModel::class.java)
    }

    override fun getAdapter(): LoadMoreListAdapter<CourseModel> {
        // The adapter starts with an empty list, and each row tap is routed through gotToLive.
        return LiveListAdapter(context!!, ArrayList()) {
            gotToLive(it)
        }

    }

    private fun gotToLive(courseModel: CourseModel) {
        // Taps on courses that have ended do nothing; a null endTime throws here.
        if (!RacingSummaryCalculator.isCourseEnd(courseModel.endTime!!)) {
            goToPrestartOrStart(courseModel)
        }
    }

    private fun goToPrestartOrStart(courseModel: CourseModel) {
        (activity as HomeActivity).isHideButtonBar(false)
        // Checked first, so a virtual race with a self-register record that has no cutOffTime goes
        // to the register-well-done screen even while it is live.
        if (courseModel.isVirtualRace && courseModel.validSelfRegisterRecord != null && courseModel.validSelfRegisterRecord?.cutOffTime == null) {
            val action = LiveListFragmentDirections.actionLiveListToRegisterWellDone(courseModel._id!!)
            findNavController().navigate(action)
        } else if (RacingSummaryCalculator.isLive(courseModel.registerStartTime!!, courseModel.endTime!!)) {
            val intent = Intent(activity!!, OnLiveActivity::class.java)
            intent.putExtra("courseId", courseModel._id)
            startActivity(intent)
        } else if (!courseModel.isVirtualRace && RacingSummaryCalculator.isInPreStart(
                courseModel.preStartTime!!,
                courseModel.registerStartTime!!
            )
        ) {
            // A non-virtual course still in its pre-start window opens the same activity with the
            // isPrestart flag; any other case does nothing.
            val intent = Intent(activity!!, OnLiveActivity::class.java)
            intent.putExtra("courseId", courseModel._id!!)
            intent.putExtra("isPrestart", true)
            startActivity(intent)
        }
    }

    /**
     * Turns the bottom bar back on when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as HomeActivity).isHideButtonBar(false)
    }

    override fun getRecycleView(): RecyclerView {
        return containerView.liveList
    }

    override fun getNoRecordView(): View {
        return containerView.noRecordView
    }

    override fun getContainerView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_live_list, container, false)
    }
}
