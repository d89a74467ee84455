/*
 * Collects beacon sightings pushed in through accumulateBeacons and, on a daemon timer, drains
 * them and routes them by mode: the pre-detection path only reports START beacons, the pre-start
 * path checks in once per PRESTART sequence and posts a notification, and the live path decides
 * which course sequence the racer is staying at. The accumulation map is shared between the
 * scanning thread and the timer thread under a lock, while detectedOrderSet,
 * currentStayingSequence and firstTime carry the picking state between ticks.
 * initBeaconDetectionManager seeds that state from stored check-ins and calls startDetection only
 * when the last sequence has not been reached. Each live pick restarts a lost-time timer, sends a
 * check-in, posts selfPosition and writes CSV lines, and checking in at the last sequence records
 * the finish and stops the service. stopScan stops the subclass scan, closes the CSV helper and
 * cancels both timers.
 */
package com.braberia.trailme.service

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.mapbox.mapboxsdk.Mapbox
import com.braberia.trailme.R
import com.braberia.trailme.TrailMeApplication
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.TrailMeObserver
import com.braberia.trailme.data.appsync.model.CheckInModel
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import com.braberia.trailme.helper.CSVHelper
import com.braberia.trailme.helper.CSVLineInfo
import com.braberia.trailme.helper.NotificationHelper
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.showErrorMessage
import com.braberia.trailme.ui.live.PreStartActivity
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.TreeSet
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The missing-permission lint is suppressed for this class because
 * fusedLocationClient.lastLocation is called without a runtime permission check next to it.
 */
@SuppressLint("MissingPermission")
abstract class BeaconDetectionHandler(
    protected val courseModel: CourseModel,
    protected val mode: BeaconDetectionService.Mode,
    protected val lastCheckIn: CheckInModel?,
    protected val context: Context,
) {
    /**
     * Recreated on every pick, so cancelling the previous one restarts the lost-time countdown
     * each time the racer reaches a new sequence.
     */
    internal var lastCheckInTimer: Timer? = null
    /**
     * Guards accumulateDetectedBeacons, which accumulateBeacons fills from the scan callback while
     * the picker timer thread drains it.
     */
    private val csvListLock = ReentrantLock()
    /**
     * Keyed by beacon identifier, so within one tick only the latest reading of each beacon is
     * kept.
     */
    private var accumulateDetectedBeacons = HashMap<String, BeaconData>()
    /**
     * Scheduled in init. As a daemon timer, its thread does not keep the process alive.
     */
    internal val pickerTimer = Timer(true)
    /**
     * Stays true until the non-firstTime branch of pickedBeacon resolves a sequence. While it is
     * true, a pick only posts the position and the START check-in, with no CSV, beep or finish
     * handling.
     */
    private var firstTime = true
    /**
     * Filled asynchronously from the stored emergency setting in initBeaconDetectionManager and
     * read by the lost-time task.
     */
    private val emergency = MutableLiveData<Boolean>()
    private val GPSPeriod = 10000

    /**
     * In live mode this is posted on every tick, even when it is empty. In pre-detection it is
     * posted only when at least one START beacon was seen.
     */
    val detectedBeaconLiveData = MutableLiveData<List<BeaconData>>()
    /**
     * Receives a CheckInModel for every accepted pre-start or live check-in.
     */
    val selfPosition = MutableLiveData<CheckInModel>()
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Order of the sequence the racer is currently considered to be at. It is seeded from
     * lastCheckIn, then from stored check-ins (-1 when none), and otherwise from the first live
     * detection.
     */
    private var currentStayingSequence: Int? = null

    /**
     * record all detected status, no matter what it is
     */
    private val detectedOrderSet = TreeSet<Int>()

    /**
     * Assigned in init and closed only by stopScan.
     */
    private val csvHelper: CSVHelper
    /**
     * Order of the final course sequence, or -1 when the course has no usable sequence list.
     */
    private val lastSequence: Int

    /**
     * Subclass hooks for the actual scan. startDetection is reached only from
     * initBeaconDetectionManager.
     */
    open fun startDetection() {}
    open fun stopDetection() {}

    /**
     * The picker timer starts before initBeaconDetectionManager runs, so early ticks can see an
     * empty detectedOrderSet.
     */
    init {
        // Null when there is no last check-in or its beacon id is not in the course's sequence
        // map.
        currentStayingSequence = courseModel.sequencesHashBeaconId?.get(lastCheckIn?.beaconId)?.order
        csvHelper = CSVHelper(context)
        // The first run is immediate. The period is 1000 ms in DetectCountDown and 5000 ms
        // otherwise, and any mode other than PreStart or Start falls through to pre-detection.
        pickerTimer.schedule(object : TimerTask() {
            override fun run() {
                if (mode == BeaconDetectionService.Mode.PreStart) {
                    processPreStartBeacon()
                } else if (mode == BeaconDetectionService.Mode.Start) {
                    processOnLiveBeacon()
                } else {
                    processPreDetectionBeacon()
                }
            }
        }, 0, if (mode == BeaconDetectionService.Mode.DetectCountDown) 1000 else 5000)

        // For example, sequences ordered 0..5 give lastSequence 5. An empty list stops the service
        // and leaves -1.
        lastSequence =
            if (courseModel.sequences.isNullOrEmpty() || courseModel.sequences?.last()?.order == null) {
                BeaconDetectionService.stopService()
                showErrorMessage("The sequence order is empty, beacon detection stopped")
                -1
            } else {
                courseModel.sequences?.last()?.order!!
            }
    }

    /**
     * To Init FusionLocationClient
     */
    open fun initBeaconDetectionManager() {
        // Runs off the main thread because the check-in DAO query is synchronous.
        GlobalScope.launch {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
            emergency.postValue(SharedPreferencesHelper.getBoolean(SharedPreferencesHelper.Fields.SETTING_EMERGENCY.name))
            val courseId = courseModel._id
            val identifier = courseModel.lastSelfRegisterRecord?.identifier
            if (courseId != null && identifier != null) {
                // Beacon ids already checked in for this course and registration identifier, used
                // to rebuild progress after a restart.
                val detectedBeaconIds = Repository.database.checkInDao()
                    .getCourseCheckInBeaconId(courseId, identifier)
                // For example, stored beacons mapping to orders 1 and 3 give detectedOrderSet
                // {1,3} and a max of 3. With no stored check-ins it stays -1, so the live null
                // branch is skipped.
                var maxDetectedSequence = -1
                detectedBeaconIds?.forEach {
                    val order = courseModel.sequencesHashBeaconId?.get(it)?.order
                    order?.let {
                        detectedOrderSet.add(it)
                        if (maxDetectedSequence < it) maxDetectedSequence = it
                    }
                }

                // when the app is restarted, set the last detected sequence so other sequence won't be detected
                if (currentStayingSequence == null) {
                    currentStayingSequence = maxDetectedSequence
                }
                // if the last sequence has already been detected, stop beacon detection
                if (detectedOrderSet.contains(lastSequence).not())
                    startDetection()
                else
                    BeaconDetectionService.stopService()
            }
        }
    }

    /**
     * The map drain empties the buffer even when nothing is posted, so non-START beacons seen
     * during pre-detection are discarded.
     */
    private fun processPreDetectionBeacon() {
        val detectedBeacons = ArrayList<BeaconData>()

        getAndCleanUpAccumulateDetectedBeacons().forEach {
            if (courseModel.getSequence(it.identifier)?.purpose == "START")
                detectedBeacons.add(it)
        }

        if (detectedBeacons.isNotEmpty())
            detectedBeaconLiveData.postValue(detectedBeacons)
    }

    /**
     * Only one PRESTART beacon is used per tick: the first in the drained list, whose order
     * follows HashMap iteration.
     */
    private fun processPreStartBeacon() {
        val list = ArrayList<BeaconData>()
        getAndCleanUpAccumulateDetectedBeacons().forEach {
            if (courseModel.getSequencePreStart(it.identifier)?.purpose == "PRESTART")
                list.add(it)
        }
        if (list.isEmpty()) {
            return
        }
        val beaconData = list[0]
        val sequence = courseModel.getSequencePreStart(beaconData.identifier)!!
        // Adding the order to detectedOrderSet below prevents repeat check-ins and notifications
        // for the same pre-start sequence.
        if (detectedOrderSet.contains(sequence.order!!).not()) {
            val record = courseModel.validSelfRegisterRecord
            // Dispatched to Main because LiveData.observeForever must be called on the main
            // thread.
            GlobalScope.launch(Dispatchers.Main) {
                val checkIn = Repository.checkIn(
                    record?.user?._id ?: "",
                    courseModel._id ?: "",
                    beaconData.beaconId,
                    sequence._id ?: "",
                    record?.identifier ?: "",
                    beaconData.timestamp,
                    null,
                )
                checkIn.observeForever(TrailMeObserver(checkIn))
            }
            detectedOrderSet.add(sequence.order!!)

            // The current epoch millis serve as both the channel name and the notification id.
            // toInt keeps only the low 32 bits.
            val id = Date().time
            val intent = Intent(TrailMeApplication.applicationContext, PreStartActivity::class.java).apply {
                putExtra("courseId", courseModel._id)
            }
            val notification = NotificationHelper.builder()
                .channelName(id.toString())
                .title(String.format(TrailMeApplication.applicationContext.getString(R.string.good_luck_with_your_race), courseModel.name))
                .message(TrailMeApplication.applicationContext.getString(R.string.trailme_creates_outdoor_experiences))
                .intent(intent)
                .build()
            val mNotifyMgr = TrailMeApplication.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            mNotifyMgr?.notify(id.toInt(), notification)
            // Pre-start logs just the one beacon that triggered the check-in.
            val csvLines = ArrayList<CSVLineInfo>()
            csvLines.add(
                CSVLineInfo(
                    beaconData,
                    Repository.loggedInUser!!._id!!,
                    courseModel.lastSelfRegisterRecord!!.identifier,
                    courseModel._id!!,
                )
            )
            writeCSV(csvLines)
            selfPosition.postValue(
                CheckInModel(
                    record?.user?._id ?: "",
                    record?.identifier ?: "",
                    beaconData.beaconId,
                    sequence._id ?: "",
                    record!!.startTime!!,
                    beaconData.timestamp
                )
            )
        }
    }

    /**
     * Sorted ascending by sequence, so first() below is always the lowest detected order.
     */
    private fun processOnLiveBeacon() {
        Log.d(BeaconDetectionHandler::class.java.simpleName, "processOnLiveBeacon")
        val detectedBeacons = getAndCleanUpAccumulateDetectedBeacons().sortedBy { it.sequence }

        /**
         * Beacon picking logic
         */
        try {
            // Exceptions are caught here because an uncaught exception in a TimerTask terminates
            // the Timer thread, which would stop all later ticks.
            pickingBeacon(detectedBeacons)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Decides whether the racer has moved to a new sequence. If the current staying sequence is
     * still visible, it only logs. Otherwise it picks a new one from the detections.
     */
    private fun pickingBeacon(detectedBeacons: List<BeaconData>) {
        detectedBeaconLiveData.postValue(detectedBeacons)

        if (detectedBeacons.isEmpty()) {
            // An empty tick still writes one CSV line with a null beacon.
            writeCSV(null)
            return
        }

        var pickSequence: Int

        // Reached only when nothing has been recorded yet. The lowest detected sequence becomes
        // the staying one, unless it is the last sequence.
        if (currentStayingSequence == null) {
            // never record any beacon, use current detected sequence as staying sequence
            if (detectedBeacons.first().sequence == lastSequence) //don't write if it's the last sequence
                return
            currentStayingSequence = detectedBeacons.first().sequence
            detectedOrderSet.add(detectedBeacons.first().sequence)
            pickedBeacon(detectedBeacons, detectedBeacons.first().sequence)
            return
        }

        // The firstTime pass uses the lowest detected order for position and START handling and
        // leaves currentStayingSequence unchanged.
        if (firstTime) {
            pickedBeacon(detectedBeacons, detectedBeacons.first().sequence)
        }

        // no detected beacon belongs to the current staying sequence
        if (detectedBeacons.filter {
            // filter the current staying beacon only
            it.sequence == currentStayingSequence!!
        }.isEmpty()
        ) {
            // For example, with detectedOrderSet {1,2} and detections {3,4}, order 3 is unseen, so
            // the lowest (3) is picked. With set {1,2,3,4}, all are seen and the highest (4) is
            // picked.
            var isContain = true
            // check if all the detected beacons is forward of current stying or not
            for (beacon in detectedBeacons) {
                if (detectedOrderSet.contains(beacon.sequence).not()) {
                    // there is an undetected sequence
                    isContain = false
                    break
                }
            }

            pickSequence = if (isContain) {
                // all possible beacon is forward of current staying sequence's beacon
                // pick the max sequence beacon as staying
                detectedBeacons.sortedByDescending { it.sequence }.first().sequence!!
            } else {
                // contain at least one undetected sequence beacon
                // pick the lowest sequence beacon as staying
                detectedBeacons.first().sequence!!
            }
            /**
             * last sequence should only detected once
             */
            if (pickSequence == lastSequence && (pickSequence != lastSequence || detectedOrderSet.size < 2)) return

            currentStayingSequence = pickSequence
            detectedOrderSet.add(pickSequence)

            pickedBeacon(detectedBeacons, pickSequence)
        } else {
            val csvLines = ArrayList<CSVLineInfo>()
            detectedBeacons.forEach {
                csvLines.add(
                    CSVLineInfo(
                        it,
                        Repository.loggedInUser!!._id!!,
                        courseModel.lastSelfRegisterRecord!!.identifier,
                        courseModel._id!!,
                    )
                )
            }
            writeCSV(csvLines)
        }
    }

    /**
     * A null or empty list writes a single line with a null beacon, marking a tick with no
     * detections.
     */
    private fun writeCSV(csvLines: ArrayList<CSVLineInfo>?) {
        if (csvLines.isNullOrEmpty().not()) {
            for (i in csvLines!!.indices) {
                csvHelper.write(csvLines[i])
            }
        } else {
            csvHelper.write(
                CSVLineInfo(
                    null,
                    Repository.loggedInUser!!._id!!,
                    courseModel.lastSelfRegisterRecord!!.identifier,
                    courseModel._id!!,
                )
            )
        }
    }

    /**
     * The currentStayingSequence parameter shadows the field and is the order being picked, which
     * always comes from currentDetectedBeacon.
     */
    private fun pickedBeacon(currentDetectedBeacon: List<BeaconData>, currentStayingSequence: Int) {
        lastCheckInTimer?.cancel()
        lastCheckInTimer = Timer(true)

        val task = object : TimerTask() {
            override fun run() {
                if (emergency.value!!) {
                    fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                        if (location != null) {
                            Repository.updateRegisterCourse(
                                BeaconDetectionService.currentServiceInfo!!.courseModel._id!!,
                                BeaconDetectionService.currentServiceInfo!!.courseModel.validSelfRegisterRecord!!.identifier,
                                BeaconDetectionService.currentServiceInfo!!.courseModel.lastSelfRegisterRecord!!.genderAgeGroup!!,
                                null,
                                null,
                                location.latitude,
                                location.longitude,
                                BeaconDetectionService.currentServiceInfo!!.courseModel.lastSelfRegisterRecord!!.nationality,
                                BeaconDetectionService.currentServiceInfo!!.courseModel.registerCutoffTime,
                            )
                        }
                    }
                }
            }
        }


        /**
         * Start the timer to check the location of user
         */
        if (BeaconDetectionService.currentServiceInfo!!.courseModel.lostTime != null && lastCheckInTimer != null) {
            // lostTime is in minutes. For example, 15 gives 900000 ms as both the initial delay
            // and the repeat period for reporting the last known location.
            lastCheckInTimer!!.schedule(
                task,
                (BeaconDetectionService.currentServiceInfo!!.courseModel.lostTime!! * 60000).toLong(),
                (BeaconDetectionService.currentServiceInfo!!.courseModel.lostTime!! * 60000).toLong(),
            )
        }

        // Full check-in path: server check-in, position update, CSV, beep and vibration, and
        // finish handling.
        if (firstTime.not()) {
            val csvLines = ArrayList<CSVLineInfo>()
            currentDetectedBeacon.forEach {
                csvLines.add(
                    CSVLineInfo(
                        it,
                        Repository.loggedInUser!!._id!!,
                        courseModel.lastSelfRegisterRecord!!.identifier,
                        courseModel._id!!,
                    )
                )
            }

            // Always found, because the picked order was taken from this same list.
            val stayingBeacon =
                currentDetectedBeacon.firstOrNull { it.sequence == currentStayingSequence }!!
            var courseSequenceModel = courseModel.getSequence(stayingBeacon.identifier)
            val courseRegisterModel = courseModel.validSelfRegisterRecord

            // Without a valid registration or a matching sequence, nothing is checked in or logged
            // for this pick. The lost-time timer has already been restarted.
            if (courseRegisterModel == null) return
            if (courseSequenceModel == null) return

            // A PRESTART or START beacon is always checked in as the course's first START
            // sequence, or as itself when the course has none.
            if (courseSequenceModel.purpose == "PRESTART" || courseSequenceModel.purpose == "START") {
                courseSequenceModel =
                    courseModel.sequences?.filter { it.purpose == "START" }?.firstOrNull() ?: courseSequenceModel
            }
            // The coroutine captures courseSequenceModel after the START substitution above.
            GlobalScope.launch(Dispatchers.Main) {
                val checkIn = Repository.checkIn(
                    courseRegisterModel.user!!._id!!,
                    courseModel._id!!,
                    courseSequenceModel!!.beaconId!!,
                    courseSequenceModel!!._id!!,
                    courseRegisterModel.identifier,
                    stayingBeacon.timestamp,
                    courseRegisterModel.startTime!!,
                )
                Log.v("Jordan ", "${courseSequenceModel!!.beaconId!!} / ${courseSequenceModel!!._id!!} / ${courseSequenceModel!!.purpose!!}")
                checkIn.observeForever(TrailMeObserver(checkIn))
            }


            selfPosition.postValue(
                CheckInModel(
                    courseRegisterModel.user!!._id!!,
                    courseRegisterModel.identifier,
                    courseSequenceModel!!.beaconId!!,
                    courseSequenceModel!!._id!!,
                    courseRegisterModel.startTime!!,
                    stayingBeacon.timestamp,
                )
            )

            writeCSV(csvLines)

            // beep once
            try {
                // Sound plays only when the sound setting is on, while vibration always runs for
                // 500 ms. VibrationEffect needs API 26, so older devices use the deprecated
                // duration overload.
                if (SharedPreferencesHelper.getBoolean(SharedPreferencesHelper.Fields.SETTING_SOUND.name)) {
                    val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    RingtoneManager.getRingtone(Mapbox.getApplicationContext(), notification).play()
                }
                val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (Build.VERSION.SDK_INT >= 26) {
                    v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    v.vibrate(500)
                }
                courseSequenceModel!!.showCheckInNotification(courseModel)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Checking in at the final order records the completion time with FINISH status on IO,
            // then cancels both timers and stops the service on Main.
            if (courseSequenceModel!!.order!! == lastSequence) {
                GlobalScope.launch(Dispatchers.Main) {
                    launch(Dispatchers.IO) {
                        Repository.database.registerDao().updateCompletionTime(
                            courseRegisterModel.identifier,
                            Date().time,
                            RacerStatusEnum.FINISH.name
                        )
                    }
                    pickerTimer.cancel()
                    lastCheckInTimer?.cancel()
                    BeaconDetectionService.stopService()
                }
            }
        } else {
            // First pick after start or restart: no CSV or beep is produced, and a check-in is
            // sent only for PRESTART/START beacons.
            val stayingBeacon =
                currentDetectedBeacon.firstOrNull { it.sequence == currentStayingSequence }!!
            var courseSequenceModel = courseModel.getSequence(stayingBeacon.identifier)
            val courseRegisterModel = courseModel.validSelfRegisterRecord


            if (courseSequenceModel?.purpose == "PRESTART" || courseSequenceModel?.purpose == "START") {
                courseSequenceModel =
                    courseModel.sequences?.filter { it.purpose == "START" }?.firstOrNull()
                        ?: courseSequenceModel

                if (courseSequenceModel != null) {
                    GlobalScope.launch(Dispatchers.Main) {
                        val checkIn = Repository.checkIn(
                            courseRegisterModel!!.user!!._id!!,
                            courseModel._id!!,
                            courseSequenceModel!!.beaconId!!,
                            courseSequenceModel!!._id!!,
                            courseRegisterModel.identifier,
                            stayingBeacon.timestamp,
                            courseRegisterModel.startTime!!,
                        )
                        Log.v("Jordan 2", "${courseSequenceModel!!.beaconId!!} / ${courseSequenceModel!!._id!!} / ${courseSequenceModel!!.purpose!!}")
                        checkIn.observeForever(TrailMeObserver(checkIn))
                    }
                }
            }

            if (courseSequenceModel != null) {
                selfPosition.postValue(
                    CheckInModel(
                        courseRegisterModel!!.user!!._id!!,
                        courseRegisterModel.identifier,
                        courseSequenceModel!!.beaconId!!,
                        courseSequenceModel!!._id!!,
                        courseRegisterModel.startTime!!,
                        stayingBeacon.timestamp,
                    )
                )

                // Cleared whenever a sequence resolves, even if no check-in was sent, so later
                // picks take the full path.
                firstTime = false
            }
        }
    }

    /**
     * Copies then clears under the lock, so each tick works on a snapshot and the scan thread is
     * blocked only briefly.
     */
    private fun getAndCleanUpAccumulateDetectedBeacons(): ArrayList<BeaconData> {
        csvListLock.lock()
        val list = ArrayList<BeaconData>(accumulateDetectedBeacons.values)
        accumulateDetectedBeacons.clear()
        csvListLock.unlock()
        return list
    }

    /**
     * Readings without an identifier are dropped. A later reading of the same beacon within a tick
     * replaces the earlier one.
     */
    fun accumulateBeacons(beaconDatas: ArrayList<BeaconData>) {
        csvListLock.lock()
        Log.d(BeaconDetectionHandler::class.java.simpleName, "accumulateBeacons")

        for (itr in beaconDatas) {
            if (itr.identifier != null) {
                accumulateDetectedBeacons[itr.identifier!!] = itr
            }
        }
        csvListLock.unlock()
    }

    /**
     * Stops the subclass scan first so no new readings arrive, then closes the CSV helper and
     * cancels both timers.
     */
    fun stopScan() {
        stopDetection()
        csvHelper.close()
        pickerTimer.cancel()
        lastCheckInTimer?.cancel()
    }
}
