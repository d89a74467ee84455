/*
 * Displays one text message in a layout inflated from bubble_view. setText writes the given string
 * into the tvMessage label and looks that label up on each call.
 */
package com.braberia.trailme.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.braberia.trailme.R

class BubbleView : LinearLayout {

    private val containerView: View

    constructor(context: Context) : this(context, null)
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // With attachToRoot true, inflate returns this view as the root.
        containerView =
            LayoutInflater.from(context).inflate(R.layout.bubble_view, this, true)
    }

    fun setText(text: String) {
        val tvMessage = containerView.findViewById<TextView>(R.id.tvMessage)
        tvMessage.text = text
    }
}
