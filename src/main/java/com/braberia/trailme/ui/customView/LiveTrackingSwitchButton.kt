/*
 * Wraps a CustomSwitch_LiveTracking inflated from a layout. It forwards the listener, the checked
 * state and the no-event update to that switch, which stays private to this view.
 */
package com.braberia.trailme.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.braberia.trailme.R

class LiveTrackingSwitchButton(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : RelativeLayout(context, attrs, defStyleAttr) {

    private val containerView: View
    constructor(context: Context) : this(context, null, 0) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        val inflater = LayoutInflater.from(context)
        containerView = inflater.inflate(R.layout.live_tracking_switch_button, this, true)
    }

    /**
     * A null listener is passed straight through; what it does is up to the switch.
     */
    fun setOnStatusChangeListener(onStatusChangeListener: ((isOn: Boolean) -> Unit)?) {
        containerView.findViewById<CustomSwitch_LiveTracking>(R.id.btnSwitch).setOnStatusChangeListener(onStatusChangeListener)
    }

    fun setCheckedNoEvent(isChecked: Boolean, isAnimated: Boolean) {
        containerView.findViewById<CustomSwitch_LiveTracking>(R.id.btnSwitch).setCheckedNoEvent(isChecked, isAnimated)
    }

    /**
     * Each access looks up the switch by id again; the setter goes through setChecked, not
     * setCheckedNoEvent.
     */
    var isChecked: Boolean
        get() {
            return containerView.findViewById<CustomSwitch_LiveTracking>(R.id.btnSwitch).isChecked()
        }
        set(value) {
            containerView.findViewById<CustomSwitch_LiveTracking>(R.id.btnSwitch).setChecked(value)
        }

}
