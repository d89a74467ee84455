/*
 * Displays an icon, a label and a result text, all first taken from XML attributes; after init
 * only the result changes, through setText.
 */
package com.braberia.trailme.ui.customView

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.braberia.trailme.R

class LiveBasicCalculationView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : RelativeLayout(context, attrs, defStyleAttr) {

    private val containerView: View
    constructor(context: Context) : this(context, null, 0) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot true, so this is the view itself, and child lookups go
        // through it.
        containerView = inflater.inflate(R.layout.live_basic_calculation_view, this, true)

        // Without attributes, the children keep the defaults from the layout.
        if (attrs != null) {
            val typedArray: TypedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.LiveBasicCalculationView)

            // Indices into R.styleable.LiveBasicCalculationView
            containerView.findViewById<ImageView>(R.id.ivIcon).setImageDrawable(typedArray.getDrawable(R.styleable.LiveBasicCalculationView_lbc_icon))
            containerView.findViewById<TextView>(R.id.tvContent).text = typedArray.getString(R.styleable.LiveBasicCalculationView_lbc_content)
            containerView.findViewById<TextView>(R.id.tvResult).text = typedArray.getString(R.styleable.LiveBasicCalculationView_lbc_result)
            // Released after the three reads and must not be read again.
            typedArray.recycle()
        }


    }

    /**
     * Changes only tvResult; tvContent and the icon keep what init gave them. Passing null shows
     * empty text.
     */
    fun setText(text: String?) {
        containerView.findViewById<TextView>(R.id.tvResult).text = text
    }


}
