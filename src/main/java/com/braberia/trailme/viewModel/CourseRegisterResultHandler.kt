/*
 * Applies each ranking-register update from a course subscription to the shared OnLiveViewModel.
 * It also acts as the observer function for LiveDataResult<RankingRegisterModel>. On success it
 * copies times, ranking and status into the course model and maps, then signals the UI through
 * posted LiveData. A subscription failure shows a long toast. The course model and its last
 * self-register record must already be loaded, because the success path dereferences them with !!.
 */
package com.braberia.trailme.viewModel

import android.app.Activity
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner

import com.braberia.trailme.data.appsync.exception.SubscriptionFailedException
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.LiveDataResult

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The activity passed in must actually be an Activity, since the failure path casts it to one to
 * build the toast.
 */
class CourseRegisterResultHandler(private val viewModel: OnLiveViewModel, private val activity: LifecycleOwner) : Function1<LiveDataResult<RankingRegisterModel>, Unit> {
    override fun invoke(it: LiveDataResult<RankingRegisterModel>) {
        LiveDataHandler.go(
            it,
            { registerModel ->

                val course_model = viewModel.courseModel.value!!
                // findRegisterById may return null, in which case the safe call skips the
                // completion time, yet the ranking and status maps are still keyed by this
                // identifier.
                val register_model = course_model.findRegisterById(registerModel.identifier)

                register_model?.completionTime = registerModel.completionTime
                viewModel.rankingMap[registerModel.identifier] = registerModel.ranking


                viewModel.statusMap[registerModel.identifier] = registerModel.racerStatus

                Log.v("subscribeCourseRegister", registerModel.racerStatus.toString())
                val idx = viewModel.getRegisterIndex(registerModel.identifier)
                // Start time is written only when the register is found at an index above -1, and
                // cut-off time is overwritten only when the update carries one, so a missing value
                // keeps the previous one.
                if (idx > -1) {
                    viewModel.courseModel.value?.register?.get(idx)?.startTime = registerModel.startTime
                    if (registerModel.cutOffTime != null) viewModel.courseModel.value?.register?.get(idx)?.cutOffTime =
                        registerModel.cutOffTime
                }
                // A fresh Date is posted so observers see a new value on every update.
                viewModel.updateScrollbar.postValue(Date())

                val lastSelfRegister = viewModel.courseModel.value!!.lastSelfRegisterRecord!!
                if (lastSelfRegister.identifier == registerModel.identifier)
                {
                    val validSelfRegister = viewModel.courseModel.value!!.validSelfRegisterRecord
                    Log.d("PK course rid", validSelfRegister?.identifier.toString())
                }

                Log.d("PK res rid", registerModel.identifier)
                Log.d("PK status", registerModel.racerStatus.name)

                // For the user's own valid record, only a FINISH status reacts, by posting the
                // congratulations view; any other racer's record goes to check-in tracking
                // instead.
                if (registerModel.identifier == viewModel.courseModel.value!!.validSelfRegisterRecord?.identifier) {
                    if (registerModel.racerStatus == RacerStatusEnum.FINISH) {
                        viewModel.showCongratulationsView.postValue(registerModel)
                    }
                } else {
                    // Only forward a check-in that is newer than the one already known for this racer
                    val diff = viewModel.racerLastCheckIn[registerModel.identifier]?.checkInTime
                    // Example: with 10:00 stored, an incoming 10:05 is forwarded, but an equal
                    // 10:00 is not, because before is strict.
                    if (registerModel.lastCheckIn?.checkInTime != null && (diff == null || diff.before(registerModel.lastCheckIn!!.checkInTime))) {
                        viewModel.updateLastCheckIn(registerModel.lastCheckIn!!)
                        viewModel.racerUpdateCheckIn.postValue(registerModel.lastCheckIn!!)
                    }
                }

                // Retry handling
                if (viewModel.courseModel.value!!.lastSelfRegisterRecord!!.identifier == registerModel.identifier) {
                    if (viewModel.retryCallHandler != null ) {
                        viewModel.retryCallHandler?.removeCallbacksAndMessages(null)
                        Log.v("RetryCallHandler", "remove subscribeCourse")
                    }
                    // An update for the user's own last record counts as a live subscription
                    // response, so the response time is stamped and the retry flag cleared.
                    viewModel.subscriptionRespnseDateTime = Date()
                    viewModel.isRetrying = false
                }
            },
            {
                it.printStackTrace()
                if (it is SubscriptionFailedException) {
                    // Toast must be shown on the main thread, so it is launched on
                    // Dispatchers.Main.
                    GlobalScope.launch(Dispatchers.Main)
                    {
                        Toast.makeText(
                            activity as Activity,
                            "Fail to subscribe server, your network may disconnect. Please connect network and reopen this course",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

            }
        )
    }
}
