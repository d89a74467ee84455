/*
 * Shows an empty-state panel, inflated into itself, with an icon, title, message and button filled
 * from XML attributes. Each of the four parts is hidden first and shown only when its attribute is
 * set. The button's click action is supplied afterwards through setButtonEvent.
 */
package com.braberia.trailme.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.braberia.trailme.R

class NoRecordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the returned view is this layout itself, and the child
     * views are looked up through it.
     */
    private val containerView =
        LayoutInflater.from(context).inflate(R.layout.no_record_view, this, true)

    init {
        // With no AttributeSet, as when built from code with the default arguments, nothing is
        // hidden or filled and the layout's own defaults remain.
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, R.styleable.NoRecordView)
            val icon = a.getDrawable(R.styleable.NoRecordView_nrv_icon)
            val title = a.getString(R.styleable.NoRecordView_nrv_title)
            val message = a.getString(R.styleable.NoRecordView_nrv_message)
            val buttonText = a.getString(R.styleable.NoRecordView_nrv_button_text)
            // The typed array is recycled as soon as the four values are read, since it is not
            // used again.
            a.recycle()
            // Hiding all four first means any attribute left out of the XML leaves its view gone.
            // For example, a view declaring only nrv_title shows just the title.
            containerView.findViewById<ImageView>(R.id.ivIcon).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.tvMessage).visibility = View.GONE
            containerView.findViewById<TrailMeButtonView>(R.id.btnGoToEvent).visibility = View.GONE
            icon?.let {
                containerView.findViewById<ImageView>(R.id.ivIcon).setImageDrawable(it)
                containerView.findViewById<ImageView>(R.id.ivIcon).visibility = View.VISIBLE
            }
            title?.let {
                containerView.findViewById<TextView>(R.id.tvTitle).text = it
                containerView.findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
            }
            message?.let {
                containerView.findViewById<TextView>(R.id.tvMessage).text = it
                containerView.findViewById<TextView>(R.id.tvMessage).visibility = View.VISIBLE
            }
            buttonText?.let {
                containerView.findViewById<TrailMeButtonView>(R.id.btnGoToEvent).text = it
                containerView.findViewById<TrailMeButtonView>(R.id.btnGoToEvent).visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * Each call replaces the previous listener on the button, and event runs on every click.
     */
    fun setButtonEvent(event: () -> Unit) {
        containerView.findViewById<TrailMeButtonView>(R.id.btnGoToEvent).setOnClickListener {
            event()
        }
    }
}
