/*
 * Displays a duration split into days, hours, minutes and seconds across four text fields. The
 * caller refreshes it through updateTimer.
 */
package com.braberia.trailme.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.braberia.trailme.R
import com.braberia.trailme.helper.TimeSplit
import com.braberia.trailme.helper.localeFormat

class TimerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : RelativeLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val containerView: View

    init {
        containerView = LayoutInflater.from(context).inflate(R.layout.timer_view, this, true)
    }

    /**
     * Nothing is cached, so each call reformats all four fields from the given split.
     */
    fun updateTimer(timeSplit: TimeSplit) {
        // %02d pads to at least two digits: 7 becomes 07, while 123 stays 123, because the width
        // is a minimum and not a cap.
        containerView.findViewById<TextView>(R.id.tvDays).text = "%02d".localeFormat(timeSplit.days)
        containerView.findViewById<TextView>(R.id.tvHours).text = "%02d".localeFormat(timeSplit.hours)
        containerView.findViewById<TextView>(R.id.tvMinutes).text = "%02d".localeFormat(timeSplit.minutes)
        containerView.findViewById<TextView>(R.id.tvSeconds).text = "%02d".localeFormat(timeSplit.seconds)
    }
}
