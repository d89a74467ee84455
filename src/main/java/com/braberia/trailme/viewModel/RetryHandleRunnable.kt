/*
 * Fetches the course's latest register once and merges the result into the view model: completion
 * time, ranking and status maps, start and cut-off times, and the user's own finish or check-in.
 * It then posts update signals and clears every pending callback on the retry handler. It decides
 * whether to schedule another run through retryHandle. That decision compares the beacon detection
 * time with the previous response time and checks the purpose. The response time is stamped only
 * after the decision.
 */
package com.braberia.trailme.viewModel

import android.app.Activity
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.helper.handledErrorMessage
import com.braberia.trailme.helper.observeOnce
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The lifecycle owner scopes the one-shot observer, and on error the same object is used as an
 * Activity to show the toast.
 */
internal class RetryHandleRunnable(private val model: OnLiveViewModel, private val activity: LifecycleOwner, private val purpose: String?) : Runnable
{

    override fun run() {
        Log.v("RetryCallHandler", "run subscribeCourse ")
        // Cleared at the start of every run and again after a successful result, but not on the
        // error path.
        model.isRetrying = false
        try{
            if (model.courseModel.value?.latestRegister?.identifier != null)
            {
                Log.v("RetryCallHandler", "run2 subscribeCourse")
                // observeOnce takes a single result. The fetch only runs when the course has a
                // latest register.
                Repository.getRegisterOnMap(model.courseModel.value?.latestRegister?.identifier.toString()).observeOnce(
                    activity,
                    object : Observer<LiveDataResult<RankingRegisterModel>> {
                        override fun onChanged(result: LiveDataResult<RankingRegisterModel>) {
                            LiveDataHandler.go(result, { res ->
                                //update the register linked to the result received
                                model.courseModel.value!!.findRegisterById(res.identifier)?.completionTime = res.completionTime
                                //update the ranking and the start time of the register linked to the result
                                model.rankingMap[res.identifier] = res.ranking
                                // Both maps are keyed by register identifier, so a later result
                                // for the same register overwrites the earlier ranking and status.
                                model.statusMap[res.identifier] = res.racerStatus
                                Log.v("getRegisterOnMap", res.racerStatus.toString())
                                // A negative index means the register is not in the course's list,
                                // and then its start and cut-off times are left untouched.
                                val rIndex = model.getRegisterIndex(res.identifier)
                                if (rIndex > -1) {
                                    model.courseModel.value?.register?.get(rIndex)?.startTime = res.startTime
                                    // A null cut-off time in the result keeps the cut-off already
                                    // stored on the register.
                                    if (res.cutOffTime != null) {
                                        model.courseModel.value?.register?.get(rIndex)?.cutOffTime = res.cutOffTime
                                    }
                                }
                                //notify the scrollbar of the update
                                model.updateScrollbar.postValue(Date())

                                //for the user's own register show the congratulations view or sync the last check in
                                if (model.courseModel.value!!.lastSelfRegisterRecord!!.identifier == res.identifier) {
                                    // When the result is the valid self register, only a FINISH
                                    // status has an effect. Any other own register syncs its last
                                    // check-in instead.
                                    if (res.identifier == model.courseModel.value!!.validSelfRegisterRecord?.identifier) {
                                        if (res.racerStatus == RacerStatusEnum.FINISH) {
                                            model.showCongratulationsView.postValue(res)
                                        }
                                    } else {
                                        // check if last check-in is later than user's previous check in then only update
                                        val userCheckIn = model.racerLastCheckIn[res.identifier]?.checkInTime
                                        if (res.lastCheckIn?.checkInTime != null) {
                                            // Only a strictly later check-in is applied. With
                                            // 10:05 stored, a received 10:05 changes nothing,
                                            // while 10:07 updates the map and is posted.
                                            if (userCheckIn == null || userCheckIn.before(res.lastCheckIn!!.checkInTime)) {
                                                //synch user check in instantly
                                                model.updateLastCheckIn(res.lastCheckIn!!)
                                                model.racerUpdateCheckIn.postValue(res.lastCheckIn!!)
                                            }
                                        }
                                    }
                                }
                                //cancel the retry call handler after success
                                if (model.retryCallHandler != null) {
                                    // Passing null removes all pending callbacks and messages on
                                    // the handler, so no earlier scheduled retry fires after this
                                    // success.
                                    model.retryCallHandler!!.removeCallbacksAndMessages(null)
                                    Log.v("RetryCallHandler", "remove subscribeCourse")
                                }
                                model.isRetrying = false
                                // Without a beacon since the previous response, a retry is
                                // scheduled only for a FINISH purpose while the racer has not
                                // finished. A later beacon always schedules one.
                                if(!model.beaconDetectDateTime.after(model.subscriptionRespnseDateTime)) {
                                    // The purpose is compared case-insensitively, and a null
                                    // purpose never matches FINISH.
                                    if(purpose?.toUpperCase() == "FINISH" && res.racerStatus != RacerStatusEnum.FINISH) {
                                        model.retryHandle(purpose, activity)
                                    }
                                } else {
                                    model.retryHandle(purpose, activity)
                                }
                                // Stamped after the retry decision, so the comparison above uses
                                // the previous response's time.
                                model.subscriptionRespnseDateTime = Date()

                            }, { e ->
                                e.printStackTrace()
                                // Launched on the main dispatcher so the toast is created on the
                                // main thread.
                                GlobalScope.launch(Dispatchers.Main) {
                                    Toast.makeText(
                                        activity as Activity,
                                        handledErrorMessage(e.message), Toast.LENGTH_LONG
                                    ).show()
                                }
                                //retry when a beacon was detected after the last response or when finishing
                                if(model.beaconDetectDateTime.after(model.subscriptionRespnseDateTime) || purpose?.toUpperCase() == "FINISH") {
                                    // On error the response time is not stamped, so a beacon
                                    // detected after the last success keeps causing retries.
                                    model.retryHandle(purpose, activity)
                                }
                            })
                        }
                    })
            }
        } catch (e: Exception) {
            // An exception while starting the fetch is printed and swallowed, and this run then
            // schedules no retry.
            e.printStackTrace()
        }
    }


}
