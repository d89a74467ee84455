/*
 * Turns chart x-axis values into distance labels with one decimal place, e.g. 12.34 becomes
 * 12.3km.
 */
package com.braberia.trailme.ui.live.onLive

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.braberia.trailme.helper.localeFormat

class TrailMeXAxisValueFormatter: ValueFormatter() {

    override fun getAxisLabel(
        value: Float,
        axis: AxisBase?
    ): String {
        return "%.1fkm".localeFormat(value)
    }

}
