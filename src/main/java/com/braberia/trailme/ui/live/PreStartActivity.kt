/*
 * Shows a course's racer grid and a countdown to its start before a race, runs the beacon
 * detection service in pre-start mode, and hands off to the live screen. onCreate creates the view
 * model, then initView loads the course. When the data first arrives, the title, distance and
 * checked-in total fill in, registration updates are subscribed, the countdown joins RoutineTimer,
 * and registered racers get the dialog shown automatically. Every later list change reaches the
 * grid through initObserver. startBeaconService reads courseModel with a non-null assertion, so it
 * needs the course loaded first.
 */
package com.braberia.trailme.ui.live

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.braberia.trailme.R
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.RoutineTask
import com.braberia.trailme.helper.RoutineTimer
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.localeFormat
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.showMessage
import com.braberia.trailme.service.BeaconDetectionService
import com.braberia.trailme.ui.common.TrailMePermissionActivity
import com.braberia.trailme.ui.customView.FullScreenLoadingBackground
import com.braberia.trailme.ui.live.onLive.OnLiveActivity
import com.braberia.trailme.viewModel.PreStartViewModel
import java.util.Date
import kotlinx.android.synthetic.main.activity_pre_start.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PreStartActivity : TrailMePermissionActivity(),
    RoutineTask {

    /**
     * Returned by autoTrigger; it becomes true only after the loaded course turns out to be one
     * the user registered for.
     */
    private var needAutoTrigger =false
    /**
     * True while the grid lists only checked-in racers; each filter click flips it.
     */
    private var isShowCheckedIn = true
    private var adapter: PreStartRacerListAdapter? = null
    private lateinit var viewModel: PreStartViewModel
    /**
     * Set once the enter button has stopped the beacon service, so onDestroy does not stop it a
     * second time.
     */
    var isStoppedService = false

    override fun autoTrigger(): Boolean {
        return needAutoTrigger
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pre_start)
        viewModel = ViewModelProviders.of(this).get(PreStartViewModel::class.java)
        initView()
        initObserver()
    }

    private fun initObserver() {
        // The total always counts checkedInRacerIdList, so it keeps showing the checked-in number
        // even while the filter lists all racers.
        viewModel.displayRacerList.observe(this, Observer {
            tvTotalCheckIn.text = viewModel.checkedInRacerIdList.size.toString()
            adapter?.updateDataset(it)
        })
    }

    private fun initView() {
        val courseId = intent.getStringExtra("courseId")

        mActionBar.setBlueTheme(
            getString(R.string.course_detail),
            { finish() },
            SharedPreferencesHelper.userIcon, null,true
        )
        val layoutManager = GridLayoutManager(this,4)
        monitorRecycleView.layoutManager = layoutManager
        adapter = PreStartRacerListAdapter(ArrayList(), this)
        monitorRecycleView.adapter = adapter

        btnEnterToRace.setOnClickListener {
            // The live screen opens only inside the stop callback, after the service has stopped,
            // and this screen then finishes.
            BeaconDetectionService.stopService {
                isStoppedService = true
                val i = Intent(this, OnLiveActivity::class.java)
                i.putExtra("courseId", courseId)
                startActivity(i)
                finish()
            }
        }
        loadingIndicator.show(this, FullScreenLoadingBackground.Gradient)
        // On a load error the message is shown and the screen closes when it is dismissed;
        // observeOnce runs the setup below for the first emitted value only.
        viewModel.getData(courseId!!, this) {
            showMessage(getString(R.string.network_error), it.message, getString(R.string.ok)) {
                it.dismiss()
                finish()
            }
        }.observeOnce(this, Observer {
            if (viewModel.courseModel != null) {
                mActionBar.setTitle(viewModel.courseModel?.event?.name?.toUpperCase())
                tvDistanceInfo.text = viewModel.courseModel!!.name!!
                tvTotalCheckIn.text = viewModel.checkedInRacerIdList.size.toString()
                viewModel.subscribeRegisterUpdate(this)
                // Starts on the checked-in view, matching the initial isShowCheckedIn of true.
                viewModel.showCheckInRacer()
                // Runs the countdown once right away, so the digits are filled before the timer's
                // first tick.
                execute()
                RoutineTimer.insertTask(this)
                loadingIndicator.hide(this)

                // Racers registered for this course get the dialog shown automatically
                if (viewModel.courseModel!!.isRegisteredThisCourse()) {
                    needAutoTrigger = true
                    autoShowHideDialog(true)
                }
            }
        })
        // The label names the view now shown: on the first click, all racers are listed and the
        // label reads the all-runners text.
        filter.setOnClickListener {
            if (isShowCheckedIn) {
                viewModel.showAllRacer()
                filter.text = getString(R.string.all_runner_upper_letter)
            } else {
                viewModel.showCheckInRacer()
                filter.text = getString(R.string.checked_in_runner_upper_letter)
            }
            isShowCheckedIn = !isShowCheckedIn
        }

    }

    /**
     * Skips starting when the service is already running, so a second instance is never started
     * from here.
     */
    override fun onPermissionReady() {
        if (!BeaconDetectionService.isStarted) {
            startBeaconService()
        }
    }

    // Updates the countdown to the course start; the enter button shows once it reaches zero
    override fun execute() {
        if(viewModel.courseModel != null) {
            // Runs on the main dispatcher because it writes to views, whichever thread calls
            // execute.
            GlobalScope.launch(Dispatchers.Main) {
                val now = Date()
                val diff = DateTimeFormatHelper.subtract2Time(now, viewModel.courseModel!!.courseStartTime!!)
                // Days fold into the hours field, so 1 day and 2 hours left shows "26".
                tvHours.text = localeFormat("%02d", diff.hours + diff.days * 24)
                tvMinutes.text = localeFormat("%02d", diff.minutes)
                tvSeconds.text = localeFormat("%02d", diff.seconds)
                // The enter button appears only when every part of the difference is zero and is
                // hidden otherwise.
                if (diff.days == 0 && diff.hours == 0 && diff.minutes == 0 && diff.seconds == 0) {
                    btnEnterToRace.visibility = View.VISIBLE
                } else {
                    btnEnterToRace.visibility = View.GONE
                }
            }
        }
    }

    private fun startBeaconService() {

        val title = getString(R.string.pre_start_in)
        val courseModel = viewModel.courseModel!!
        val titleFormatted = String.format(title, courseModel.name)
        val description = getString(R.string.have_fun_running_with_trail_me)
        val serviceInfo = BeaconDetectionService.ServiceInfo(
            titleFormatted,
            description,
            viewModel.courseModel!!,
            BeaconDetectionService.Mode.PreStart,
            null
        )
        // Self updates are subscribed only once the service reports that it has started.
        BeaconDetectionService.startService(serviceInfo) {
            viewModel.subscribeSelf(this)
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes, stops the service unless the enter button already handed it over, and
        // removes this task from RoutineTimer so execute stops being called.
        viewModel.unsubscribeSelf(this)
        if(!isStoppedService) {
            BeaconDetectionService.stopService()
        }
        RoutineTimer.removeTask(this)
    }

}
