package com.braberia.trailme.ui.customView.mapDrawer

import android.view.MotionEvent
import android.view.View

/**
 * Holds no state, so one shared instance can be attached to any number of views.
 */
internal object NoInterceptTouchListener : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        // Tell the parent view to not intercept touch events
        v.parent.requestDisallowInterceptTouchEvent(true)
        // Return false so the event is not consumed here
        return false
    }
}
