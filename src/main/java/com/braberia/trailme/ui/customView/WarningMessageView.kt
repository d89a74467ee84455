/*
 * Shows a dismissible warning panel with an icon, optional super title, title, message, a close
 * button and one action button, and slides it in and out from the bottom. Callers fill the texts
 * with the setters, optionally replace the button action with setButton, then call show. Title and
 * message start hidden, and every dismissal hides them again, so each new warning must set them
 * again before it is shown. Both show and hide animate through the view's parent, so the view must
 * already be attached.
 */
package com.braberia.trailme.ui.customView

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.braberia.trailme.R

class WarningMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {


    /**
     *  Private variables
     */

    private val containerView = LayoutInflater.from(context).inflate(R.layout.warning_message_view, this, true)



    /**
     * The title and message stay hidden until their setters make them visible.
     */
    init {
        containerView.findViewById<TextView>(R.id.tvErrorTitle).apply {
            visibility = View.GONE
        }
        containerView.findViewById<TextView>(R.id.tvErrorMessage).apply {
            visibility = View.GONE
        }
        // Close and confirm dismiss the panel the same way. Both hide the title and message first,
        // so the next warning starts without stale text showing.
        containerView.findViewById<ImageButton>(R.id.btnClose).setOnClickListener {
            containerView.findViewById<TextView>(R.id.tvErrorTitle).apply {
                visibility = View.GONE
            }
            containerView.findViewById<TextView>(R.id.tvErrorMessage).apply {
                visibility = View.GONE
            }
            hide()
        }
        containerView.findViewById<com.braberia.trailme.ui.customView.TrailMeButtonView>(R.id.btnConfirm)
            .setOnClickListener {
                containerView.findViewById<TextView>(R.id.tvErrorTitle).apply {
                    visibility = View.GONE
                }
                containerView.findViewById<TextView>(R.id.tvErrorMessage).apply {
                    visibility = View.GONE
                }
                hide()
            }
        // Setting a listener makes the panel clickable, so taps on it are consumed instead of
        // reaching views behind it.
        containerView.findViewById<RelativeLayout>(R.id.container).setOnClickListener{
            // do nothing
        }
        // This label is the default until setButton replaces it.
        containerView.findViewById<com.braberia.trailme.ui.customView.TrailMeButtonView>(R.id.btnConfirm).apply {
            text = context.getString(R.string.try_again)
    }
    }

    /**
     * Public methods
     */


    fun setIcon(drawable: Drawable) {
        containerView.findViewById<ImageView>(R.id.ivErroIcon)
            .setImageDrawable(drawable)
    }

    /**
     * Unlike the title and message, this text is never hidden on dismissal, so it stays visible
     * for later warnings.
     */
    fun setSuperTitle(title: String) {
        containerView.findViewById<TextView>(R.id.tvSorry).apply {
            visibility = View.VISIBLE
        }
        containerView.findViewById<TextView>(R.id.tvSorry).apply {
            text = title
        }
    }

    fun setTitle(title: String) {
        containerView.findViewById<TextView>(R.id.tvErrorTitle).apply {
            visibility = View.VISIBLE
        }
        containerView.findViewById<TextView>(R.id.tvErrorTitle).apply {
            text = title
        }
    }

    fun setMessage(message: String) {
        containerView.findViewById<TextView>(R.id.tvErrorMessage).apply {
            visibility = View.VISIBLE
        }
        containerView.findViewById<TextView>(R.id.tvErrorMessage).apply {
            text = message
        }
    }

    /**
     * The label always changes. A null onClick keeps whatever listener is already set, while a
     * non-null one replaces the default listener. The new listener dismisses the panel before
     * running the callback, so the callback can safely show a new warning.
     */
    fun setButton(text: String, onClick: (() -> Unit)?) {
        containerView.findViewById<com.braberia.trailme.ui.customView.TrailMeButtonView>(R.id.btnConfirm).text =
            text
        if (onClick != null) {
            containerView.findViewById<com.braberia.trailme.ui.customView.TrailMeButtonView>(R.id.btnConfirm)
                .setOnClickListener {
                containerView.findViewById<TextView>(R.id.tvErrorTitle).apply {
                    visibility = View.GONE
                }
                containerView.findViewById<TextView>(R.id.tvErrorMessage).apply {
                    visibility = View.GONE
                }
                hide()
                onClick()
            }
        }
    }

    /**
     * inflate with attachToRoot set to true returns the root, so containerView is this view
     * itself, and the transition runs in its host layout. A detached view has no parent, and the
     * cast then throws.
     */
    fun show() {
        val slideRight = Slide(Gravity.BOTTOM)
        slideRight.duration = 200L
        slideRight.addTarget(containerView)
        TransitionManager.beginDelayedTransition(containerView.parent as ViewGroup, slideRight)
        containerView.visibility = View.VISIBLE
    }

    fun hide() {
        val slideRight = Slide(Gravity.BOTTOM)
        slideRight.duration = 200L
        slideRight.addTarget(containerView)
        TransitionManager.beginDelayedTransition(containerView.parent as ViewGroup, slideRight)
        containerView.visibility = View.GONE
    }

}
