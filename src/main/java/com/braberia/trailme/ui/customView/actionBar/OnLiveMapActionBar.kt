/*
 * Provides an action bar for the live map with a title, a subtitle, an optional back button and a
 * user icon. setWhiteTheme is the one-call setup: it sets a white background with black title text
 * and shows the back button only when an action is given. It always tries the stored user icon,
 * cropped. The icon setters are layered, so the overload with an action delegates drawing to the
 * simpler one and then adds the click handler.
 */
package com.braberia.trailme.ui.customView.actionBar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.braberia.trailme.R
import com.braberia.trailme.helper.ImageHelper
import com.braberia.trailme.helper.SharedPreferencesHelper

class OnLiveMapActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val containerView =
        LayoutInflater.from(context).inflate(R.layout.action_bar_for_on_live_map, this, true)

    /**
     * Setters
     */

    fun setTitle(title: String) {
        containerView.findViewById<TextView>(R.id.actionBarTitle).apply {
            text = title
        }
    }

    fun setSubTitle(subTitle: String) {
        containerView.findViewById<TextView>(R.id.actionBarSubTitle).apply {
            text = subTitle
        }
    }

    fun setWhiteTheme(
        title: String,
        backAction: (() -> Unit)?
    ) {

        containerView.setBackgroundColor(Color.WHITE)
        setTitle(title)
        containerView.findViewById<TextView>(R.id.actionBarTitle).setTextColor(Color.BLACK)
        if (backAction != null) {
            containerView.findViewById<ImageView>(R.id.btnBack)
                .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.btn_back))
            // The back button is only ever made visible, never hidden again, so a later call
            // without an action leaves an earlier button and listener in place.
            containerView.findViewById<ImageView>(R.id.btnBack).visibility = View.VISIBLE
            containerView.findViewById<ImageView>(R.id.btnBack).setOnClickListener {
                backAction()
            }
        }
        setIcon(SharedPreferencesHelper.userIcon, null,true )
    }

    fun setIcon(userIcon: Bitmap?, withCrop: Boolean) {
        // Null bitmaps and bitmaps with a zero width or height are ignored, which leaves the
        // previous image and visibility untouched. With withCrop, the bitmap is passed to
        // ImageHelper.createHexagonSelectedRacerIcon together with the action_bar_icon dimension.
        if (userIcon != null && userIcon.width > 0 && userIcon.height > 0){
            val croppedImage = if (withCrop) {
                ImageHelper.createHexagonSelectedRacerIcon(
                    userIcon,
                    context.resources.getDimension(R.dimen.action_bar_icon)
                )
            } else {
                userIcon
            }
            containerView.findViewById<ImageView>(R.id.userIcon).setImageBitmap(croppedImage)
            containerView.findViewById<ImageView>(R.id.userIcon).visibility = View.VISIBLE
        }

    }

    fun setIcon(userIcon: Bitmap?, userIconAction: (() -> Unit)?, withCrop: Boolean) {

        setIcon(userIcon, withCrop)
        // The listener is attached even when the bitmap was rejected. A null action keeps any
        // earlier listener.
        if (userIconAction != null) {
            containerView.findViewById<ImageView>(R.id.userIcon).setOnClickListener {
                userIconAction()
            }
        }
    }

}
