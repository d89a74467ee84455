/*
 * Shows and hides an inflated dialog layout that slides in and out from the bottom edge over 200
 * ms. The close button calls hide, and callers call show.
 */
package com.braberia.trailme.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.braberia.trailme.R

class RequireToPaidView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : RelativeLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val containerView: View

    init {
        // With attachToRoot true, inflate returns this view itself, so containerView is the whole
        // custom view and its parent is the hosting layout.
        containerView = LayoutInflater.from(context).inflate(R.layout.require_to_paid_dialog, this, true)
        containerView.findViewById<ImageButton>(R.id.btnClose).setOnClickListener {
            hide()
        }

        // The listener makes the container clickable, so taps inside it stop there instead of
        // reaching views behind it.
        containerView.findViewById<RelativeLayout>(R.id.container).setOnClickListener {
            // Consume clicks on the container
        }
    }

    fun show() {
        val slide: Slide = Slide(Gravity.BOTTOM);
        slide.duration = 200;
        slide.addTarget(containerView);

        // beginDelayedTransition must run before the visibility change so the slide animates it.
        // The view must already sit in a ViewGroup parent, or the cast throws.
        TransitionManager.beginDelayedTransition(containerView.parent as ViewGroup, slide);
        containerView.visibility = View.VISIBLE
    }

    fun hide() {
        val slide: Slide = Slide(Gravity.BOTTOM);
        slide.duration = 200;
        slide.addTarget(containerView);

        TransitionManager.beginDelayedTransition(containerView.parent as ViewGroup, slide);
        containerView.visibility = View.GONE
    }
}
