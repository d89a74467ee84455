/*
 * Builds the countdown text for tvCutOffTime from the selected racer's register entry and status
 * in the view model, then writes it on the main thread. Prestart, start and racing racers get the
 * time left until their own cutoff. Finished, given-up and TBD racers get the margin they had left
 * when they completed. A missing racer, an unhandled status or any exception falls to the catch
 * block, which shows the course-wide span from course start to course cutoff instead.
 */
package com.braberia.trailme.ui.customView.mapDrawer

import android.widget.TextView
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.CheckInModel
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.RacingSummaryCalculator
import com.braberia.trailme.helper.TimeSplit
import com.braberia.trailme.helper.localeFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Needs a CoroutineScope so the view write can be launched on Dispatchers.Main. The computation,
 * including the database lookup, runs on the caller's dispatcher.
 */
internal suspend fun CoroutineScope.updateCutOff(drawer: MapDrawer) {
    try {
        val selectedRacer = drawer.viewModel?.selectedRacer?.value
        // A null or negative selection means no racer is chosen, so livestream is reset to -1 and
        // the throw jumps to the course-wide fallback.
        if (selectedRacer == null || selectedRacer <= -1) {
            drawer.viewModel?.livestream?.postValue(-1)
            throw Exception("go to use course time cutoff")
        }

        // If the course is not loaded, !! throws and control also ends in the fallback.
        val courseModel: CourseModel = drawer.viewModel?.courseModel?.value!!
        val registerModel: RankingRegisterModel =
            courseModel.register[selectedRacer]
        val racerStatusEnum: RacerStatusEnum? =
            drawer.viewModel?.statusMap?.get(registerModel.identifier)
        val allRacerFirstCheckIns: CheckInModel? =
            drawer.viewModel!!.racerFirstCheckIn.get(registerModel.identifier)

        var cutOffTimeDisplay = "--:--:--"

        // A prestart racer without a personal start time has no individual countdown, so the
        // course cutoff is used.
        if (racerStatusEnum == RacerStatusEnum.PRESTART && registerModel.startTime == null) {
            throw Exception("go to use course time cutoff")
        } else if (racerStatusEnum == RacerStatusEnum.PRESTART ||
            racerStatusEnum == RacerStatusEnum.START ||
            racerStatusEnum == RacerStatusEnum.RACING
        ) {
            val currentTime = Date()

            // In a non-virtual race that has not started yet, this shows the racer's whole window
            // from their start time to their cutoff, not the time remaining from now.
            if (registerModel.startTime != null &&
                registerModel.cutOffTime != null &&
                currentTime.before(courseModel.courseStartTime) == true &&
                !(courseModel.isVirtualRace)
            ) {
                if (registerModel.cutOffTime != null) {
                    val cutOffTimeSplit: TimeSplit =
                        RacingSummaryCalculator.cutOffRemainingTime(
                            registerModel.startTime!!,
                            registerModel.cutOffTime!!,
                        )
                    cutOffTimeDisplay = localeFormat(
                        "%02d:%02d:%02d",
                        cutOffTimeSplit.hours,
                        cutOffTimeSplit.minutes,
                        cutOffTimeSplit.seconds
                    )
                }
            } else if (registerModel.cutOffTime != null) {
                // After course start, or in a virtual race, the countdown runs from the current
                // time to the racer's cutoff.
                val cutOffTimeSplit: TimeSplit =
                    RacingSummaryCalculator.cutOffRemainingTime(
                        currentTime,
                        registerModel.cutOffTime!!,
                    )
                cutOffTimeDisplay = localeFormat(
                    "%02d:%02d:%02d",
                    cutOffTimeSplit.hours,
                    cutOffTimeSplit.minutes,
                    cutOffTimeSplit.seconds
                )
            }


        } else if (racerStatusEnum == RacerStatusEnum.FINISH || racerStatusEnum == RacerStatusEnum.GIVEUP || racerStatusEnum == RacerStatusEnum.TBD) {
            var completionTime = registerModel.completionTime?.time

            // A given-up racer with no completion time in the course model is looked up again in
            // the local register table.
            if (racerStatusEnum == RacerStatusEnum.GIVEUP && registerModel.completionTime == null) {
                completionTime =
                    Repository.database.registerDao()
                        .getRegister(registerModel.identifier)?.completionTime
            }

            // Time left before the cutoff at the moment the racer completed
            completionTime?.let {
                val startTime =
                    registerModel?.startTime ?: courseModel.courseStartTime

                // Without a personal cutoff, the drawer derives one from the course cutoff, the
                // racer's start time and the course end time.
                val cutoff =
                    registerModel?.cutOffTime
                        ?: drawer.getRegisterCutoffTime(
                            cutOffTime = courseModel.cutOffTime,
                            startTime = registerModel?.startTime,
                            endTime = courseModel.endTime,
                        )

                // Each timestamp is truncated to whole seconds before subtracting. For example, a
                // cutoff 36000 s after start and a completion 30000 s after start give a diff of
                // 6000 s, which is shown as 01:40:00.
                val remaining = (cutoff!!.time / 1000.0).toInt() - (startTime!!.time / 1000.0).toInt()

                val timeElapsed = (completionTime!!.toLong()/1000.0).toInt() - (startTime!!.time / 1000.0).toInt()

                val diff = remaining - timeElapsed
                val timeSplit = DateTimeFormatHelper.secondToTimeSplit(diff.toDouble())
                // Days are folded into the hours, so a span longer than a day prints as, for
                // example, 26:00:00.
                cutOffTimeDisplay = localeFormat(
                    "%02d:%02d:%02d",
                    timeSplit.hours + (timeSplit.days * 24),
                    timeSplit.minutes,
                    timeSplit.seconds
                )
            }
        } else {
            throw Exception("go to use course time cutoff")
        }

        // The view is only touched inside a Main-dispatcher launch because the code above may run
        // off the UI thread.
        launch(Dispatchers.Main) {
            val tvCutOffTime = drawer.containerView.findViewById<TextView>(R.id.tvCutOffTime)
            tvCutOffTime.text = cutOffTimeDisplay
        }

    } catch (e: Exception) {
        e.message

        // Fallback: this shows the fixed span from course start to course cutoff, regardless of
        // the current time, or dashes if either time is missing.
        val courseModel: CourseModel? = drawer.viewModel?.courseModel?.value

        var cutOffTimeDisplay = "--:--:--"
        if (courseModel?.courseStartTime != null &&
            courseModel?.courseCutoffTime != null
        ) {
            val cutOffTimeSplit: TimeSplit = RacingSummaryCalculator.cutOffRemainingTime(
                courseModel.courseStartTime!!,
                courseModel.courseCutoffTime!!,
            )

            cutOffTimeDisplay =
                localeFormat(
                    "%02d:%02d:%02d",
                    cutOffTimeSplit.hours,
                    cutOffTimeSplit.minutes,
                    cutOffTimeSplit.seconds
                )
        }

        launch(Dispatchers.Main) {
            val cutOffTimeTextView = drawer.containerView.findViewById<TextView>(R.id.tvCutOffTime)
            cutOffTimeTextView.text = cutOffTimeDisplay
        }
    }
}
