/*
 * Provides a configurable action bar with a title, an optional subtitle, an optional back button
 * and an optional user icon, in a blue or white theme. The back button, icon and subtitle start
 * hidden and appear only when a caller supplies them. Each theme method colours the bar and the
 * title, sets the title, shows the back button if an action is given, then delegates to the icon
 * setters. The two-argument icon setter draws the icon, and the overload also wires the click.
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

class UserIconActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val containerView =
        LayoutInflater.from(context).inflate(R.layout.action_bar_with_user_icon, this, true)

    init {
        // INVISIBLE keeps the space of the back button and icon, so the title does not shift when
        // they appear. The subtitle uses GONE and takes no space until setSubTitle is called.
        containerView.findViewById<ImageView>(R.id.btnBack).visibility = View.INVISIBLE
        containerView.findViewById<ImageView>(R.id.userIcon).visibility = View.INVISIBLE
        containerView.findViewById<TextView>(R.id.actionBarSubTitle).visibility = View.GONE
    }

    /**
     * Setters
     */

    fun setIcon(userIcon: Bitmap?, withCrop: Boolean) {
        // Null or zero-sized bitmaps are skipped, so the icon keeps its initial INVISIBLE state or
        // its previous image. withCrop routes the bitmap through
        // ImageHelper.createHexagonSelectedRacerIcon, sized by action_bar_icon.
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
        // A click action is attached even if the bitmap was rejected. A null action leaves any
        // existing listener as it is.
        if (userIconAction != null) {
            containerView.findViewById<ImageView>(R.id.userIcon).setOnClickListener {
                userIconAction()
            }
        }
    }

    /**
     * A null title is passed straight to the TextView, which then shows no text.
     */
    fun setTitle(title: String?) {
        containerView.findViewById<TextView>(R.id.actionBarTitle).apply {
            text = title
        }
    }

    /**
     * This is the only setter that makes the subtitle visible. The colour defaults to black, so
     * passing no colour overrides a colour set earlier.
     */
    fun setSubTitle(subTitle: String, color: Int = Color.BLACK) {
        containerView.findViewById<TextView>(R.id.actionBarSubTitle).apply {
            text = subTitle
        }
        containerView.findViewById<TextView>(R.id.actionBarSubTitle).apply {
            visibility = View.VISIBLE
        }
        containerView.findViewById<TextView>(R.id.actionBarSubTitle).setTextColor(color)
    }

    /**
     * The background uses the cerulean colour and the title turns white. Nothing here touches the
     * subtitle, so its colour and visibility carry over from earlier calls.
     */
    fun setBlueTheme(
        title: String,
        backAction: (() -> Unit)?,
        userIcon: Bitmap?,
        userIconAction: (() -> Unit)?,
        withCrop: Boolean
    ) {

        containerView.setBackgroundColor(ContextCompat.getColor(context, R.color.cerulean))
        setTitle(title)
        containerView.findViewById<TextView>(R.id.actionBarTitle).setTextColor(Color.WHITE)
        // As in the white theme, the back button is only ever revealed. Switching themes without a
        // back action keeps the earlier button visible.
        if (backAction != null) {
            containerView.findViewById<ImageView>(R.id.btnBack)
                .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.btn_back))
            containerView.findViewById<ImageView>(R.id.btnBack).visibility = View.VISIBLE
            containerView.findViewById<ImageView>(R.id.btnBack).setOnClickListener {
                backAction()
            }
        }

        setIcon(userIcon, userIconAction, withCrop)

    }

    /**
     * This matches setBlueTheme except for the white background and black title, and it accepts a
     * null title.
     */
    fun setWhiteTheme(
        title: String?,
        backAction: (() -> Unit)?,
        userIcon: Bitmap?,
        userIconAction: (() -> Unit)?,
        withCrop: Boolean
    ) {

        containerView.setBackgroundColor(Color.WHITE)
        setTitle(title)
        containerView.findViewById<TextView>(R.id.actionBarTitle).setTextColor(Color.BLACK)
        if (backAction != null) {
            containerView.findViewById<ImageView>(R.id.btnBack)
                .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.btn_back))
            containerView.findViewById<ImageView>(R.id.btnBack).visibility = View.VISIBLE
            containerView.findViewById<ImageView>(R.id.btnBack).setOnClickListener {
                backAction()
            }
        }

        setIcon(userIcon, userIconAction, withCrop)

    }


}
