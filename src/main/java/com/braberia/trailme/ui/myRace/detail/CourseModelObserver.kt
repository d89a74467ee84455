/*
 * Fills the upcoming-race detail screen from a course-loading result: header, user icon, bib
 * digits and the buttons. On success the course is stored on the fragment and copied into the view
 * model's live data. The click handlers below read the course back from the view model when
 * clicked, not from the value captured here. The fragment's execute and its RoutineTimer
 * registration start only after the course is stored. Button visibility is decided last, from
 * pre-start state, racer status, end time and cutoff time; on failure the loader is hidden and an
 * error dialog leads back.
 */
package com.braberia.trailme.ui.myRace.detail

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import com.braberia.trailme.helper.ImageHelper
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.helper.RacingSummaryCalculator
import com.braberia.trailme.helper.RoutineTimer
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.showMessage
import com.braberia.trailme.ui.HomeActivity
import com.braberia.trailme.ui.customView.FullScreenLoadingView
import com.braberia.trailme.ui.customView.TrailMeButtonView
import com.braberia.trailme.ui.customView.actionBar.UserIconActionBar

/**
 * Holds the fragment and writes straight into its fields and its containerView, so each result
 * changes the live view hierarchy.
 */
internal class CourseModelObserver(private val fragment: UpcomingMyRaceFragment)
    : Observer<LiveDataResult<CourseModel>> {
    override fun onChanged(result: LiveDataResult<CourseModel>) {
        // Takes a success lambda and an error lambda, and both of them end by hiding the
        // full-screen loader.
        LiveDataHandler.go(result, { courseModel ->
            fragment.courseModel = courseModel
            // The click handlers below dereference this live data with !!, so it is set before any
            // listener is attached.
            fragment.viewModel.courseModelLiveData.value = fragment.courseModel

            // Event name and course name are required: a null in either throws before the rest of
            // the screen is filled. The back action pops the navigation stack.
            fragment.containerView.findViewById<UserIconActionBar>(R.id.mActionBar).setWhiteTheme(
                    courseModel.event?.name!!.toUpperCase(), { fragment.findNavController().popBackStack() },
                    SharedPreferencesHelper.userIcon,
                    null,
                    true
            )
            fragment.containerView.findViewById<UserIconActionBar>(R.id.mActionBar).setSubTitle(courseModel.name!!.toUpperCase())

            // With no saved user icon the ImageView keeps whatever it already showed.
            SharedPreferencesHelper.userIcon?.let { userIcon ->
                fragment.containerView.findViewById<ImageView>(R.id.ivUserIcon).setImageBitmap(
                    ImageHelper.createHexagonSelectedRacerIcon(
                        userIcon,
                        fragment.resources.getDimension(R.dimen.my_race_upcoming_user_icon)
                    )
                )
            }

            fragment.execute()
            RoutineTimer.insertTask(fragment)

            // Read once here and captured by the ready-to-race handler, so a later reassignment of
            // fragment.courseModel is not seen by that handler.
            val lastSelfRegisterRecord = fragment.courseModel?.lastSelfRegisterRecord
            // Any other length leaves the bib group untouched, e.g. "1234" changes nothing. For
            // "12345" each of the five boxes gets the same string and its own index, 0 to 4.
            lastSelfRegisterRecord?.bibNumber?.let { bibNumber ->
                // A five-digit bib number is shown one digit per box
                if (bibNumber.length == 5){
                    fragment.containerView.findViewById<LinearLayout>(R.id.bibGroup_myrace).visibility = View.VISIBLE

                    fragment.setBibSplit(fragment.containerView.findViewById<TextView>(R.id.tvBib1_myrace), bibNumber, 0)
                    fragment.setBibSplit(fragment.containerView.findViewById<TextView>(R.id.tvBib2_myrace), bibNumber, 1)
                    fragment.setBibSplit(fragment.containerView.findViewById<TextView>(R.id.tvBib3_myrace), bibNumber, 2)
                    fragment.setBibSplit(fragment.containerView.findViewById<TextView>(R.id.tvBib4_myrace), bibNumber, 3)
                    fragment.setBibSplit(fragment.containerView.findViewById<TextView>(R.id.tvBib5_myrace), bibNumber, 4)
                }
            }

            // Shown on every successful load; the click passes true to the register-info screen.
            fragment.containerView.findViewById<TrailMeButtonView>(R.id.btnRegistrationDetails).visibility = View.VISIBLE
            fragment.containerView.findViewById<TrailMeButtonView>(R.id.btnRegistrationDetails).setOnClickListener {
                val action = UpcomingMyRaceFragmentDirections.actionMyRaceUpcomingDetailToRegisterInfo(true)
                fragment.findNavController().navigate(action)
            }

            fragment.containerView.findViewById<TrailMeButtonView>(R.id.btnReadyToRace_upcoming).setOnClickListener {
                // Read at click time, so a course saved as running after this load is still
                // detected.
                val savedRunningCourseId =
                    SharedPreferencesHelper.getString(SharedPreferencesHelper.Fields.CURRENT_RUNNING_COURSE.name)

                // Resume the live screen when this course is the one already running
                if (!savedRunningCourseId.isNullOrEmpty() && savedRunningCourseId == fragment.viewModel.courseModelLiveData.value!!._id!!) {
                    fragment.goToOnLiveActivity(savedRunningCourseId)
                }else {
                    // Virtual races pass only the course id. Non-virtual races also pass the bib
                    // number, or an empty string when no bib was registered.
                    val action = if(fragment.viewModel.courseModelLiveData.value!!.isVirtualRace){
                        UpcomingMyRaceFragmentDirections.actionMyRaceUpcomingDetailToRegisterWellDone(
                            fragment.viewModel.courseModelLiveData.value!!._id!!, true
                        )
                    } else {
                        UpcomingMyRaceFragmentDirections.actionMyRaceUpcomingDetailToRegisterWellDoneNonVR(
                            fragment.viewModel.courseModelLiveData.value!!._id!!,
                            lastSelfRegisterRecord?.bibNumber.orEmpty(), true
                        )
                    }
                    fragment.findNavController().navigate(action)
                }
            }

            // Asks the hosting HomeActivity to show its dialog; the button is made visible only in
            // the before-pre-start branch below.
            fragment.containerView.findViewById<TrailMeButtonView>(R.id.btnCheckPermission_upcoming).setOnClickListener {
                val activity = fragment.activity as HomeActivity
                activity?.forceShowDialog()
            }

            // Stored on the fragment; the same view-model check is then called again to choose the
            // branch below.
            fragment.isBeforePreStart = fragment.viewModel.isBeforePreStart()

            if (fragment.viewModel.isBeforePreStart()) {
                fragment.containerView.findViewById<TrailMeButtonView>(R.id.btnReadyToRace_upcoming).visibility = View.GONE
                fragment.containerView.findViewById<TrailMeButtonView>(R.id.btnCheckPermission_upcoming).visibility = View.VISIBLE
            } else {
                // Ready-to-race needs the end time not yet passed and a latest status of PRESTART,
                // START or RACING; any other status, null included, hides it. Example: status
                // START and end not passed, then a future cutoff shows it, and a passed cutoff
                // shows it only for a virtual race.
                if (!RacingSummaryCalculator.isCourseEnd(
                        fragment.courseModel?.endTime!!
                    ) && fragment.courseModel?.latestRegister?.racerStatus in
                    listOf(RacerStatusEnum.PRESTART, RacerStatusEnum.START, RacerStatusEnum.RACING)
                ) {
                    // A null cutoff takes the else branch, the same as a cutoff that has passed.
                    if (fragment.courseModel?.courseCutoffTime != null && !RacingSummaryCalculator.isCourseEnd(
                            fragment.courseModel?.courseCutoffTime!!)
                    ){
                        fragment.containerView.findViewById<TrailMeButtonView>(R.id.btnReadyToRace_upcoming).visibility = View.VISIBLE
                    }else{
                        // Past the cutoff only virtual races can still be started
                        if (!fragment.courseModel?.isVirtualRace!!) {
                            fragment.containerView.findViewById<TrailMeButtonView>(R.id.btnReadyToRace_upcoming).visibility = View.GONE
                        } else {
                            fragment.containerView.findViewById<TrailMeButtonView>(R.id.btnReadyToRace_upcoming).visibility = View.VISIBLE
                        }
                    }
                } else {
                    fragment.containerView.findViewById<TrailMeButtonView>(R.id.btnReadyToRace_upcoming).visibility = View.GONE
                }
                // Once past pre-start, the permission button is hidden whatever the racer status.
                fragment.containerView.findViewById<TrailMeButtonView>(R.id.btnCheckPermission_upcoming).visibility = View.GONE
            }

            // activity!! requires the fragment to still be attached when the result arrives.
            fragment.containerView.findViewById<FullScreenLoadingView>(R.id.loadingIndicator).hide(fragment.activity!!)
        }, { exception ->
            fragment.containerView.findViewById<FullScreenLoadingView>(R.id.loadingIndicator).hide(fragment.activity!!)

            // The yes button dismisses the dialog and pops back, so the screen is left when no
            // course could be loaded.
            showMessage(
                fragment.getString(R.string.network_error),
                exception.message,
                fragment.getString(R.string.yes), {
                    it.dismiss()
                    fragment.findNavController().popBackStack()
                }
            )
        })
    }
}
