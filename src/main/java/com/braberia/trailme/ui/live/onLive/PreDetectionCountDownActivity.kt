/*
 * Shows a pre-start screen for a course. It starts the beacon detection service in DetectCountDown
 * mode, and when the service's detected-beacon LiveData emits, it swaps the status cards.
 * RoutineTimer calls execute on each tick, which runs a five-second countdown from startTime that
 * decides which start button is visible. Each start button stops the service, registers the run
 * with Repository.startVR, stores the running course in shared preferences and opens
 * OnLiveActivity; only btnGo also checks in at the START sequence. The stoppedService flag tells
 * onDestroy whether detection still has to be stopped.
 */
package com.braberia.trailme.ui.live.onLive

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.TrailMeObserver
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.RoutineTask
import com.braberia.trailme.helper.RoutineTimer
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.showErrorMessage
import com.braberia.trailme.service.BeaconData
import com.braberia.trailme.service.BeaconDetectionService
import com.braberia.trailme.ui.common.TrailMePermissionActivity
import com.braberia.trailme.ui.customView.TrailMeButtonView
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Implementing RoutineTask lets RoutineTimer call execute while this activity is registered, from
 * the first onResume until onDestroy.
 */
class PreDetectionCountDownActivity : TrailMePermissionActivity(), RoutineTask {
    private var courseModel: CourseModel? = null
    /**
     * Set to true just before a start button stops the service, so onDestroy does not stop it
     * again.
     */
    private var stoppedService = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pre_detection_count_down)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Registration happens on every resume, but removal happens only in onDestroy.
        RoutineTimer.insertTask(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving without starting the run, for example through either close button, stops
        // detection here.
        if (!stoppedService) BeaconDetectionService.stopService(null)
        RoutineTimer.removeTask(this)
    }

    private fun initObserver() {
        // If beaconHandler is null when this runs, no observer is attached and the cards never
        // switch. Any emission, including an empty list, hides the detecting card and shows the OK
        // card, because the list content is not inspected.
        BeaconDetectionService.beaconHandler?.detectedBeaconLiveData?.observe(this, object : Observer<List<BeaconData>> {
            override fun onChanged(beaconList: List<BeaconData>) {
                findViewById<CardView>(R.id.cardStatusDetect).visibility =
                    View.GONE
                findViewById<CardView>(R.id.cardStatusOk).visibility =
                    View.VISIBLE
            }
        })
    }

    private fun initView() {
        // Reads the course that startActivity in the companion put under the key "course".
        courseModel = intent.getSerializableExtra("course") as CourseModel


        // The label starts at 5 so it matches the countdown before execute first updates it.
        findViewById<TrailMeButtonView>(R.id.btnRaceWithout).text =
            getString(R.string.race_without_position) + " (5)"
        findViewById<ImageButton>(R.id.btnClose).setOnClickListener {
            finish()
        }
        findViewById<ImageButton>(R.id.btnClose2).setOnClickListener {
            finish()
        }
        findViewById<LottieAnimationView>(R.id.btnGo).setOnClickListener {
            stoppedService = true
            BeaconDetectionService.stopService(null)
            GlobalScope.launch(Dispatchers.IO) {
                val currentTime = Date()
                val cutTime = Calendar.getInstance()
                // pureCutOffTime is used as a number of seconds added to the current time.
                cutTime.add(Calendar.SECOND, courseModel!!.pureCutOffTime)
                // The cutoff is the earlier of now plus pureCutOffTime and the course endTime, in
                // epoch milliseconds. For example, at 10:00 with 7200 seconds the result is 12:00,
                // but an endTime of 11:30 wins.
                val cutoffTime =
                    if (cutTime.time.time > courseModel!!.endTime!!.time) courseModel!!.endTime!!.time else cutTime.time.time
                // The run is registered under the valid self-register record's identifier, while
                // the CSV name below comes from lastSelfRegisterRecord.
                Repository.startVR(
                    courseModel!!.validSelfRegisterRecord?.identifier!!,
                    currentTime.time,
                    cutoffTime
                )
                // The check-in runs on Main because its result is LiveData that is observed with
                // observeForever, which LiveData requires on the main thread.
                launch(Dispatchers.Main) {
                    val validSelfRegisterRecord = courseModel!!.validSelfRegisterRecord
                    // Check in at the course's start checkpoint, if it has one
                    val startBeacon = courseModel!!.sequences.firstOrNull { sequence ->
                        sequence.purpose == "START"
                    }
                    // A course with no START sequence skips the check-in.
                    startBeacon?.let {
                        val checkInData = Repository.checkIn(
                            userId = validSelfRegisterRecord!!.user!!._id!!,
                            courseId = courseModel!!._id!!,
                            beaconId = it.beaconId!!,
                            sequenceId = it._id!!,
                            detectedTime = currentTime,
                            vrStartTime = currentTime,
                            registerId = validSelfRegisterRecord.identifier
                        )
                        // observeForever is not tied to this activity's lifecycle, so the observer
                        // outlives the finish() call below.
                        checkInData.observeForever(TrailMeObserver(checkInData))
                    }
                    var csvFileName: String? = null
                    courseModel?.lastSelfRegisterRecord?.let {
                        csvFileName = it.getCSVFileName(courseModel?._id!!)
                    }
                    // The course id is saved as an empty string when it is null. The keys are the
                    // enum constant names.
                    SharedPreferencesHelper.saveData(
                        SharedPreferencesHelper.Fields.CURRENT_RUNNING_COURSE.name,
                        courseModel?._id ?: ""
                    )
                    SharedPreferencesHelper.saveData(
                        SharedPreferencesHelper.Fields.CURRENT_RUNNING_COURSE_CSV.name,
                        csvFileName!!
                    )
                    val intent = Intent(
                        this@PreDetectionCountDownActivity,
                        OnLiveActivity::class.java
                    )
                    intent.putExtra("courseId", courseModel?._id)
                    // true marks the path that attempted the START check-in, and btnStartAnyway
                    // sends false.
                    intent.putExtra("isStart", true)
                    this@PreDetectionCountDownActivity.startActivity(intent)
                    finish()
                }
            }
        }
        // The start-anyway handler and detection start are set up only when a course is present.
        if (courseModel != null) {
            findViewById<TrailMeButtonView>(R.id.btnStartAnyway).setOnClickListener {
                stoppedService = true
                BeaconDetectionService.stopService(null)
                // Same flow as btnGo but with no check-in, and here the preferences are written on
                // the IO thread before switching to Main.
                GlobalScope.launch(Dispatchers.IO) {
                    val currentTime = Date()
                    val cutTime = Calendar.getInstance()
                    cutTime.add(Calendar.SECOND, courseModel!!.pureCutOffTime)
                    val cutoffTime =
                        if (cutTime.time.time > courseModel!!.endTime!!.time) courseModel!!.endTime!!.time else cutTime.time.time
                    Repository.startVR(
                        courseModel!!.validSelfRegisterRecord?.identifier!!,
                        currentTime.time,
                        cutoffTime
                    )
                    var csvFileName: String? = null
                    courseModel?.lastSelfRegisterRecord?.let {
                        csvFileName = it.getCSVFileName(courseModel?._id!!)
                    }
                    SharedPreferencesHelper.saveData(
                        SharedPreferencesHelper.Fields.CURRENT_RUNNING_COURSE.name,
                        courseModel?._id ?: ""
                    )
                    SharedPreferencesHelper.saveData(
                        SharedPreferencesHelper.Fields.CURRENT_RUNNING_COURSE_CSV.name,
                        csvFileName!!
                    )
                    launch(Dispatchers.Main) {
                        val intent = Intent(
                            this@PreDetectionCountDownActivity,
                            OnLiveActivity::class.java
                        )
                        intent.putExtra("courseId", courseModel?._id)
                        intent.putExtra("isStart", false)
                        this@PreDetectionCountDownActivity.startActivity(intent)
                        finish()
                    }
                }
            }
            // The callback attaches the beacon observer and sets startTime. Until it runs, execute
            // does nothing, so the countdown begins only once detection has started.
            BeaconDetectionService.startService(
                BeaconDetectionService.ServiceInfo(
                    "Check Start Beacon",
                    "",
                    courseModel!!,
                    BeaconDetectionService.Mode.DetectCountDown,
                    null
                )
            ) {
                initObserver()
                startTime = Date()
            }
        } else {
            // Without a course there is nothing to detect, so dismissing the error closes the
            // screen.
            showErrorMessage("Please try again") {
                it.dismiss()
                finish()
            }
        }

    }

    /**
     * Set by the service-start callback. While it is null, timer ticks are ignored.
     */
    private var startTime: Date? = null
    override fun execute() {
        if (startTime != null) {
            // View updates must happen on the main thread, whichever thread RoutineTimer calls
            // from.
            GlobalScope.async (Dispatchers.Main){
                val currentTime = Date()
                // Seconds left of the five-second wait since detection started
                val countDown = 5 - (currentTime.time - startTime!!.time)/1000
                // Integer division truncates the elapsed seconds. At 2.3 s the countdown is 5 - 2
                // = 3, and at 5.0 s it reaches 0, which falls to the else branch. During the
                // countdown only the labelled btnRaceWithout is shown.
                if (countDown > 0){
                    findViewById<TrailMeButtonView>(R.id.btnStartAnyway).visibility = View.GONE
                    findViewById<TrailMeButtonView>(R.id.btnRaceWithout).visibility = View.VISIBLE
                    findViewById<TrailMeButtonView>(R.id.btnRaceWithout).text =
                        getString(R.string.race_without_position) + " (" + countDown+ ")"
                }else{
                    // Once the five seconds pass, btnRaceWithout is hidden in favour of
                    // btnStartAnyway, and its label loses the number.
                    findViewById<TrailMeButtonView>(R.id.btnStartAnyway).visibility = View.VISIBLE
                    findViewById<TrailMeButtonView>(R.id.btnRaceWithout).visibility = View.GONE
                    findViewById<TrailMeButtonView>(R.id.btnRaceWithout).text =
                        getString(R.string.race_without_position)
                }
            }
        }
    }

    companion object {
        /**
         * The course is passed as a Serializable extra under "course", which is the key initView
         * reads back.
         */
        fun startActivity(activity: Activity, courseModel: CourseModel) {
            val intent = Intent(activity, PreDetectionCountDownActivity::class.java)
            intent.putExtra("course", courseModel)
            activity.startActivity(intent)
        }

    }
}
