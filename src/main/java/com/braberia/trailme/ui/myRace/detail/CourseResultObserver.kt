/*
 * Reacts to a loaded course in one of two ways. Inside the registration window with a valid
 * self-registration record, it opens the live race screen. Otherwise it clears the saved current
 * course and stops beacon detection. Errors are ignored.
 */
package com.braberia.trailme.ui.myRace.detail

import android.content.Intent

import androidx.lifecycle.Observer

import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.service.BeaconDetectionService
import com.braberia.trailme.ui.live.onLive.OnLiveActivity

import java.util.Date

internal class CourseResultObserver(
    private val fragment: UpcomingMyRaceFragment,
    private val courseId: String
) : Observer<LiveDataResult<CourseModel>> {

    override fun onChanged(result: LiveDataResult<CourseModel>) {
        LiveDataHandler.go(
            result = result,
            success = {
                val registerCutoffTime = it.registerCutoffTime
                val registerStartTime = it.registerStartTime
                if (registerCutoffTime == null && !it.isVirtualRace || registerStartTime == null) {
                    // Because && binds tighter than ||, this returns when the start time is null,
                    // or when the cutoff is null on a non-virtual race.
                    return@go
                }

                if(Date().after(registerStartTime) &&
                    (it.isVirtualRace || Date().before(registerCutoffTime)) &&
                    it.validSelfRegisterRecord != null) {
                    // For example, with a start of 09:00, a cutoff of 18:00 and a time of 12:00,
                    // this opens the live screen. Virtual races skip the cutoff check.
                    val intent = Intent(fragment.activity!!, OnLiveActivity::class.java)
                    intent.putExtra("courseId", courseId)

                    fragment.startActivity(intent)

                } else {
                    SharedPreferencesHelper.removeCurrentCourse()
                    BeaconDetectionService.stopService()
                }
            },
            error = {}
        )
    }
}
