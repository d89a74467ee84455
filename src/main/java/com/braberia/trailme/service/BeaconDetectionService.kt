/*
 * Keeps beacon detection for one course running in a started Android service behind a foreground
 * notification. Callers use the companion object to start and stop it. startService and
 * stopService share a lock and pass the course, mode, texts and last check-in as intent extras.
 * They also record the intent, so isStarted shows whether a run is active. onStartCommand reads
 * those extras back, then either goes foreground at once in count-down mode or first checks the
 * registration cut-off and arms a timer for it. onDestroy clears the shared companion state and
 * fires any pending stop callback.
 */
package com.braberia.trailme.service

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.braberia.trailme.R
import com.braberia.trailme.TrailMeApplication
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.CheckInModel
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.NotificationHelper
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.localeFormat
import com.braberia.trailme.helper.showErrorMessage
import com.braberia.trailme.helper.showMessage
import com.braberia.trailme.ui.live.onLive.OnLiveActivity
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BeaconDetectionService: Service() {

	/**
	 * Holds what a start needs; _startService copies each field into an intent extra, and
	 * onStartCommand rebuilds it from those extras when currentServiceInfo is null.
	 */
	data class ServiceInfo(
		val title:String,
		val message:String,
		val courseModel:CourseModel,
		val mode:Mode,
		val lastCheckIn: CheckInModel?
	)

	/**
	 * Mode crosses intents as its Int value; findByValue returns null for any other number and
	 * callers force it with !!, so the mode extra must be 0, 1 or 2.
	 */
	enum class Mode(val value: Int) {
		PreStart(0),
		Start(1),
		DetectCountDown(2);
		companion object {
			private val types = Mode.values().associateBy(Mode::value)
			fun findByValue(value: Int) = types[value]
		}
	}

	/**
	 * Set in onStartCommand before bindForegroundServiceToNotification launches, and read later by
	 * that coroutine on the main thread.
	 */
	private lateinit var course: CourseModel
	/**
	 * Cancelled on each new start command and in onDestroy, so at most one cut-off schedule is
	 * pending per instance.
	 */
	private var cutOffTimer: Timer? = null
	private var lastCheckIn:CheckInModel? = null

	override fun onTaskRemoved(rootIntent: Intent?) {
		super.onTaskRemoved(rootIntent)
		Log.d("Morgan", "BeaconDetectionService onTaskRemoved")
		stopSelf()
	}

	/**
	 * stopService only asks the system to stop; the stored stop callback fires here, after
	 * cleanup, which is how the "run here" path in startService starts the new course only once
	 * the old instance is gone.
	 */
	override fun onDestroy() {
		super.onDestroy()
		Log.d("Morgan", "BeaconDetectionService onDestroy")
		beaconHandler?.stopScan()
		cutOffTimer?.cancel()
		stopForeground(true)
		val nm = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
		nm.cancel(SERVICE_ID)
		currentServiceInfo = null
		serviceIntent = null
		currentStopServiceCallback?.invoke()
		currentStopServiceCallback = null
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		intent?.let {
			cutOffTimer?.cancel()
			serviceIntent = it
			// A missing mode extra defaults to 0, which is PreStart.
			val modeInt = it.getIntExtra("mode", 0)
			course = it.getSerializableExtra("course") as CourseModel
			lastCheckIn = it.getSerializableExtra("lastCheckIn") as? CheckInModel
			// After the system restarts the service, only the redelivered intent is left to rebuild
			// the service info from.
			if (currentServiceInfo == null) currentServiceInfo = ServiceInfo(it.getStringExtra("title") ?: "", it.getStringExtra("message") ?: "", course, Mode.findByValue(modeInt)!!, lastCheckIn)
			if (Mode.findByValue(modeInt) == Mode.DetectCountDown) {
				bindForegroundServiceToNotification(it)
			} else {
				// When registerHasStart is false, this branch sets up no notification and no
				// timer.
				course.registerHasStart.let { hasStart ->
					if (hasStart) {
						// If the cut-off has already passed, for example a start at 10:05 against
						// a 10:00 cut-off, tracking is stopped at once and the user is told why.
						if (Date().after(course.registerCutoffTime)) {
							stopService()
							showMessage(
								null,
								(TrailMeApplication.currentActivity?.getString(R.string.your_cut_off_time_pass)
									?: "You have reached the cut-off-time (%s), tracking has stopped. You will not be able to check-in for this course now."
								).localeFormat(DateTimeFormatHelper.dateTimeToLongDateTimeString2(course.registerCutoffTime!!)),
								TrailMeApplication.currentActivity?.getString(R.string.ok) ?: "",
								{ dialog ->
									dialog.dismiss()
								}
							)
						} else {
							bindForegroundServiceToNotification(it)
							// Passing true makes the timer thread a daemon, so it does not keep
							// the process alive on its own.
							cutOffTimer = Timer(true)
							val task = object: TimerTask() {
								override fun run() {
									// Runs on the timer thread: it clears the saved course and
									// stops the service there, then posts the dialog to the main
									// thread, where UI calls must run.
									SharedPreferencesHelper.removeCurrentCourse()
									stopService()
									GlobalScope.launch(Dispatchers.Main) {
										showMessage(
											null,
											(TrailMeApplication.currentActivity?.getString(R.string.your_cut_off_time_pass)
												?: "You have reached the cut-off-time (%s), tracking has stopped. You will not be able to check-in for this course now."
											).localeFormat(DateTimeFormatHelper.dateTimeToLongDateTimeString2(course.registerCutoffTime!!)),
											TrailMeApplication.currentActivity?.getString(R.string.ok) ?: "",
											{ dialog ->
												dialog.dismiss()
											}
										)
									}
									cancel()
								}
							}
							// Schedules a single run at the cut-off Date; the past-cut-off case
							// was already handled above.
							cutOffTimer?.schedule(task, course.registerCutoffTime)
						}
					}
				}
			}
		}
		// START_REDELIVER_INTENT makes the system restart a killed service with its last intent,
		// which is why all state is rebuilt from extras.
		return START_REDELIVER_INTENT
	}

	override fun onBind(intent: Intent?): IBinder? {
		return null
	}

	/**
	 * In a main-thread coroutine, saves the course id and CSV name for non-virtual races and
	 * builds a notification that opens OnLiveActivity for this course. It then moves the service
	 * to the foreground, creates the beacon handler and fires the start callback.
	 */
	private fun bindForegroundServiceToNotification(intent: Intent?) {
		GlobalScope.launch(Dispatchers.Main) {
			// Both lastSelfRegisterRecord and _id are forced non-null, so a course without a
			// self-register record throws here.
			val csvName = course.lastSelfRegisterRecord?.getCSVFileName(course._id!!)!!
			if (!course.isVirtualRace) {
				SharedPreferencesHelper.saveData(
					SharedPreferencesHelper.Fields.CURRENT_RUNNING_COURSE.name,
					course._id ?: ""
				)
				SharedPreferencesHelper.saveData(
					SharedPreferencesHelper.Fields.CURRENT_RUNNING_COURSE_CSV.name,
					csvName
				)
			}
			val resultIntent = Intent(this@BeaconDetectionService, OnLiveActivity::class.java)
			resultIntent.putExtra("courseId", course._id)
			val notification = NotificationHelper
				.builder()
				.channelName(CHANNEL_NAME)
				.title(intent?.getStringExtra("title"))
				.message(intent?.getStringExtra("message"))
				.intent(resultIntent)
				.build()
			val notificationModeInt = intent?.getIntExtra("mode", 0)!!
			startForeground(SERVICE_ID, notification)
			val notificationMode = Mode.findByValue(notificationModeInt)!!
			beaconHandler = MinewBeaconDetectionHandler(course, notificationMode, lastCheckIn, this@BeaconDetectionService)
			// Invoked only after beaconHandler is assigned, so start callbacks can rely on the
			// handler existing.
			currentCallback?.invoke()
		}
	}

	companion object{
		val SERVICE_ID = 998
		val CHANNEL_NAME = "BeaconDetectionService"
		/**
		 * True while an intent is recorded; _startService sets it, and stopService or onDestroy
		 * clears it.
		 */
		val isStarted get() = serviceIntent != null
		var currentServiceInfo:ServiceInfo? = null
		private val lock = ReentrantLock()
		private var serviceIntent:Intent? = null
		var currentCallback:(() -> Unit)? = null
		var currentStopServiceCallback:(() -> Unit)? = null
		var beaconHandler: BeaconDetectionHandler? = null

		/**
		 * If another course is running, a dialog offers to stop it and start this one. If the same
		 * course is running, or no running course id is saved, callback is invoked at once.
		 */
		fun startService(serviceInfo:ServiceInfo, callback: () -> Unit) {
			lock.lock()
			if (!isStarted) {
				currentCallback = callback
				_startService(serviceInfo)
			} else {
				val runningCourseId = SharedPreferencesHelper.getString(SharedPreferencesHelper.Fields.CURRENT_RUNNING_COURSE.name)
				if (runningCourseId != null && runningCourseId != serviceInfo.courseModel._id) {
					GlobalScope.launch(Dispatchers.Main) {
						val course = withContext(Dispatchers.IO) {
							Repository.database.courseDao().getCourseSync(runningCourseId)
						}
						showMessage(
							TrailMeApplication.currentActivity?.getString(R.string.warning) ?: "",
							TrailMeApplication.currentActivity?.getString(R.string.you_run_another_course)?.format(course?.course?.name ?: "") ?: "",
							TrailMeApplication.currentActivity?.getString(R.string.run_here) ?: "",
							{ dialog ->
								stopService {
									// Runs as the stop-complete callback, so the new service
									// starts only after the old one has been torn down.
									currentCallback = callback
									_startService(serviceInfo)
									dialog.dismiss()
								}}, TrailMeApplication.currentActivity?.getString(R.string.no) ?: ""
						) { dialog ->
							dialog.dismiss()
						}
					}
				} else {
					callback()
				}
			}
			lock.unlock()
		}

		/**
		 * serviceIntent is recorded only after startService returns; if it throws, the error is
		 * shown and isStarted stays false.
		 */
		private fun _startService(info: ServiceInfo) {
			currentServiceInfo = info
			try {
				val intent = Intent(TrailMeApplication.applicationContext, BeaconDetectionService::class.java)
				intent.putExtra("title", info.title)
				intent.putExtra("message", info.message)
				intent.putExtra("course", info.courseModel)
				intent.putExtra("mode", info.mode.value)
				intent.putExtra("lastCheckIn", info.lastCheckIn)
				TrailMeApplication.applicationContext.startService(intent)
				serviceIntent = intent
			} catch (e:Exception) {
				showErrorMessage("_startService: "+e.message)
			}
		}

		/**
		 * GIVEUP also clears the saved course and reports that status for the registration; any
		 * other result only stops the service.
		 */
		fun stopService(stopResult:RacerStatusEnum? = null, completeCallback: (() -> Unit)? = null) {
			lock.lock()
			currentStopServiceCallback = completeCallback
			try {
				if (currentServiceInfo != null && stopResult == RacerStatusEnum.GIVEUP) {
					SharedPreferencesHelper.removeCurrentCourse()
					Repository.updateRegisterCourse(
						currentServiceInfo!!.courseModel._id!!,
						currentServiceInfo!!.courseModel.validSelfRegisterRecord!!.identifier,
						null,
						stopResult,
						null,
						null,
						null,
						null,
						currentServiceInfo!!.courseModel.registerCutoffTime
					)
				}
				if (serviceIntent != null) {
					TrailMeApplication.applicationContext.stopService(serviceIntent)
				} else {
					// With no service running, onDestroy will not fire, so the callback is invoked
					// directly.
					completeCallback?.invoke()
				}
				serviceIntent = null
				currentServiceInfo = null
			} catch (e:Exception) {
				showErrorMessage("stopService: "+e.message)
				// The callback still runs on failure, so callers waiting on it are not left
				// waiting.
				completeCallback?.invoke()
			}
			lock.unlock()
		}

		/**
		 * Wraps one beacon reading in a list and passes it to the current handler; does nothing
		 * while no handler exists.
		 */
		fun testAccumulateBeacons(beaconData: BeaconData) {
			val list = arrayListOf<BeaconData>()
			list.add(beaconData)
			beaconHandler?.accumulateBeacons(list)
		}

		fun restartService() {
		}
	}
}
