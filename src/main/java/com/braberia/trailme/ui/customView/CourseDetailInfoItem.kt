/*
 * Shows an info tile whose background, icon and bottom caption come from XML attributes at
 * inflation, while the centre text is filled in at runtime through setCenterMsg.
 */
package com.braberia.trailme.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.braberia.trailme.R

class CourseDetailInfoItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private val containerView: View

    init {
        containerView = LayoutInflater.from(context).inflate(R.layout.course_detail_info_item, this, true)

        if (attrs != null){
            // All values are read first and the TypedArray is recycled before they are applied. A
            // missing attribute gives null, which clears the background, the icon or the caption.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CourseDetailInfoItem)
            val background = typedArray.getDrawable(R.styleable.CourseDetailInfoItem_container_background)
            val iconDrawable = typedArray.getDrawable(R.styleable.CourseDetailInfoItem_container_icon)
            val bottomMessage = typedArray.getString(R.styleable.CourseDetailInfoItem_container_bottom_message)
            typedArray.recycle()

            containerView.findViewById<LinearLayout>(R.id.llContainer).background = background
            containerView.findViewById<ImageView>(R.id.ivIcon).setImageDrawable(iconDrawable)
            containerView.findViewById<TextView>(R.id.tvBottomMessage).text = bottomMessage
        }
    }

    /**
     * A null message clears the centre text.
     */
    fun setCenterMsg(msg: String?){
        containerView.findViewById<TextView>(R.id.tvCenterMessage).text = msg
    }

}
