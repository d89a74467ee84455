/*
 * Shows the screen a runner sees after registering for a course. Once the activity-scoped
 * CourseDetailViewModel publishes a course, initView fills the action bar, bib digits and button
 * handlers, then adds this fragment to RoutineTimer. Whenever the timer calls execute, the
 * countdown to the course's registerStartTime is redrawn and the course phase is recomputed.
 * showButton runs again only if that phase differs from currentCourseStatus. The lifecycle
 * callbacks add and remove the timer task and switch HomeActivity's permission flags, and the
 * buttons either start OnLiveActivity with the course id or pop back to the course detail
 * destination.
 */
package com.braberia.trailme.ui.event.detail.register

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.RacingSummaryCalculator
import com.braberia.trailme.helper.RoutineTask
import com.braberia.trailme.helper.RoutineTimer
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.ui.HomeActivity
import com.braberia.trailme.ui.customView.TimerView
import com.braberia.trailme.ui.customView.TrailMeButtonView
import com.braberia.trailme.ui.customView.actionBar.UserIconActionBar
import com.braberia.trailme.ui.live.onLive.OnLiveActivity
import com.braberia.trailme.viewModel.CourseDetailViewModel

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RegisterWellDoneNonVRFragment : Fragment(),RoutineTask {

    /**
     * Integer codes for the three course phases; they are stored in currentCourseStatus, and -1
     * stands for none of them.
     */
    class CourseStatus {
        companion object {
            val beforePrestart = 0
            val prestart = 1
            val live = 2
        }
    }

    private lateinit var containerView: View
    private lateinit var viewModel: CourseDetailViewModel
    private var courseModel: CourseModel? = null
    /**
     * Starts at -1 and is changed only inside showButton. If no phase flag is true, it keeps its
     * old value, so execute sees no change and does not redraw.
     */
    private var currentCourseStatus = -1

    /**
     * Shows one character of the bib: "01234" with index 2 shows "2". A null bib or an index past
     * the end shows an empty string instead of throwing.
     */
    private fun setBibSplit(tv: TextView, bibNumber: String?, index: Int){
        try {
            tv.text = if (bibNumber == null) ""  else bibNumber[index].toString()
        } catch (e: StringIndexOutOfBoundsException) {
            tv.text = ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        containerView =
            inflater.inflate(R.layout.fragment_register_well_done_non_vr, container, false)
        // The ViewModel is scoped to the activity, so this fragment reads the same course data the
        // activity and its other fragments use.
        viewModel = ViewModelProviders.of(activity!!)
            .get(CourseDetailViewModel::class.java)
        initObserver()
        return containerView
    }

    private fun initObserver() {
        // The observer is tied to the view lifecycle, and null values are ignored. Every non-null
        // emission runs initView again, which rebinds the listeners and adds the timer task again.
        viewModel.courseModelLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                courseModel = it
                initView()
            }
        })
    }

    private fun initView() {
        // Reads the current LiveData value rather than the observer argument. The !! relies on
        // initView being called only after a non-null emission.
        val mCourseModel = viewModel.courseModelLiveData.value!!
        // A missing argument, or no arguments bundle at all, counts as false.
        val isVirtualRace = arguments?.getBoolean("isVirtualRace")?: false

        val bibNumber = arguments?.getString("bibNumber")
        val isUpcomingMyRace = arguments?.getBoolean("isUpcomingMyRace") ?: false
        // The event and its name are non-null asserted here, and the title is upper-cased.
        containerView.findViewById<UserIconActionBar>(R.id.mActionBar).setBlueTheme(
            mCourseModel.event!!.name!!.toUpperCase(),{
                findNavController().popBackStack()
            },SharedPreferencesHelper.userIcon,null,true)
        containerView.findViewById<UserIconActionBar>(R.id.mActionBar).setSubTitle(mCourseModel.name ?: "", -1)
        containerView.findViewById<UserIconActionBar>(R.id.mActionBar).setSubTitle(mCourseModel.name ?: "", -1)



        // Both branches pop back to courseDetail and keep it on the stack. For a virtual race,
        // OnLiveActivity is also started with the course id.
        containerView.findViewById<ImageButton>(R.id.btnNext).setOnClickListener {
            if(isVirtualRace){
                findNavController().popBackStack(R.id.courseDetail,false)
                val intent = Intent(activity!!, OnLiveActivity::class.java)
                intent.putExtra(
                    "courseId",
                    mCourseModel._id
                )
                startActivity(intent)


            }else{
                findNavController().popBackStack(R.id.courseDetail,false)
            }
        }
        // The bib boxes are made visible only for a bib of exactly five characters, so setBibSplit
        // never goes out of range here. Any other bib leaves the boxes at their layout visibility.
        if (bibNumber != null && bibNumber.length == 5) {
            containerView.findViewById<LinearLayout>(R.id.bibGroup).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.tvYouBib).visibility = View.VISIBLE
            setBibSplit(containerView.findViewById<TextView>(R.id.tvBib1),bibNumber,0)
            setBibSplit(containerView.findViewById<TextView>(R.id.tvBib2),bibNumber,1)
            setBibSplit(containerView.findViewById<TextView>(R.id.tvBib3),bibNumber,2)
            setBibSplit(containerView.findViewById<TextView>(R.id.tvBib4),bibNumber,3)
            setBibSplit(containerView.findViewById<TextView>(R.id.tvBib5),bibNumber,4)
        }
        // Assumes the host is HomeActivity; any other host throws ClassCastException.
        containerView.findViewById<TrailMeButtonView>(R.id.btnCheckPermission_non_VR).setOnClickListener {
            (activity as HomeActivity).forceShowDialog()
        }


        containerView.findViewById<TrailMeButtonView>(R.id.btnMapAndRanking_wellDone_non_VR)
            .setOnClickListener {
                gotToLive(mCourseModel,false)
            }

        // If the race is an upcoming one of the user's, only this screen is popped. Otherwise the
        // stack is unwound to courseDetail.
        containerView.findViewById<TrailMeButtonView>(R.id.btnRaceLater_non_VR)
            .setOnClickListener {
                if(isUpcomingMyRace){
                    findNavController().popBackStack()
                }else{
                    findNavController().popBackStack(R.id.courseDetail,false)
                }

            }

        // Replaces the title set above with the event name, not upper-cased and null-safe.
        if(isUpcomingMyRace){
            containerView.findViewById<UserIconActionBar>(R.id.mActionBar).setBlueTheme(
                mCourseModel.event?.name?:"",{
                    findNavController().popBackStack()
                },SharedPreferencesHelper.userIcon,null,true)
        }

        // Initial button state; as in showButton, the first true flag in this order decides the
        // phase.
        showButton(
            viewModel.isBeforePreStart(),
            viewModel.isPreStart(),
            viewModel.isLive()
        )
        containerView.findViewById<TrailMeButtonView>(R.id.btnReadyToRace_non_VR)
            .setOnClickListener {

                // The isPrestart extra is added only when isBeforeStart is true; this is a
                // different ViewModel check from isBeforePreStart.
                val intent = Intent(activity!!,OnLiveActivity::class.java)
                intent.putExtra("courseId",mCourseModel._id!!)
                if (viewModel.isBeforeStart()) {
                    intent.putExtra("isPrestart", true)
                }
                startActivity(intent)

            }

        // execute dereferences courseModel, and the task is added only after courseModel has been
        // set.
        RoutineTimer.insertTask(this)

    }

    override fun execute() {
        // Views are touched, so the work runs on the Main dispatcher.
        GlobalScope.launch(Dispatchers.Main) {
            // The countdown is the difference that subtract2Time computes between now and
            // registerStartTime; both the course and that time are non-null asserted.
            containerView.findViewById<TimerView>(R.id.timerView_non_VR).updateTimer(
                DateTimeFormatHelper.subtract2Time(
                    Date(),
                    courseModel!!.registerStartTime!!
                )
            )
            if(viewModel != null){
                // Uses the same priority order as showButton, so newStatus matches the code
                // showButton would store. When all checks are false it gives -1.
                val newStatus = when {
                    viewModel.isBeforePreStart() -> CourseStatus.beforePrestart
                    viewModel.isPreStart() -> CourseStatus.prestart
                    viewModel.isLive() -> CourseStatus.live
                    else -> -1
                }
                try {
                    // Refresh the buttons only when the course status has changed
                    if(newStatus != currentCourseStatus){
                        showButton(
                            viewModel.isBeforePreStart(),
                            viewModel.isPreStart(),
                            viewModel.isLive()
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


        }
    }

    /**
     * Starts the live screen only when RacingSummaryCalculator says the course's endTime has not
     * passed; otherwise the tap does nothing. isNotScan is always true, and isStart is false from
     * the map button.
     */
    private fun gotToLive(mCourseModel: CourseModel, isStart: Boolean) {
        val isCourseEnd = RacingSummaryCalculator.isCourseEnd(mCourseModel.endTime!!)
        if (!isCourseEnd) {
            val intent = Intent(activity!!, OnLiveActivity::class.java)
            intent.putExtra("courseId", mCourseModel._id)
            intent.putExtra("isStart",isStart)
            intent.putExtra("isNotScan",true)
            startActivity(intent)

        }
    }

    /**
     * Turns off HomeActivity's permission close button and auto trigger and hides the button bar
     * while this screen is shown. onPause restores the flags when the fragment is removed.
     */
    override fun onResume() {
        super.onResume()
        (activity as HomeActivity).permissionHideCloseButton = false
        (activity as HomeActivity).permissionAutoTrigger = false
        (activity as HomeActivity).isHideButtonBar(true)
        // The timer task is added back only after a course has been loaded, because execute needs
        // courseModel.
        if(courseModel != null){
            RoutineTimer.insertTask(this)
        }
        if(viewModel != null){
            // Redraws the buttons because the phase may have changed while the screen was paused.
            showButton(
                viewModel.isBeforePreStart(),
                viewModel.isPreStart(),
                viewModel.isLive()
            )
        }

    }

    override fun onPause() {
        super.onPause()
        // Removing the task on pause stops timer-driven view updates while the screen is not in
        // the foreground.
        RoutineTimer.removeTask(this)
        // The permission settings that onResume turned off are restored when this screen is left,
        // not when the whole activity pauses.
        if (isRemoving) {
            (activity as HomeActivity).permissionHideCloseButton = true
            (activity as HomeActivity).permissionAutoTrigger = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the task again, for the case where it was added after the last pause.
        RoutineTimer.removeTask(this)
    }

    /**
     * First hides all three action buttons, then shows them by the first true flag: before
     * prestart shows map-and-ranking and race-later, while prestart and live both show
     * ready-to-race with different text. If all flags are false, every button stays hidden and
     * tvDesc2 and currentCourseStatus are left unchanged.
     */
    private fun showButton(
        isBeforePreStart: Boolean = false,
        isPreStart: Boolean = false,
        isLive: Boolean = false
    ) {
        Log.v("Alex ","show Button")
        containerView.findViewById<TrailMeButtonView>(R.id.btnMapAndRanking_wellDone_non_VR).visibility =
                View.GONE
            containerView.findViewById<TrailMeButtonView>(R.id.btnRaceLater_non_VR).visibility =
                View.GONE
            containerView.findViewById<TrailMeButtonView>(R.id.btnReadyToRace_non_VR).visibility =
                View.GONE
        when {
            isBeforePreStart ->  {
                currentCourseStatus = CourseStatus.beforePrestart
                containerView.findViewById<TrailMeButtonView>(R.id.btnMapAndRanking_wellDone_non_VR).visibility =
                    View.VISIBLE
                containerView.findViewById<TrailMeButtonView>(R.id.btnRaceLater_non_VR).visibility =
                    View.VISIBLE
                // The message is formatted with the course's preStartTime, or "-" if the formatter
                // returns null. It stays null if the fragment is detached.
                containerView.findViewById<TextView>(R.id.tvDesc2).text =
                    activity?.getString(R.string.please_come_back_at)?.let {
                        String.format(
                            it,
                            DateTimeFormatHelper.dateTimeToShortDateTimeString(courseModel?.preStartTime)
                                ?: "-"
                        )
                    }
            }
            isPreStart -> {
                currentCourseStatus = CourseStatus.prestart
                containerView.findViewById<TrailMeButtonView>(R.id.btnReadyToRace_non_VR).visibility =
                    View.VISIBLE
                // Prestart and live share the same button; only its label changes here, and its
                // click handler is the one set in initView.
                containerView.findViewById<TrailMeButtonView>(R.id.btnReadyToRace_non_VR).text =
                    activity?.getString(R.string.check_in_prestart) ?: ""
                containerView.findViewById<TextView>(R.id.tvDesc2).text =
                    activity?.getString(R.string.make_sure_you_are_at_the_start_position)
            }
            isLive -> {
                currentCourseStatus = CourseStatus.live
                containerView.findViewById<TrailMeButtonView>(R.id.btnReadyToRace_non_VR).visibility =
                    View.VISIBLE
                containerView.findViewById<TrailMeButtonView>(R.id.btnReadyToRace_non_VR).text =
                    activity?.getString(R.string.start_racing) ?: ""
                containerView.findViewById<TextView>(R.id.tvDesc2).text =
                    activity?.getString(R.string.make_sure_you_are_at_the_start_position)
            }
        }
    }


}
