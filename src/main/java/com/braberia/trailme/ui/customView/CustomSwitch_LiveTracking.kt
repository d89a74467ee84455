/*
 * Behaves the same as CustomSwitch but inflates the live-tracking layout: a wrapped switch widget
 * whose track and thumb drawables follow its checked state. The widget's change listener recolours
 * the switch, then hands the new state to the optional status listener. setCheckedNoEvent sets the
 * state quietly and recolours directly.
 */
package com.braberia.trailme.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.braberia.trailme.R
import kotlinx.android.synthetic.main.custom_switch_live_tracking.view.*

class CustomSwitch_LiveTracking @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {
    private val containerView: View = LayoutInflater.from(context).inflate(R.layout.custom_switch_live_tracking, this, true)

    fun setChecked(checked: Boolean) {
        containerView.sb.setCheckedImmediately(checked)
    }

    fun setCheckedNoEvent(checked: Boolean, animated: Boolean) {
        if(animated)
            containerView.sb.setCheckedNoEvent(checked)
        else
            containerView.sb.setCheckedImmediatelyNoEvent(checked)
        updateColor(checked)
    }

    fun setOnStatusChangeListener(listener: ((Boolean) -> Unit)?) {
        this.listener = listener
    }
    private var listener: ((Boolean) -> Unit)? = null

    fun isChecked(): Boolean {
        return containerView.sb.isChecked
    }

    private fun updateColor(checked: Boolean) {
        if(checked) {
            containerView.sb.setBackDrawableRes(R.drawable.switch_on_bg)
            containerView.sb.setThumbDrawableRes(R.drawable.btn_live_on)
        } else {
            containerView.sb.setBackDrawableRes(R.drawable.switch_off_bg)
            containerView.sb.setThumbDrawableRes(R.drawable.btn_live_off)
        }
    }

    // Registered once at construction; the status listener is read on each change, so setting or
    // clearing it later still takes effect.
    init {
        containerView.sb.setOnCheckedChangeListener { _, b ->
            updateColor(b)
            listener?.invoke(b)
        }
    }
}
