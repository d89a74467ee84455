/*
 * Presents a bottom-sliding panel that shows an email address and lets the user either request
 * another verification email or close the panel. setup must be called before the buttons do
 * anything, because it fills in the address and wires both buttons. show and hide then animate the
 * visibility. Both the resend path and the close button run the optional close callback before
 * sliding the panel out.
 */
package com.braberia.trailme.ui.customView

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.helper.observeOnce

class ResendEmailView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : RelativeLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val containerView: View

    init {
        containerView = LayoutInflater.from(context).inflate(R.layout.resend_email_view, this, true)
    }

    /**
     * activity is handed to the loading overlay, and lifecycleOwner scopes the observation of the
     * repository's result.
     */
    fun setup(activity: Activity, lifecycleOwner: LifecycleOwner, email: String, closeCallback: (() -> Unit)?) {
        containerView.findViewById<TextView>(R.id.tvEmail).text = email
        containerView.findViewById<FrameLayout>(R.id.btnResend).setOnClickListener {
            // Each tap shows the transparent loading overlay and starts a new resend request. The
            // panel stays visible until the observer receives a result.
            containerView.findViewById<FullScreenLoadingView>(R.id.loadingView).show(activity, FullScreenLoadingBackground.Transparent)
            Repository.resendEmailVerify(email).observeOnce(lifecycleOwner, Observer { result ->
                containerView.findViewById<FullScreenLoadingView>(R.id.loadingView).hide(activity)
                // Whatever the result holds, the overlay is hidden and the panel closes the same
                // way the close button closes it.
                closeCallback?.invoke()
                hide()
            })
        }

        containerView.findViewById<ImageButton>(R.id.btnClose).setOnClickListener {
            closeCallback?.invoke()
            hide()
        }
    }

    fun show() {
        val slide: Slide = Slide(Gravity.BOTTOM);
        slide.duration = 200;
        slide.addTarget(containerView);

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
