/*
 * A tappable radio-style image that keeps its own checked flag and shows it by swapping between
 * the on and off drawables. A tap on the inner image flips the flag through setChecked and then
 * passes the new value to the callback set with setOnClickListener. Calling setChecked from code
 * changes the image without invoking that callback.
 */
package com.braberia.trailme.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.braberia.trailme.R
import kotlinx.android.synthetic.main.custom_radio_button.view.*

class CustomRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {
    private val containerView: View = LayoutInflater.from(context).inflate(R.layout.custom_radio_button, this, true)
    private var isChecked: Boolean = false

    // Overloads the View listener with a lambda that receives the checked state after each tap; a
    // later call replaces the earlier callback.
    fun setOnClickListener(callback: (Boolean) -> Unit) {
        this.callback = callback
    }
    private var callback: ((Boolean) -> Unit)? = null

    fun isChecked(): Boolean {
        return this.isChecked
    }

    fun setChecked(checked: Boolean) {
        this.isChecked = checked
        if(checked)
            containerView.radioButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.radio_btn_on))
        else
            containerView.radioButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.radio_btn_off))
    }

    init {
        containerView.radioButton.setOnClickListener {
            setChecked(!isChecked)
            this.callback?.let { it(isChecked) }
        }
    }
}
