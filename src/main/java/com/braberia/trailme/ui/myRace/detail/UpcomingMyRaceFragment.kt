/*
 * Shows one upcoming race the user is registered for. onCreateView inflates the layout and takes
 * the activity-scoped CourseDetailViewModel, and initView loads the course by its "courseId"
 * argument and wires the navigation buttons. As a RoutineTask, the fragment is added to
 * RoutineTimer in onResume (only once courseModel is set) and removed in onPause. On each run,
 * execute refreshes the countdown and changes the ready-to-race and permission buttons only when
 * the view model's pre-start state flips. The lifecycle callbacks also toggle HomeActivity's
 * permission flags, and the companion attaches the bib form's save action.
 */
package com.braberia.trailme.ui.myRace.detail

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.RacingSummaryCalculator
import com.braberia.trailme.helper.RoutineTask
import com.braberia.trailme.helper.RoutineTimer
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.ui.HomeActivity
import com.braberia.trailme.ui.customView.BibInputView
import com.braberia.trailme.ui.customView.FullScreenLoadingBackground
import com.braberia.trailme.viewModel.CourseDetailViewModel
import com.braberia.trailme.viewModel.SignUpViewModel
import java.util.Date
import kotlinx.android.synthetic.main.fragment_my_race_upcoming.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * RoutineTimer calls execute on this fragment only while it is registered, which happens between
 * onResume and onPause.
 */
class UpcomingMyRaceFragment : Fragment(), RoutineTask {
    internal lateinit var viewModel: CourseDetailViewModel

    private lateinit var signUpViewModel: SignUpViewModel

    /**
     * The last pre-start state applied to the buttons. Because it starts false, the buttons are
     * first updated only when the view model reports true.
     */
    internal var isBeforePreStart: Boolean = false

    internal lateinit var containerView: View
    internal var courseModel: CourseModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        containerView =
            inflater.inflate(R.layout.fragment_my_race_upcoming, container, false)
        // Scoped to the activity, so any fragment of the same activity gets this instance,
        // including its isEdited flag.
        viewModel = ViewModelProviders.of(activity!!)[CourseDetailViewModel::class.java]
        initView()
        return containerView
    }

    private fun initView() {
        // The "courseId" argument is required, and a missing one throws here.
        val courseId = (arguments?.getString("courseId"))!!
        signUpViewModel = ViewModelProviders.of(activity!!)[SignUpViewModel::class.java]
        containerView.loadingIndicator.show(activity!!, FullScreenLoadingBackground.Gradient)
        signUpViewModel.selectedBitmap = SharedPreferencesHelper.userIcon
        val courseModelLiveData = Repository.getCourseForUpcomingMyRace(courseId)
        courseModelLiveData.observeOnce(viewLifecycleOwner, CourseModelObserver(this))
        containerView.btnRaceDetails.setOnClickListener {
            val action =
                UpcomingMyRaceFragmentDirections.actionMyRaceUpcomingDetailToCourseDetail(
                    courseId
                )
            findNavController().navigate(action)
        }
        containerView.btnDownloadOfflineInfo.setOnClickListener(OfflineDownloadClickListener(this))
        containerView.btnChangeIcon_my_race.setOnClickListener {
            val action = UpcomingMyRaceFragmentDirections.actionMyRaceUpcomingDetailToSignUpUpload(true)
            findNavController().navigate(action)
        }
    }

    /**
     * This touches views, so it runs on the main dispatcher. The countdown is the gap between now
     * and registerStartTime, and both courseModel and that time must be non-null.
     */
    override fun execute() {
        GlobalScope.launch(Dispatchers.Main) {
            containerView.timerView.updateTimer(
                DateTimeFormatHelper.subtract2Time(
                    Date(),
                    courseModel!!.registerStartTime!!
                )
            )
            // Say the stored state is false and the view model now says true: the ready button is
            // hidden, the permission button is shown, and true is stored. Later runs that still
            // get true skip this block.
            if (viewModel.isBeforePreStart() != this@UpcomingMyRaceFragment.isBeforePreStart) {
                if (!viewModel.isBeforePreStart()) {
                    // Once the course end time has passed, the ready button is hidden whatever the
                    // racer status.
                    if (RacingSummaryCalculator.isCourseEnd(courseModel?.endTime!!))
                        containerView.btnReadyToRace_upcoming.visibility = View.GONE
                    else if (courseModel?.latestRegister?.racerStatus == RacerStatusEnum.PRESTART || courseModel?.latestRegister?.racerStatus == RacerStatusEnum.START || courseModel?.latestRegister?.racerStatus == RacerStatusEnum.RACING)
                        // For PRESTART, START or RACING, the button is hidden only if the cutoff
                        // is missing or past and the race is not virtual. A virtual race whose
                        // cutoff has passed keeps it visible.
                        containerView.btnReadyToRace_upcoming.visibility =
                            if ((courseModel?.courseCutoffTime == null || RacingSummaryCalculator.isCourseEnd(
                                    courseModel?.courseCutoffTime!!
                                )) && !courseModel?.isVirtualRace!!
                            ) View.GONE else View.VISIBLE
                    else
                        containerView.btnReadyToRace_upcoming.visibility = View.GONE
                    // After pre-start, the permission check button is hidden in every branch.
                    containerView.btnCheckPermission_upcoming.visibility = View.GONE
                } else {
                    containerView.btnReadyToRace_upcoming.visibility = View.GONE
                    containerView.btnCheckPermission_upcoming.visibility = View.VISIBLE
                }
                // Storing the new state means the next run skips the button logic until the state
                // flips again.
                this@UpcomingMyRaceFragment.isBeforePreStart = viewModel.isBeforePreStart()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as HomeActivity).permissionHideCloseButton = false
        (activity as HomeActivity).permissionAutoTrigger = false
        // The task is registered only after the course is loaded, because execute dereferences
        // courseModel with !!.
        if (courseModel != null) {
            RoutineTimer.insertTask(this)
        }
        GlobalScope.launch(Dispatchers.Main) {
            (activity as? HomeActivity)?.isHideButtonBar(false)
        }
        // When the shared view model is marked edited, the view and course are rebuilt, and the
        // flag is then cleared so this happens once per edit.
        if (viewModel.isEdited) {
            initView()
            viewModel.isEdited = false
        }
    }

    override fun onDestroy() {
        // Restores both HomeActivity permission flags to true when the fragment goes away.
        super.onDestroy()
        (activity as HomeActivity).permissionHideCloseButton = true
        (activity as HomeActivity).permissionAutoTrigger = true
    }

    override fun onPause() {
        super.onPause()
        RoutineTimer.removeTask(this)
        // Restored only when this screen is left, not when the whole activity pauses.
        if (isRemoving) {
            (activity as HomeActivity).permissionHideCloseButton = true
            (activity as HomeActivity).permissionAutoTrigger = true
        }
    }

    /**
     * Fetches the detail-page course and opens the live screen only if
     * RacingSummaryCalculator.liveDataDownloadable accepts it. Otherwise it shows a short "NO
     * Data" toast, and a null course does nothing.
     */
    internal fun goToOnLiveActivity(courseId: String) {
        Repository.getCourseForDetailPage(courseId).observeOnce(this, Observer {
            it?.let {
                if (RacingSummaryCalculator.liveDataDownloadable(it)) {
                    findNavController().navigate(
                        UpcomingMyRaceFragmentDirections
                            .actionMyRaceUpcomingDetailToOnLiveActivity(courseId)
                    )

                } else {
                    Toast.makeText(activity, "NO Data", Toast.LENGTH_SHORT).show()
                }

            }
        })
    }

    /**
     * Shows the single bib character at index. For "A12", index 1 gives "1", while index 5 or a
     * null bib gives empty text.
     */
    internal fun setBibSplit(textView: TextView, bibNumber: String?, index: Int) {
        textView.text =
            try {
                bibNumber?.get(index)?.toString() ?: ""
            } catch (e: StringIndexOutOfBoundsException) {
                ""
            }

    }

    companion object {

        val UPDATE_EMERGENCY_NO = "UPDATE_EMERGENCY_NO"
        val UPDATE_BIB = "UPDATE_BIB"
        val UPDATE_GENDER_AGE_GROUP = "UPDATE_GENDER_AGE_GROUP"

        /**
         * The bib form's save button runs BibSaveAction: it checks the form, saves the emergency
         * contact and the gender age group, keeps the bib on the course's register record, then
         * calls back.
         */
        fun setBibOnClickSave(bibInputView: BibInputView, activity: Activity, viewLifecycleOwner: LifecycleOwner, courseModel: CourseModel, callback: (() -> Unit)? = null){
            bibInputView.onSaveClick(activity, BibSaveAction(bibInputView, activity, courseModel, viewLifecycleOwner, callback))
        }

    }
}
