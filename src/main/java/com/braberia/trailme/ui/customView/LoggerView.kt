/*
 * Debug panel that shows a fixed version label, a timestamp and one line of text for each beacon
 * in the list passed to setBeaconList.
 */
package com.braberia.trailme.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.braberia.trailme.R
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.service.BeaconData
import java.util.Date

class LoggerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : RelativeLayout(context, attrs, defStyleAttr) {

    private val containerView: View
    constructor(context: Context) : this(context, null, 0) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        val inflater = LayoutInflater.from(context)
        containerView = inflater.inflate(R.layout.logger_view, this, true)
        containerView.findViewById<TextView>(R.id.tvVersion).text = "Version: 1.0.127"
    }

    /**
     * A null or empty list shows the current time and clears the beacon text. Otherwise, the time
     * comes from the first beacon and every beacon adds one line.
     */
    fun setBeaconList(beaconList: List<BeaconData>?) {

        if(beaconList.isNullOrEmpty()) {
            containerView.findViewById<TextView>(R.id.tvCurrentTime).text = DateTimeFormatHelper.dateTimeToLongDateTimeString(Date())
            containerView.findViewById<TextView>(R.id.tvBeacon).text = ""
        }
        else {
            // Only the first element's timestamp is shown; the other beacons' times are not
            // displayed.
            containerView.findViewById<TextView>(R.id.tvCurrentTime).text = DateTimeFormatHelper.dateTimeToLongDateTimeString(beaconList.first().timestamp)

            var csv = ""
            // Builds one block by concatenation; a beacon with uuid x, major 1, minor 2 and
            // sequence 3 adds "UUID: x, major: 1, minor: 2, order: 3" plus a newline.
            for(i in 0 until beaconList.size) {
                csv += "UUID: "+ beaconList[i].uuid + ", major: " + beaconList[i].major + ", minor: " + beaconList[i].minor + ", order: " + beaconList[i].sequence + "\n"
            }

            containerView.findViewById<TextView>(R.id.tvBeacon).text = csv
        }

    }


}
