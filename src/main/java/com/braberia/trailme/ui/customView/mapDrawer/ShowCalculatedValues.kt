/*
 * Writes five already-formatted strings into the drawer's summary views, looking each view up by
 * id on every call. The two nullable speed strings go to LiveBasicCalculationView.setText and the
 * other three to plain TextViews.
 */
package com.braberia.trailme.ui.customView.mapDrawer

import android.widget.TextView
import com.braberia.trailme.R
import com.braberia.trailme.ui.customView.LiveBasicCalculationView

internal fun showCalculatedValues(
    drawer: MapDrawer,
    remainingDistanceString: String,
    etaString: String,
    avgPaceString: String,
    minAvgSpeedString: String?,
    speedIncreaseString: String?,
) {
    drawer.containerView.findViewById<TextView>(R.id.tvRemainingDistance)
        .text =
        remainingDistanceString
    drawer.containerView.findViewById<TextView>(R.id.tvETA).text =
        etaString
    drawer.containerView.findViewById<TextView>(R.id.tvAvgPace).text =
        avgPaceString
    // A null minimum-average-speed or speed-increase string is passed on unchanged to the custom
    // view.
    drawer.containerView.findViewById<LiveBasicCalculationView>(R.id.tvMinAvgSpeed)
        .setText(
            minAvgSpeedString
        )
    drawer.containerView.findViewById<LiveBasicCalculationView>(R.id.tvSpeedIncrease)
        .setText(
            speedIncreaseString
        )
}
