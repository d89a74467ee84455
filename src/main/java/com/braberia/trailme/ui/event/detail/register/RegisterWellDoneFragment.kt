/*
 * Shows the confirmation screen after a course registration. It loads the course and its sequences
 * together, then fills in the action bar, the bib digits for virtual races and the buttons. The
 * Next button stays hidden until the course start time; a RoutineTimer task added in onResume
 * checks isBeforeStart again, shows the button once the start has passed, and then removes itself.
 * Pressing Next on a virtual race with a register record checks the local database, downloads the
 * full course when no register row is stored, and then opens the pre-start countdown.
 */
package com.braberia.trailme.ui.event.detail.register

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.SequenceModel
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.OfflineDownloader
import com.braberia.trailme.helper.RacingSummaryCalculator
import com.braberia.trailme.helper.RoutineTask
import com.braberia.trailme.helper.RoutineTimer
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.showErrorMessage
import com.braberia.trailme.ui.HomeActivity
import com.braberia.trailme.ui.customView.FullScreenLoadingBackground
import com.braberia.trailme.ui.customView.FullScreenLoadingView
import com.braberia.trailme.ui.customView.TrailMeButtonView
import com.braberia.trailme.ui.customView.actionBar.UserIconActionBar
import com.braberia.trailme.ui.live.onLive.OnLiveActivity
import com.braberia.trailme.ui.live.onLive.PreDetectionCountDownActivity

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Implements RoutineTask so that RoutineTimer can call execute while the fragment is registered,
 * which is between onResume and onPause.
 */
class RegisterWellDoneFragment : Fragment(), RoutineTask {
    lateinit var containerView: View
    /**
     * Stays null until both loads succeed; execute and isBeforeStart treat null as "not loaded
     * yet".
     */
    var courseModel: CourseModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        containerView = inflater.inflate(R.layout.fragment_register_well_done, container, false)

        initObserver()
        return containerView
    }

    override fun onResume() {
        super.onResume()
        (activity as HomeActivity).permissionHideCloseButton = false
        (activity as HomeActivity).permissionAutoTrigger = false
        (activity as HomeActivity).isHideButtonBar(true)
        // Registered on resume and removed in onPause.
        RoutineTimer.insertTask(this)
    }

    override fun onPause() {
        super.onPause()
        RoutineTimer.removeTask(this)
    }

    /**
     * Puts back the HomeActivity flags and bottom bar that onResume changed, using the opposite
     * values.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as HomeActivity).permissionHideCloseButton = true
        (activity as HomeActivity).permissionAutoTrigger = true
        (activity as HomeActivity).isHideButtonBar(false)
    }

    private fun initObserver() {
        // The loading view shown here is hidden on each outcome below: in either error branch, or
        // after initView has run.
        containerView.findViewById<FullScreenLoadingView>(R.id.progressView).show(activity!!, FullScreenLoadingBackground.Gradient)
        // A missing courseId becomes an empty string, which is still passed to both queries.
        val courseId = arguments?.getString("courseId") ?: ""
        val liveDataHandler = LiveDataHandler(
            activity!!, *arrayOf(
                "GET_COURSE" to Repository.getCourseForWellDonePage(courseId),
                "LIST_SEQ" to Repository.listSequence(courseId)
            )
        )

        // The results are read back by the keys given above; if zip emits false, nothing happens
        // and the loading view stays on screen.
        liveDataHandler.zip().observeOnce(viewLifecycleOwner, Observer {
            if (it) {
                val courseResult = liveDataHandler.getLiveDataResult("GET_COURSE")
                val listSeqResult = liveDataHandler.getLiveDataResult("LIST_SEQ")

                // The course error is checked first, so when both loads fail only the course error
                // message is shown.
                if (courseResult.error != null) {
                    containerView.findViewById<FullScreenLoadingView>(R.id.progressView).hide(activity!!)
                    showErrorMessage(courseResult.error?.message)
                    return@Observer
                }

                if (listSeqResult.error != null) {
                    containerView.findViewById<FullScreenLoadingView>(R.id.progressView).hide(activity!!)
                    showErrorMessage(listSeqResult.error?.message)
                    return@Observer
                }

                val model = (courseResult.success as CourseModel)
                // The sequences are attached before the model is stored in courseModel, so
                // initView and execute only ever see the combined model.
                model.initSequenceHash(listSeqResult.success as ArrayList<SequenceModel>)
                courseModel = model
                initView()
                containerView.findViewById<FullScreenLoadingView>(R.id.progressView).hide(activity!!)
            }
        })
    }

    private fun initView() {
        val bibNumber = courseModel?.validSelfRegisterRecord?.bibNumber
        // Decides where the Race later button goes back to: one step back for an upcoming race of
        // the user, otherwise to the course detail screen.
        val isUpcomingMyRace = arguments?.getBoolean("isUpcomingMyRace") ?: false

        // setupActionBar
        containerView.findViewById<UserIconActionBar>(R.id.mActionBar).setBlueTheme(
            courseModel?.event?.name?.toUpperCase() ?: "",
            {
                // The back arrow pops only this fragment.
                findNavController().popBackStack()
            },
            SharedPreferencesHelper.userIcon,
            null,
            true
        )
        containerView.findViewById<UserIconActionBar>(R.id.mActionBar).setSubTitle(courseModel?.name?:"", -1)

        // setup youBib
        if (courseModel?.isVirtualRace == true) {
            containerView.findViewById<LinearLayout>(R.id.bibGroup).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.tvYouBib).visibility = View.VISIBLE

            // Each of the five boxes shows one character of the bib; for example, bib "123" fills
            // the boxes with 1, 2 and 3 and leaves the last two empty.
            setBibSplit(containerView.findViewById<TextView>(R.id.tvBib1), bibNumber, 0)
            setBibSplit(containerView.findViewById<TextView>(R.id.tvBib2), bibNumber, 1)
            setBibSplit(containerView.findViewById<TextView>(R.id.tvBib3), bibNumber, 2)
            setBibSplit(containerView.findViewById<TextView>(R.id.tvBib4), bibNumber, 3)
            setBibSplit(containerView.findViewById<TextView>(R.id.tvBib5), bibNumber, 4)
        } else {
            containerView.findViewById<LinearLayout>(R.id.bibGroup).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.tvYouBib).visibility = View.GONE
        }

        // checkPermissionClicked
        containerView.findViewById<TrailMeButtonView>(R.id.btnCheckPermission).setOnClickListener {
            (activity as HomeActivity)?.forceShowDialog()
        }

        // goToMapRankingClicked
        containerView.findViewById<TrailMeButtonView>(R.id.btnMapAndRanking_wellDone).setOnClickListener {
            // The non-null assertion holds because these listeners are only set in initView, after
            // courseModel is assigned.
            gotToLive(courseModel!!, false)
        }

        // raceLaterClicked
        containerView.findViewById<TrailMeButtonView>(R.id.btnRaceLater).setOnClickListener {
            if (isUpcomingMyRace) {
                findNavController().popBackStack()
            } else {
                // Pops every entry above courseDetail and keeps courseDetail itself on the stack.
                findNavController().popBackStack(R.id.courseDetail, false)
            }
        }

        // setText btn Next
        setupGoToLiveBtn()
    }

    /**
     * Indexing past the end of the string throws StringIndexOutOfBoundsException, which is caught
     * to leave the box blank; a null bib also gives an empty box through the elvis.
     */
    private fun setBibSplit(textView: TextView, bibNumber: String?, index: Int) {
        try {
            textView.text = bibNumber?.get(index)?.toString() ?: ""
        } catch (e: StringIndexOutOfBoundsException) {
            textView.text = ""
        }
    }

    private fun setupGoToLiveBtn() {
        containerView.findViewById<TrailMeButtonView>(R.id.btnNext).setOnClickListener {
            // When the activity reports that a dialog is needed, the dialog is shown and the race
            // flow does not start.
            if ((activity as HomeActivity)?.isNeedToShowDialog() == true) {
                (activity as HomeActivity)?.forceShowDialog()
            } else {
                val register =courseModel?.validSelfRegisterRecord
                val registerId = register?.identifier
                // Only a virtual race with a register identifier goes on to the countdown; every
                // other case returns to the course detail screen.
                if (courseModel?.isVirtualRace == true && registerId != null) {
                    containerView.findViewById<FullScreenLoadingView>(R.id.progressView).show(activity!!, FullScreenLoadingBackground.Transparent)

                    // The database lookup runs on the IO dispatcher, and each UI step is launched
                    // back on Main.
                    GlobalScope.launch(Dispatchers.IO) {
                        // A stored register row is taken to mean the course is already downloaded,
                        // so the download is skipped.
                        if (Repository.database.registerDao().getRegister(registerId) != null) {
                            launch(Dispatchers.Main) {
                                hasDownloadedCourse()
                            }
                        } else {
                            launch(Dispatchers.Main) {
                                containerView.findViewById<FullScreenLoadingView>(R.id.progressView).show(activity!!, FullScreenLoadingBackground.Transparent)
                                // On success the download goes to the same path as an existing
                                // download; on failure it hides the loading view and shows a retry
                                // message.
                                OfflineDownloader.downloadFullCourse(viewLifecycleOwner, courseModel!!._id!!, {
                                    hasDownloadedCourse()
                                }, {
                                    containerView.findViewById<FullScreenLoadingView>(R.id.progressView).hide(activity!!)
                                    showErrorMessage("Download course fail, please try again!")
                                })
                            }
                        }
                    }
                } else {
                    findNavController().popBackStack(R.id.courseDetail, false)
                }
            }
        }

        // Sets the starting state: before the start, Next is hidden and the text shows the start
        // time, or "-" when the formatter returns null.
        if (isBeforeStart()) {
            containerView.findViewById<TrailMeButtonView>(R.id.btnNext).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.tv_desc_well_done_start).text = activity?.getString(
                R.string.please_come_back_at
            )?.format(
                DateTimeFormatHelper.dateTimeToShortDateTimeString(courseModel?.courseStartTime) ?: "-"
            )
        } else {
            containerView.findViewById<TrailMeButtonView>(R.id.btnNext).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.tv_desc_well_done_start).text = getString(
                R.string.go_to_the_start_position
            )
        }
    }

    /**
     * Hides the loading view, pops this fragment, and then starts the countdown activity with the
     * loaded course.
     */
    fun hasDownloadedCourse() {
        containerView.findViewById<FullScreenLoadingView>(R.id.progressView).hide(activity!!)
        findNavController().popBackStack()
        PreDetectionCountDownActivity.startActivity(activity!!, courseModel!!)
    }

    private fun gotToLive(courseModel: CourseModel, isStart: Boolean) {
        // Does nothing once the course has ended; endTime must be non-null here.
        if (!RacingSummaryCalculator.isCourseEnd(courseModel.endTime!!)) {
            val intent = Intent(activity!!, OnLiveActivity::class.java)
            intent.putExtra("courseId", courseModel._id)
            // The Map and Ranking button always passes false for isStart.
            intent.putExtra("isStart", isStart)
            intent.putExtra("isNotScan", true)

            startActivity(intent)
        }
    }

    override fun execute() {
        // The UI changes are launched on the main dispatcher; the null check skips any tick that
        // runs before the data has loaded.
        GlobalScope.launch(Dispatchers.Main) {
            if (courseModel == null) {
                return@launch
            }

            // Makes the same changes as the else branch in setupGoToLiveBtn, so a screen opened
            // before the start switches over by itself.
            if (!isBeforeStart()) {
                containerView.findViewById<TrailMeButtonView>(R.id.btnNext).visibility = View.VISIBLE
                containerView.findViewById<TextView>(R.id.tv_desc_well_done_start).text = getString(
                    R.string.go_to_the_start_position
                )
            }
        }

        // isBeforeStart is false while courseModel is still null, so the task is kept until the
        // data has loaded.
        if (courseModel != null && !isBeforeStart()) {
            RoutineTimer.removeTask(this)
        }
    }

    /**
     * Compares the current wall-clock milliseconds with courseStartTime, which must be non-null
     * once the model is loaded. For example, with a start at 10:00, a check at 9:59 returns true,
     * so Next stays hidden and the task keeps running.
     */
    fun isBeforeStart(): Boolean {
        val courseModel = courseModel ?: return false
        val currentTime = Date().time
        return currentTime < courseModel.courseStartTime!!.time
    }
}
