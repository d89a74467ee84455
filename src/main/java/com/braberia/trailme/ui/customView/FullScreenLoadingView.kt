/*
 * Shows a full-screen loading overlay inside an activity and blocks touches to that activity's
 * window while the overlay is visible. show records the activity and then, on the main dispatcher,
 * makes the inflated layout visible, sets FLAG_NOT_TOUCHABLE on the window and picks a background
 * for the inner container. hide reverses both the visibility and the flag. onDetachedFromWindow
 * clears the flag again on the last activity passed to show or hide, so touches return even if
 * hide is never called.
 */
package com.braberia.trailme.ui.customView

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.braberia.trailme.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FullScreenLoadingView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so this is the view itself; every lookup and visibility
     * change goes through it.
     */
    private val containerView: View
    constructor(context: Context) : this(context, null, 0) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        val inflater = LayoutInflater.from(context)
        containerView = inflater.inflate(R.layout.full_screen_loading_view, this, true)
    }

    /**
     * Last activity given to show or hide, read only by onDetachedFromWindow to clear the
     * touch-blocking flag.
     */
    private var activity: Activity? = null

    fun show(activity: Activity, bg: FullScreenLoadingBackground) {
        this.activity =  activity
        // The UI work is posted to the main dispatcher, so it runs after this call returns rather
        // than inside it.
        GlobalScope.launch(Dispatchers.Main) {
            containerView.visibility = View.VISIBLE
            // Passing the flag as its own mask turns it on without changing other window flags;
            // while it is set, the window gets no touch events.
            activity.window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Each case replaces the container background: Transparent uses a color resource, and
            // the other two use drawables.
            when(bg) {
                FullScreenLoadingBackground.Transparent -> {
                    containerView.findViewById<RelativeLayout>(R.id.fullScreenLoadingContainer).setBackgroundColor(ContextCompat.getColor(activity, R.color.loadingBackground))
                }
                FullScreenLoadingBackground.Gradient -> {
                    containerView.findViewById<RelativeLayout>(R.id.fullScreenLoadingContainer).background = activity.getDrawable(R.drawable.gradient_background)
                }
                FullScreenLoadingBackground.White -> {
                    containerView.findViewById<RelativeLayout>(R.id.fullScreenLoadingContainer).background = activity.getDrawable(R.color.white)
                }
            }
        }
    }

    fun hide(activity: Activity) {
        this.activity = activity
        GlobalScope.launch(Dispatchers.Main) {
            containerView.visibility = View.GONE
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

}
