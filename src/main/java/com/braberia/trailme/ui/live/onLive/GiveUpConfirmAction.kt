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

internal class GiveUpConfirmAction(private val outer: OnLiveMapFragment.InitObserver62) : (AlertDialog) -> Unit {
    override fun invoke(it: AlertDialog) {
        // Hidden before the stop begins. INVISIBLE keeps its layout space.
        val btnStop = outer.outer.outer.containerView.findViewById<Button>(R.id.btnStop)
        btnStop.visibility = View.INVISIBLE
        // Everything below runs only in the stop callback.
        BeaconDetectionService.stopService(RacerStatusEnum.GIVEUP) {
            outer.outer.outer.viewModel.giveUpThisGrouse = true
            GlobalScope.launch(Dispatchers.Main) {
                // The database and server updates run as a child job on IO. The UI updates below
                // do not wait for them.
                launch(Dispatchers.IO) {
                    // The give-up time is now, stored with the record's own start time.
                    Repository.database.registerDao().updateGiveUpCompletionTime(
                        outer.course.lastSelfRegisterRecord!!.identifier,
                        Date().time,
                        outer.course.lastSelfRegisterRecord!!.startTime!!.time,
                        RacerStatusEnum.GIVEUP.name
                    )
                    // Both finish times are null for a give-up.
                    Repository.updateRegisterCourse(
                        courseIdentifier = outer.course._id!!,
                        identifier = outer.course.lastSelfRegisterRecord!!.identifier,
                        genderAge = outer.course.lastSelfRegisterRecord!!.genderAgeGroup!!,
                        status = RacerStatusEnum.GIVEUP,
                        startTime = outer.course.registerStartTime,
                        registeredFinishTime = null,
                        trackedFinishTime = null,
                        nationality = outer.course.lastSelfRegisterRecord!!.nationality,
                        registerCutoffTime = outer.course.registerCutoffTime
                    )
                }
                // Set before the redraw so the drawer sees GIVEUP.
                outer.outer.outer.viewModel.statusMap[outer.course.lastSelfRegisterRecord!!.identifier] = RacerStatusEnum.GIVEUP
                outer.outer.outer.requireView().findViewById<MapDrawer>(R.id.mapDrawer).updateRacerStatusAndRanking()
                it.dismiss()
            }
        }
    }
}
