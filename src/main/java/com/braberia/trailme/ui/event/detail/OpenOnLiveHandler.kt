/*
 * Acts on a loaded course through the observer's fragment and course id. If the current time lies
 * strictly between the registration start and cutoff and a self-register record exists, it opens
 * OnLiveActivity. Otherwise it clears the stored current course and stops beacon detection. If
 * either time is null, nothing happens.
 */
package com.braberia.trailme.ui.event.detail

import android.content.Intent
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.service.BeaconDetectionService
import com.braberia.trailme.ui.live.onLive.OnLiveActivity
import java.util.Date

internal class OpenOnLiveHandler(private val observer: GoToOnLiveObserver<*>) : (CourseModel) -> Unit {

    override fun invoke(it: CourseModel) {
        val cutoffTime = it.registerCutoffTime
        val startTime = it.registerStartTime
        if (cutoffTime != null && startTime != null) {
            // For example, with start at 09:00, cutoff at 12:00 and a record present, 10:00 opens
            // the live screen while 12:30 takes the else branch.
            if (Date().after(startTime) && Date().before(cutoffTime) && it.validSelfRegisterRecord != null) {
                Intent(observer.fragment.activity!!, OnLiveActivity::class.java).apply {
                    putExtra("courseId", observer.courseId)
                    observer.fragment.startActivity(this)
                }
            } else {
                SharedPreferencesHelper.removeCurrentCourse()
                BeaconDetectionService.stopService()
            }
        }
    }
}
