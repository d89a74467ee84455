/*
 * Presents a bottom panel asking the user to confirm registration for a course, sliding in and out
 * from the bottom edge. setup fills the message from the course's name and distance and wires the
 * confirm button to the caller's callback. The close button hides the panel without calling that
 * callback.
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
import android.widget.TextView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.localeFormat

class RegisterCourseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val containerView =
        LayoutInflater.from(context).inflate(R.layout.register_course_view, this, true)

    init {
        containerView.findViewById<ImageButton>(R.id.btnClose).setOnClickListener {
            hide()
        }
    }

    fun setup(course: CourseModel, callback:() -> Unit) {
        // confirm_register is formatted with course.name and then course.distance as its
        // arguments, in that order.
        containerView.findViewById<TextView>(R.id.tvInfo).text = context.getString(R.string.confirm_register).localeFormat(course.name, course.distance)
        containerView.findViewById<TrailMeButtonView>(R.id.btnConfirm).text = context.getString(R.string.confirm_upper_letter)
        // Confirming does not call hide, so the callback decides whether the panel closes.
        containerView.findViewById<TrailMeButtonView>(R.id.btnConfirm).setOnClickListener {
          callback()
        }
    }

    /**
     * containerView.parent must be a ViewGroup, because the transition is begun on it. The 200 ms
     * slide targets only this panel, and the visibility change right after it is what gets
     * animated.
     */
    fun show() {
        val slide = Slide(Gravity.BOTTOM)
        slide.duration = 200
        slide.addTarget(containerView)
        TransitionManager.beginDelayedTransition(containerView.parent as ViewGroup, slide)
        containerView.visibility = View.VISIBLE
    }

    /**
     * Mirrors show, sliding out toward the bottom. GONE also releases the panel's layout space.
     */
    fun hide() {
        val slide = Slide(Gravity.BOTTOM)
        slide.duration = 200
        slide.addTarget(containerView)
        TransitionManager.beginDelayedTransition(containerView.parent as ViewGroup, slide)
        containerView.visibility = View.GONE
    }
}
