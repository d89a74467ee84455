/*
 * Tapping the country row opens the picker's dialog. A choice there comes back through the change
 * listener into countryCode, whose setter stores the upper-case code and updates the picker, the
 * flag text and the country name; assigning countryCode from code takes the same path.
 */
package com.braberia.trailme.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import com.braberia.trailme.R
import com.braberia.trailme.helper.localeToEmoji
import java.util.Locale

/**
 * Nationality selector around a CountryCodePicker. The chosen code is kept in countryNameCode and
 * returned by countryCode.
 */
class CustomCountryDropdown @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private var countryNameCode: String? = null
    private val containerView: View

    init {
        containerView = LayoutInflater.from(context).inflate(R.layout.custom_country_dropdown, this, true)

        containerView.findViewById<RelativeLayout>(R.id.flCountry).setOnClickListener {
            containerView.findViewById<CountryCodePicker>(R.id.ccp).showCountryCodePickerDialog()
        }

        containerView.findViewById<TextView>(R.id.tcCountryFlag).text = context.getString(R.string.nationality)

        containerView.findViewById<CountryCodePicker>(R.id.ccp).setOnCountryChangeListener {
            countryCode = it.iso.toUpperCase()
        }
    }

    var countryCode: String? get() = countryNameCode
    set(code) {
        // The comparison ignores case and treats two nulls as equal, so setting "fr" after "FR"
        // changes nothing. The code is stored before the picker is called, so if the picker
        // reports the change back through its listener, this check ends that round trip.
        if (countryNameCode.equals(code, true)) return

        countryNameCode = code
        // Null or blank resets the flag label to the nationality prompt and leaves the picker and
        // the name label unchanged.
        if (code == null || code.trim().isEmpty()){
            containerView.findViewById<TextView>(R.id.tcCountryFlag).text = context.getString(R.string.nationality)
            return
        }
        containerView.findViewById<CountryCodePicker>(R.id.ccp).setCountryForNameCode(code)

        // A locale made only of a region gives the flag text through localeToEmoji and the country
        // name in the default locale's language.
        val locale = Locale("", code)
        containerView.findViewById<TextView>(R.id.tcCountryFlag).text = locale.localeToEmoji()
        containerView.findViewById<TextView>(R.id.tcCountryName).text = locale.displayCountry
    }

    /**
     * Only the tap area is disabled; countryCode can still be set from code.
     */
    fun setEnable(isEnable: Boolean){
        containerView.findViewById<RelativeLayout>(R.id.flCountry).isEnabled = isEnable
    }
}
