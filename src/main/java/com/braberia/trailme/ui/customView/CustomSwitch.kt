/*
 * Wraps an inflated switch widget and keeps its track and thumb drawables in step with its checked
 * state. Changes reported by the widget's change listener are recoloured and then forwarded to the
 * optional status listener. setCheckedNoEvent changes the state without relying on that listener
 * and recolours the switch itself.
 */
package com.braberia.trailme.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.braberia.trailme.R
import kotlinx.android.synthetic.main.custom_switch.view.*

class CustomSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {
    private val containerView: View = LayoutInflater.from(context).inflate(R.layout.custom_switch, this, true)

    fun setChecked(checked: Boolean) {
        containerView.sb.setCheckedImmediately(checked)
    }

    // animated picks the animated or the immediate no-event setter; updateColor is called directly
    // here rather than waiting for the change listener.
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

    init {
        containerView.sb.setOnCheckedChangeListener { _, b ->
            updateColor(b)
            listener?.invoke(b)
        }
    }
}
