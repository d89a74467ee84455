/*
 * Builds a map control from R.layout.custom_map_button: an icon over a title inside the
 * btnMapButton frame. The cmb_style XML attribute picks the starting look once, during
 * construction. After that, the public toElevation methods can switch the icon, title, background
 * and title colour at runtime. These elevation looks differ from one another only in their icon
 * and background drawable. Click listeners go to the inner frame rather than to this layout.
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
import androidx.core.content.ContextCompat
import com.braberia.trailme.R

class CustomMapButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context,attrs,defStyleAttr) {
    private val containerView: View = LayoutInflater.from(context).inflate(R.layout.custom_map_button, this, true)

    init {
        if(attrs != null) {
            val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CustomMapButton)
            val style = styledAttrs.getString(R.styleable.CustomMapButton_cmb_style)
            // Only the style string is needed from the attributes, so the array is recycled before
            // the look is applied.
            styledAttrs.recycle()

            // A missing or unrecognised style falls back to the ranking look. When there are no
            // XML attributes at all, none of these branches run and the layout's own defaults
            // stay.
            when(style) {
                "ranking" -> toRankingBtn()
                "log" -> toLogBtn()
                "elevation" -> toElevationPlaceholderButton()
                "emergency" -> toEmergencyBtn()
                else -> toRankingBtn()
            }

        }
    }

    /**
     * The emergency look shows an empty title on the red background and leaves the title colour as
     * the layout defines it.
     */
    private fun toEmergencyBtn() {
        containerView.findViewById<ImageView>(R.id.ivIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ico_emergency))
        containerView.findViewById<TextView>(R.id.tvTitle).text = ""
        containerView.findViewById<FrameLayout>(R.id.btnMapButton).background = ContextCompat.getDrawable(context, R.drawable.custom_map_button_bg_red)
    }

    /**
     * The ranking and log looks set only the icon and title, keeping the layout's background and
     * text colour. They run only from init, so there is no earlier look for them to undo.
     */
    private fun toRankingBtn() {
        containerView.findViewById<ImageView>(R.id.ivIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.group))
        containerView.findViewById<TextView>(R.id.tvTitle).text = context.getString(R.string.ranking)
    }

    private fun toLogBtn() {
        containerView.findViewById<ImageView>(R.id.ivIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.distance))
        containerView.findViewById<TextView>(R.id.tvTitle).text = "Log"
    }

    /**
     * Each elevation variant sets all four properties (icon, elevation title, background and black
     * title text), so the variants can replace one another, or any start-up look, in any order.
     * Double up and double down use the red background, up and down use yellow, flat uses green,
     * and the placeholder uses blue.
     */
    fun toElevationDoubleUpButton() {
        containerView.findViewById<ImageView>(R.id.ivIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ico_double_up))
        containerView.findViewById<TextView>(R.id.tvTitle).text = context.getString(R.string.elevation)
        containerView.findViewById<FrameLayout>(R.id.btnMapButton).background = ContextCompat.getDrawable(context, R.drawable.custom_map_button_bg_red)
        containerView.findViewById<TextView>(R.id.tvTitle).setTextColor(ContextCompat.getColor(context, R.color.black))
    }

    fun toElevationDoubleDownButton() {
        containerView.findViewById<ImageView>(R.id.ivIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ico_double_down))
        containerView.findViewById<TextView>(R.id.tvTitle).text = context.getString(R.string.elevation)
        containerView.findViewById<FrameLayout>(R.id.btnMapButton).background = ContextCompat.getDrawable(context, R.drawable.custom_map_button_bg_red)
        containerView.findViewById<TextView>(R.id.tvTitle).setTextColor(ContextCompat.getColor(context, R.color.black))
    }

    fun toElevationUpButton() {
        containerView.findViewById<ImageView>(R.id.ivIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ico_up))
        containerView.findViewById<TextView>(R.id.tvTitle).text = context.getString(R.string.elevation)
        containerView.findViewById<FrameLayout>(R.id.btnMapButton).background = ContextCompat.getDrawable(context, R.drawable.custom_map_button_bg_yellow)
        containerView.findViewById<TextView>(R.id.tvTitle).setTextColor(ContextCompat.getColor(context, R.color.black))
    }

    fun toElevationDownButton() {
        containerView.findViewById<ImageView>(R.id.ivIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ico_down))
        containerView.findViewById<TextView>(R.id.tvTitle).text = context.getString(R.string.elevation)
        containerView.findViewById<FrameLayout>(R.id.btnMapButton).background = ContextCompat.getDrawable(context, R.drawable.custom_map_button_bg_yellow)
        containerView.findViewById<TextView>(R.id.tvTitle).setTextColor(ContextCompat.getColor(context, R.color.black))
    }

    fun toElevationFlatButton() {
        containerView.findViewById<ImageView>(R.id.ivIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ico_flat))
        containerView.findViewById<TextView>(R.id.tvTitle).text = context.getString(R.string.elevation)
        containerView.findViewById<FrameLayout>(R.id.btnMapButton).background = ContextCompat.getDrawable(context, R.drawable.custom_map_button_bg_green)
        containerView.findViewById<TextView>(R.id.tvTitle).setTextColor(ContextCompat.getColor(context, R.color.black))
    }

    fun toElevationPlaceholderButton() {
        containerView.findViewById<ImageView>(R.id.ivIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ico_placeholder))
        containerView.findViewById<TextView>(R.id.tvTitle).text = context.getString(R.string.elevation)
        containerView.findViewById<FrameLayout>(R.id.btnMapButton).background = ContextCompat.getDrawable(context, R.drawable.custom_map_button_bg_blue)
        containerView.findViewById<TextView>(R.id.tvTitle).setTextColor(ContextCompat.getColor(context, R.color.black))
    }

    /**
     * The listener is attached to the inner btnMapButton frame instead of to this LinearLayout,
     * and super is not called, so only touches on that frame reach it. Passing null clears the
     * frame's listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        containerView.findViewById<FrameLayout>(R.id.btnMapButton).setOnClickListener(l)
    }
}
