/*
 * Builds the selected racer's race-summary strings from the view model's status map, check-in maps
 * and sequence lookups: remaining distance, ETA, average pace, minimum average speed to reach the
 * cut-off, and the speed increase needed. The values are computed on the caller's thread, and
 * every view update is launched on Dispatchers.Main in the scope passed in. A DNS racer gets
 * placeholder values. Otherwise each value falls back to its own dash placeholder when inputs are
 * missing or the status excludes it. Any exception that escapes sends control to the outer catch,
 * which writes placeholders straight into the views.
 */
package com.braberia.trailme.ui.customView.mapDrawer

import android.widget.TextView
import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import com.braberia.trailme.helper.RacingSummaryCalculator
import com.braberia.trailme.helper.localeFormat
import com.braberia.trailme.ui.customView.LiveBasicCalculationView
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun MapDrawer.updateETAAvgSpeedRemainingDisMinAvgSpeedSpeedIncrease(lifeCouroutineScope: CoroutineScope) {
    try {
        // Each !! here turns a missing view model, racer or register model into an exception, so
        // these cases end in the outer catch rather than in a partial display.
        val selectedRacer = viewModel!!.selectedRacer!!.value!!
        val racingRegisterModel = viewModel!!.getRankingRegisterModel(selectedRacer)!!
        val firstCheckIn =
            viewModel!!.racerFirstCheckIn.get(racingRegisterModel.identifier)
        val lastCheckIn =
            viewModel!!.racerLastCheckIn.get(racingRegisterModel.identifier)
        val firstSequence = viewModel!!.getFirstSequenceCheckInByRegisterIndex(selectedRacer)
        val lastSequence =
            viewModel!!.getLastSequenceCheckInByRegisterIndex(selectedRacer)
        when {
            (viewModel!!.statusMap.get(racingRegisterModel.identifier) == RacerStatusEnum.DNS) -> {
                // The DNS check comes first, so none of the distance or speed inputs are read for
                // a racer with this status.
                lifeCouroutineScope.launch(Dispatchers.Main) {
                    showPlaceholderValues(this@updateETAAvgSpeedRemainingDisMinAvgSpeedSpeedIncrease)
                }
            }
            else -> {
                // Precedence is the last sequence, then the first sequence, then the course
                // distance from getCourseRemainingDistance. For example, with no last sequence and
                // a first sequence of 12.345 remaining, the result is "12.35" in the locale's
                // format.
                val remainingDistanceString: String = if (lastSequence != null) {
                    "%.2f".localeFormat(lastSequence.remainingDistanceSTToFinish)
                } else {
                    if (firstSequence != null) {
                        "%.2f".localeFormat(firstSequence.remainingDistanceSTToFinish)
                    } else {
                        this.getCourseRemainingDistance()
                    }
                }
                // Equal first and last check-in times give no elapsed interval, so the ETA stays
                // "--:--:--". A null check-in passes the sequence tests but throws at !!, which
                // leads to the outer catch.
                val etaString: String =
                    if (firstSequence != null && lastSequence != null && firstCheckIn!!.checkInTime != lastCheckIn!!.checkInTime) {
                        if (lastSequence.remainingDistanceSTToFinish!! > 0.0) {
                            if (viewModel!!.statusMap.get(racingRegisterModel.identifier) == RacerStatusEnum.RACING) {
                                val etaValues = RacingSummaryCalculator.eta(
                                    firstCheckIn.checkInTime!!,
                                    lastCheckIn.checkInTime!!,
                                    lastSequence.accumulatedDistanceStartToST!!,
                                    lastSequence.remainingDistanceSTToFinish!!
                                )

                                // Whole days are not printed. With days=1, hours=3, minutes=5 and
                                // seconds=9, the string is "03:05:09+". With days=0, it is
                                // "03:05:09".
                                var etaInfo =
                                    "%02d:%02d:%02d".localeFormat(etaValues.hours, etaValues.minutes, etaValues.seconds)
                                if (etaValues.days > 0) {
                                    etaInfo += "+"
                                }
                                etaInfo
                            } else {
                                "--:--:--"
                            }
                        } else {
                            "--:--:--"
                        }
                    } else {
                        "--:--:--"
                    }

                val avgPaceString: String =
                    if (firstSequence != null && lastSequence != null && firstCheckIn!!.checkInTime != lastCheckIn!!.checkInTime) {
                        // Pace is shown for every status except DNS, which never reaches this
                        // branch. Any status not listed here gets "-.--".
                        if (viewModel!!.statusMap.get(racingRegisterModel.identifier) == RacerStatusEnum.RACING ||
                            viewModel!!.statusMap.get(racingRegisterModel.identifier) == RacerStatusEnum.FINISH ||
                            viewModel!!.statusMap.get(racingRegisterModel.identifier) == RacerStatusEnum.GIVEUP ||
                            viewModel!!.statusMap.get(racingRegisterModel.identifier) == RacerStatusEnum.DNF ||
                            viewModel!!.statusMap.get(racingRegisterModel.identifier) == RacerStatusEnum.TBD
                        ) {
                            val pace = RacingSummaryCalculator.avgSpeed(
                                start = firstCheckIn.checkInTime!!,
                                end = lastCheckIn.checkInTime!!,
                                distance = lastSequence.accumulatedDistanceStartToST!!
                            )

                            "%.2f".localeFormat(pace)
                        } else {
                            "-.--"
                        }
                    } else {
                        "-.--"
                    }

                // These defaults remain when the status is not RACING, or when the inner catch
                // swallows a failure such as a null lastSequence or cutOffTime.
                var minAvgSpeed = "-.-- km/h"
                var speedIncrease = "-.-- km/h"

                if (viewModel!!.statusMap.get(racingRegisterModel.identifier) == RacerStatusEnum.RACING) {
                    try {
                        val currentDate = Date()
                        // This is the average speed needed from the current time until the cut-off
                        // time to cover the remaining distance.
                        val minAvgSpeedValue = RacingSummaryCalculator.avgSpeed(
                            start = currentDate, end = racingRegisterModel.cutOffTime!!,
                            distance = lastSequence!!.remainingDistanceSTToFinish!!
                        )

                        val currentSpeedValue = RacingSummaryCalculator.avgSpeed(
                            start = firstCheckIn!!.checkInTime!!,
                            end = lastCheckIn!!.checkInTime!!,
                            distance = lastSequence.accumulatedDistanceStartToST!!
                        )

                        // Both operands come from RacingSummaryCalculator.avgSpeed, so the result
                        // is in the same units. A negative value means the current speed already
                        // exceeds the minimum. For example, 8.0 - 9.5 = -1.5 is shown as "0.00
                        // km/h".
                        val speedIncreaseValue = minAvgSpeedValue - currentSpeedValue

                        minAvgSpeed = "%.2f km/h".localeFormat(minAvgSpeedValue)
                        speedIncrease =
                            "%.2f km/h".localeFormat(if (speedIncreaseValue < 0) 0.0 else speedIncreaseValue)
                    } catch (_: Exception) {}
                }

                // Only the final strings are captured, so the main-thread block does no
                // calculation.
                lifeCouroutineScope.launch(Dispatchers.Main) {
                    showCalculatedValues(
                        this@updateETAAvgSpeedRemainingDisMinAvgSpeedSpeedIncrease,
                        remainingDistanceString,
                        etaString,
                        avgPaceString,
                        minAvgSpeed,
                        speedIncrease
                    )
                }
            }
        }
    } catch (_: Exception) {
        // Missing racer data: fall back to placeholder values
        lifeCouroutineScope.launch(Dispatchers.Main) {
            // These are the same placeholders used by the inner branches. Remaining distance still
            // uses the course value rather than a dash.
            containerView.findViewById<TextView>(R.id.tvETA).text = "--:--:--"
            containerView.findViewById<TextView>(R.id.tvAvgPace).text = "-.--"
            containerView.findViewById<TextView>(R.id.tvRemainingDistance).text =
                this@updateETAAvgSpeedRemainingDisMinAvgSpeedSpeedIncrease.getCourseRemainingDistance()
            containerView.findViewById<LiveBasicCalculationView>(R.id.tvMinAvgSpeed).setText("-.-- km/h")
            containerView.findViewById<LiveBasicCalculationView>(R.id.tvSpeedIncrease).setText("-.-- km/h")
        }
    }
}
