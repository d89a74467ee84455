/*
 * Turns chart y-axis values into whole-meter labels. toInt truncates toward zero, so 152.9 becomes
 * 152m and -3.7 becomes -3m.
 */
package com.braberia.trailme.ui.live.onLive

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.braberia.trailme.helper.localeFormat

class TrailMeYAxisValueFormatter: ValueFormatter() {

    override fun getAxisLabel(
        value: Float,
        axis: AxisBase?
    ): String {
        return "%dm".localeFormat(value.toInt())
    }

}
