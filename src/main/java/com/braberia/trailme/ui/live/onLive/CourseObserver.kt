/*
 * Refreshes the live map screen on each non-null course emission. It calls initTesting, sets the
 * ranking button, subscribes to course registration updates, fills the action bar, and adds the
 * course data to the map. It then decides whether the stop button shows and whether the
 * congratulation counts as shown. A null course leaves the screen unchanged.
 */
package com.braberia.trailme.ui.live.onLive

import android.view.View
import android.widget.Button

import androidx.lifecycle.Observer

import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import com.braberia.trailme.ui.customView.CongratulationsView
import com.braberia.trailme.ui.customView.actionBar.OnLiveMapActionBar

class CourseObserver(val fragment: OnLiveMapFragment) : Observer<CourseModel> {

    override fun onChanged(it: CourseModel?) {

        if (it != null) {

            fragment.initTesting()

            // The ranking button is set only when the last self-register record carries an
            // identifier.
            if (it.lastSelfRegisterRecord?.identifier != null)
                fragment.containerView.findViewById<CongratulationsView>(R.id.congratulationsView).
                        setViewRankingButton(it, it.lastSelfRegisterRecord!!.identifier)


            fragment.viewModel.subscribeCourseRegister(fragment.activity!!)

            fragment.containerView.findViewById<OnLiveMapActionBar>(R.id.mActionBar)
                .setWhiteTheme(it.event!!.name!!.toUpperCase(), FinishActivityAction(this@CourseObserver))
            // A course without a name gets an empty subtitle.
            fragment.containerView.findViewById<OnLiveMapActionBar>(R.id.mActionBar).setSubTitle(
                (it.name ?: "").toUpperCase())

            fragment.addDataSourceIntoMap(it)

            if (it.isStillRunningThisCourse()) {

                // A racer whose status in statusMap is FINISH gets no stop button. Any other
                // status, or none, shows it.
                if (fragment.viewModel.statusMap[it.validSelfRegisterRecord!!.identifier] == RacerStatusEnum.FINISH) {
                    fragment.containerView.findViewById<Button>(R.id.btnStop).visibility = View.GONE
                } else {
                    fragment.containerView.findViewById<Button>(R.id.btnStop).visibility =
                            View.VISIBLE
                }

                fragment.containerView.findViewById<Button>(R.id.btnStop).setOnClickListener(
                    StopClickListener(this@CourseObserver, it))
            } else {
                fragment.containerView.findViewById<Button>(R.id.btnStop).visibility =
                        View.INVISIBLE
            }

            // This check runs after the branch above, so it overrides that choice: a register that
            // has not started hides the button even while the course is still running.
            if (!it.registerHasStart) {
                fragment.containerView.findViewById<Button>(R.id.btnStop).visibility = View.INVISIBLE
            }
            try {
                // Only a FINISH status sets the flag to true, and nothing here resets it to false.
                if (it.latestRegister != null) {
                    if (it.latestRegister?.racerStatus!! == RacerStatusEnum.FINISH) {
                        fragment.isShowedCongratulation = true
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }
}
