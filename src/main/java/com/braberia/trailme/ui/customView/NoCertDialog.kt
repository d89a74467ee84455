/*
 * Panel with a close button that slides in from and out to the bottom. show and hide animate the
 * inflated content with a 200 ms Slide transition started on its parent.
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

class NoCertDialog(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : RelativeLayout(context, attrs, defStyleAttr) {

    private val containerView: View
    constructor(context: Context) : this(context, null, 0) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        val inflater = LayoutInflater.from(context)
        containerView = inflater.inflate(R.layout.no_cert_dialog, this, true)

        // The close button only calls hide.
        containerView.findViewById<ImageButton>(R.id.btnClose).setOnClickListener { hide() }
        // Swallow clicks on the dialog body
        containerView.findViewById<RelativeLayout>(R.id.container).setOnClickListener { }

    }

    /**
     * The transition must begin before the visibility change so TransitionManager can capture and
     * animate it; the cast requires this view to sit in a ViewGroup parent.
     */
    fun show() {
        val transaction = Slide(Gravity.BOTTOM)
        transaction.duration = 200
        transaction.addTarget(containerView)
        TransitionManager.beginDelayedTransition(containerView.parent as ViewGroup, transaction)
        containerView.visibility = View.VISIBLE
    }

    /**
     * Mirrors show; GONE also frees the view's space, and the Slide target limits the animation to
     * this view.
     */
    fun hide() {
        val transaction = Slide(Gravity.BOTTOM)
        transaction.duration = 200
        transaction.addTarget(containerView)
        TransitionManager.beginDelayedTransition(containerView.parent as ViewGroup, transaction)
        containerView.visibility = View.GONE
    }


}
