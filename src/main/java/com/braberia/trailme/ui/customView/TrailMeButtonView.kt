/*
 * Wraps a single Button so that its text and an optional custom background can be set from XML.
 * The disabled flag swaps the button between that background and a cancel-style one. The chosen
 * background is kept in btnBackground so that re-enabling can restore it. Click listeners and text
 * go straight to the inner Button.
 */
package com.braberia.trailme.ui.customView

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.braberia.trailme.R

class TrailMeButtonView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val containerView: View
    private lateinit var btnBackground: Drawable

    var text: CharSequence
        get() {
            return containerView.findViewById<Button>(R.id.btnTrailMe).text
        }
        set(value) = setText(value.toString())

    /**
     * Only the background changes. The initializer assigns the field directly, without running
     * this setter.
     */
    var disabled = false
        set(value) {
            field = value
            if (value) {
                containerView.findViewById<Button>(R.id.btnTrailMe).background = context.getDrawable(R.drawable.btn_background_cancel)
            } else {
                containerView.findViewById<Button>(R.id.btnTrailMe).background = btnBackground
            }
        }

    init {
        containerView = LayoutInflater.from(context).inflate(R.layout.trailme_button_view, this, true)

        // This is set before the attributes are read and before disabled is assigned, because the
        // setter reads this lateinit field and would throw if it were unset.
        btnBackground = context.getDrawable(R.drawable.trailme_button_bg)!!
        attrs?.let {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.TrailMeButtonView)
            val btnText = attributes.getString(R.styleable.TrailMeButtonView_tmb_text)
            containerView.findViewById<Button>(R.id.btnTrailMe).text = btnText

            val selectedBackground = attributes.getDrawable(R.styleable.TrailMeButtonView_tmb_background)
            if (selectedBackground != null) {
                btnBackground = selectedBackground
                containerView.findViewById<Button>(R.id.btnTrailMe).background = btnBackground
            }
            // The styled attributes must be recycled once read.
            attributes.recycle()
        }
        // Runs the setter so that the stored background, default or custom, is applied to the
        // button.
        disabled = false
    }

    /**
     * The listener is registered on the inner Button, so it fires for taps on that button rather
     * than on this layout.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        containerView.findViewById<Button>(R.id.btnTrailMe).setOnClickListener(listener)
    }

    fun setText(text: String?) {
        containerView.findViewById<Button>(R.id.btnTrailMe).text = text
    }
}
