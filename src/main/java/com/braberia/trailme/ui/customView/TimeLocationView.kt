/*
 * Fills an info block with a start time, an end time and a place, and optionally a course
 * description. The three updateInfo overloads differ in how the place is given: either as a
 * Locale, shown as an emoji plus the country name, or as a plain string with or without a
 * description. Each call rewrites the time and place fields, and the view keeps no state beyond
 * its inflated layout.
 */
package com.braberia.trailme.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.braberia.trailme.R
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.localeToEmoji
import java.util.Date
import java.util.Locale

class TimeLocationView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val containerView: View

    init {
        containerView = LayoutInflater.from(context).inflate(R.layout.time_location_view, this, true)
    }

    /**
     * This overload also sets the location label to the country string, which the string overloads
     * leave untouched. A null locale gives an empty place text rather than a dash. Otherwise the
     * text is the emoji, two spaces, then displayCountry.
     */
    fun updateInfo(from: Date?, to: Date?, locale: Locale?) {
        containerView.findViewById<TextView>(R.id.tvCourseDesc).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.tvLocation).text = context.getText(R.string.country)
        // A null date, or any value the helper returns as null, shows as a dash.
        containerView.findViewById<TextView>(R.id.tvFromInfo).text = DateTimeFormatHelper.dateTimeToShortDateTimeString(from) ?: "-"
        containerView.findViewById<TextView>(R.id.tvToInfo).text = DateTimeFormatHelper.dateTimeToShortDateTimeString(to) ?: "-"
        containerView.findViewById<TextView>(R.id.tvLocationInfo).text = if (locale == null) "" else "${locale.localeToEmoji()}  ${locale.displayCountry}"
    }

    /**
     * A bare null as the third argument is ambiguous between this overload and the Locale one, so
     * callers must give the null a type.
     */
    fun updateInfo(from: Date?, to: Date?, location: String?) {
        containerView.findViewById<TextView>(R.id.tvCourseDesc).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.tvFromInfo).text = DateTimeFormatHelper.dateTimeToShortDateTimeString(from) ?: "-"
        containerView.findViewById<TextView>(R.id.tvToInfo).text = DateTimeFormatHelper.dateTimeToShortDateTimeString(to) ?: "-"
        containerView.findViewById<TextView>(R.id.tvLocationInfo).text = location ?: "-"
    }

    fun updateInfo(from: Date?, to: Date?, location: String?, courseDesc: String?) {
        // The description is shown only by this overload. The other two hide it again on their
        // next call.
        containerView.findViewById<TextView>(R.id.tvCourseDesc).visibility = View.VISIBLE
        containerView.findViewById<TextView>(R.id.tvCourseDesc).text = courseDesc
        containerView.findViewById<TextView>(R.id.tvFromInfo).text = DateTimeFormatHelper.dateTimeToShortDateTimeString(from) ?: "-"
        containerView.findViewById<TextView>(R.id.tvToInfo).text = DateTimeFormatHelper.dateTimeToShortDateTimeString(to) ?: "-"
        containerView.findViewById<TextView>(R.id.tvLocationInfo).text = location ?: "-"
    }
}
