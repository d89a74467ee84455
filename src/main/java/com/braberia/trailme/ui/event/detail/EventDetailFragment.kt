/*
 * Shows one event's details, loaded by the "eventId" argument through Repository, and fills the
 * views, a course list and a bottom sheet. When the event loads, eventModel is stored, execute
 * draws the time between now and the event start, and the fragment registers itself with
 * RoutineTimer. onResume re-registers only once eventModel is set, and onPause and onDestroy
 * unregister. Tapping a course clears the activity-shared course value and navigates to course
 * detail.
 */
package com.braberia.trailme.ui.event.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.picasso.Picasso
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.EventModel
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.RoutineTask
import com.braberia.trailme.helper.RoutineTimer
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.showMessage
import com.braberia.trailme.ui.customView.FullScreenLoadingBackground
import com.braberia.trailme.viewModel.CourseDetailViewModel
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_event_detail.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * As a RoutineTask, execute refreshes the timer view; the fragment is inserted into and removed
 * from RoutineTimer as its lifecycle changes.
 */
class EventDetailFragment : Fragment(), RoutineTask {

    private lateinit var containerView: View
    /**
     * Stays null until the event loads; onResume checks it, and execute dereferences it with !!,
     * so execute must not run before a successful load.
     */
    private var eventModel: EventModel? = null
    private var adapter: EventCourseListAdapter? = null
    private lateinit var viewModel: CourseDetailViewModel

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        containerView = inflater.inflate(R.layout.fragment_event_detail, container, false)
        // Scoped to the activity rather than this fragment, so the course detail screen sees the
        // same CourseDetailViewModel instance.
        viewModel = ViewModelProviders.of(requireActivity()).get(CourseDetailViewModel::class.java)
        initView()
        return containerView
    }

    private fun initView() {
        containerView.mActionBar.setWhiteTheme(
            requireContext().getString(R.string.event_detail),
            { findNavController().popBackStack() },
            SharedPreferencesHelper.userIcon, null, true
        )
        // Without an eventId nothing is requested and no loading indicator is shown, but the
        // bottom sheet below is still configured.
        val eventId = arguments?.getString("eventId")
        eventId?.let {
            containerView.loadingIndicator.show(
                requireActivity(),
                FullScreenLoadingBackground.Gradient
            )
            // LiveDataHandler.go routes the result to the success branch with the event or the
            // error branch with its exception.
            Repository.getEvent(eventId).observeOnce(viewLifecycleOwner, Observer {
                LiveDataHandler.go(it,
                    success = { event ->
                        eventModel = event
                        if (!event.image.isNullOrEmpty()) {
                            // Runs only for a non-empty image URL; a failed load falls back to
                            // img_event_default, and fit with centerCrop scales the picture to
                            // fill the view bounds.
                            Picasso.get().load(event.image).error(R.drawable.img_event_default)
                                .fit()
                                .centerCrop()
                                .into(containerView.ivEventImg)
                        }

                        containerView.tvEventName.text = event.name
                        if (event.description == null)
                            containerView.tvEventDesc.visibility = View.GONE
                        else
                            containerView.tvEventDesc.text = event.description

                        if (event.category == null)
                            containerView.tvCategory.visibility = View.GONE
                        else
                            containerView.tvCategory.text = event.category.toString()
                        if (event.country.isNullOrBlank()) {
                            // A null or blank country passes a null Locale to the time and
                            // location view.
                            containerView.timeLocationView.updateInfo(
                                event.startTime,
                                event.endTime,
                                null as Locale?
                            )
                        } else {
                            // Locale("", event.country) builds a country-only locale; for "FR" the
                            // language is empty and the country is FR.
                            containerView.timeLocationView.updateInfo(
                                event.startTime,
                                event.endTime,
                                Locale("", event.country)
                            )
                        }

                        execute()
                        RoutineTimer.removeTask(this)
                        RoutineTimer.insertTask(this)

                        event.course?.let {
                            // Built only when the event has a course collection; each item's tap
                            // calls goToCourseDetailPage with its course id.
                            adapter = EventCourseListAdapter(
                                event.course?.toList() ?: arrayListOf(),
                                requireContext(),
                                ::goToCourseDetailPage
                            )
                            containerView.courseList.layoutManager =
                                LinearLayoutManager(requireContext())
                            containerView.courseList.adapter = adapter
                        }

                        containerView.loadingIndicator.hide(requireActivity())
                    },
                    error = {
                        containerView.loadingIndicator.hide(requireActivity())
                        showMessage(
                            getString(R.string.network_error),
                            it.message,
                            getString(R.string.ok),
                            {
                                // Dismisses the dialog and leaves the screen, since there is no
                                // event to show.
                                it.dismiss()
                                findNavController().popBackStack()
                            })
                    }
                )
            })
        }
        // The sheet peeks at drawer_min_height, cannot be hidden, rests at a third of the parent's
        // height when half expanded, and opens half expanded.
        val behavior = BottomSheetBehavior.from(containerView.bottomDrawer)
        behavior.peekHeight =
            requireActivity().resources.getDimension(R.dimen.drawer_min_height).toInt()
        behavior.isHideable = false
        behavior.halfExpandedRatio = 0.33F
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

            }

            // While dragging, snap the sheet to expanded, half-expanded or collapsed by offset
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The snapping applies only while the user drags. For example, 0.6 or exactly 0.5
                // gives expanded, 0.3 gives half expanded, and 0.1 or exactly 0.2 gives collapsed.
                if (behavior.state == BottomSheetBehavior.STATE_DRAGGING) {
                    if (slideOffset >= 0.5)
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    if (slideOffset > 0.2 && slideOffset < 0.5)
                        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    if (slideOffset <= 0.2)
                        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        })
    }

    private fun goToCourseDetailPage(courseId: String) {
        // Clears the shared course value first, so the course detail screen starts from null
        // rather than a course viewed earlier.
        viewModel.courseModelLiveData.value = null
        val action = EventDetailFragmentDirections.actionEventDetailTocourseDetail(courseId)
        findNavController().navigate(action)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Final unregistration, so RoutineTimer no longer holds this fragment as a task once it is
        // destroyed.
        RoutineTimer.removeTask(this)
    }


    override fun onResume() {
        super.onResume()
        // The event may have loaded before a pause; if so, the timer is redrawn at once and the
        // task is registered again with a remove before the insert.
        if (eventModel != null) {
            execute()
            RoutineTimer.removeTask(this)
            RoutineTimer.insertTask(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops timer updates while the fragment is not in the foreground; onResume restores them.
        RoutineTimer.removeTask(this)
    }

    override fun execute() {
        // Runs on the main dispatcher because it updates a view. It needs eventModel and its
        // startTime to be non-null.
        GlobalScope.launch(Dispatchers.Main) {
            val timeSplit = DateTimeFormatHelper.subtract2Time(Date(), eventModel!!.startTime!!)
            containerView.timerView.updateTimer(timeSplit)
        }
    }
}
