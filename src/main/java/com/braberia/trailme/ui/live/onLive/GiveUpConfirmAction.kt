/*
 * Handles a confirmed give-up from a dialog. It hides the stop button and stops the beacon
 * detection service with GIVEUP status, then records the give-up in the service callback. The
 * local database update and the remote register update run in an IO child coroutine. The main
 * coroutine does not wait for that child: it updates the status map, refreshes the map drawer and
 * dismisses the dialog right away.
 */
package com.braberia.trailme.ui.live.onLive

import android.app.AlertDialog
import android.view.View
import android.widget.Button
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import com.braberia.trailme.service.BeaconDetectionService
import com.braberia.trailme.ui.customView.mapDrawer.MapDrawer
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class GiveUpConfirmAction(private val outer: StopClickListener) : (AlertDialog) -> Unit {
    override fun invoke(it: AlertDialog) {
        val btnStop = outer.observer.fragment.containerView.findViewById<Button>(R.id.btnStop)
        btnStop.visibility = View.INVISIBLE
        BeaconDetectionService.stopService(RacerStatusEnum.GIVEUP) {
            // This flag is set before any coroutine starts.
            outer.observer.fragment.viewModel.isGiveUpThisGrouse = true
            GlobalScope.launch(Dispatchers.Main) {
                launch(Dispatchers.IO) {
                    // Stores the current time as the completion time, together with the register
                    // start time. A null register record or start time throws inside the IO
                    // coroutine.
                    Repository.database.registerDao().updateGiveUpCompletionTime(
                        outer.course.lastSelfRegisterRecord!!.identifier,
                        Date().time,
                        outer.course.lastSelfRegisterRecord!!.startTime!!.time,
                        RacerStatusEnum.GIVEUP.name
                    )
                    // A give-up sends no position.
                    Repository.updateRegisterCourse(
                        courseId = outer.course._id!!,
                        registerId = outer.course.lastSelfRegisterRecord!!.identifier,
                        genderAgeGroup = outer.course.lastSelfRegisterRecord!!.genderAgeGroup!!,
                        racerStatusEnum = RacerStatusEnum.GIVEUP,
                        startTime = outer.course.registerStartTime,
                        gpsLatitude = null,
                        gpsLongitude = null,
                        nationality = outer.course.lastSelfRegisterRecord!!.nationality,
                        cutOfftime = outer.course.registerCutoffTime
                    )
                }
                // The status is stored before the drawer refresh is called.
                outer.observer.fragment.viewModel.statusMap[outer.course.lastSelfRegisterRecord!!.identifier] = RacerStatusEnum.GIVEUP
                // requireView throws if the fragment has no view at this point.
                outer.observer.fragment.requireView().findViewById<MapDrawer>(R.id.mapDrawer).updateRacerStatusAndRanking()
                it.dismiss()
            }
        }
    }
}
