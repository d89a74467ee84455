/*
 * Resets the five summary views that showCalculatedValues fills to dash placeholders, which gives
 * a neutral state when no calculated values are available.
 */
package com.braberia.trailme.ui.customView.mapDrawer

import android.widget.TextView
import com.braberia.trailme.R
import com.braberia.trailme.ui.customView.LiveBasicCalculationView

internal fun showPlaceholderValues(drawer: MapDrawer) {
    // Show placeholder values
    drawer.containerView.findViewById<TextView>(R.id.tvETA).text = "--:--:--"
    drawer.containerView.findViewById<TextView>(R.id.tvAvgPace).text = "-.--"
    drawer.containerView.findViewById<TextView>(R.id.tvRemainingDistance).text = "-.--"
    // The two speed fields keep their km/h unit even as placeholders.
    drawer.containerView.findViewById<LiveBasicCalculationView>(R.id.tvMinAvgSpeed).setText(
        "-.-- km/h"
    )
    drawer.containerView.findViewById<LiveBasicCalculationView>(R.id.tvSpeedIncrease).setText(
        "-.-- km/h"
    )
}
