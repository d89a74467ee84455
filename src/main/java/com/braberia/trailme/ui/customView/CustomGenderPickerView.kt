/*
 * Wraps a two-button radio group from R.layout.custom_gender_picker and exposes the choice as a
 * string: MALE_OPTION, FEMAL_OPTION, or null when neither button is checked. Callers write through
 * the gender setter and read through its getter. A registered change callback reads that same
 * getter again. Both buttons can be enabled or disabled together.
 */
package com.braberia.trailme.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.braberia.trailme.R

class CustomGenderPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val containerView: View = LayoutInflater.from(context).inflate(R.layout.custom_gender_picker, this, true)
    /**
     * Installs a single listener on the group, which replaces any earlier one. The callback
     * receives the gender getter's string rather than checkedId, so a group with nothing checked
     * reports null.
     */
    fun onGenderChange(callback: (String?) -> Unit) {
        containerView.findViewById<RadioGroup>(R.id.genderGroup).setOnCheckedChangeListener { group, checkedId ->
            callback(gender)
        }
    }

    var gender: String?
        get() {
            return if(containerView.findViewById<RadioButton>(R.id.genderMale).isChecked) MALE_OPTION else if(containerView.findViewById<RadioButton>(R.id.genderFemale).isChecked) FEMAL_OPTION else null
        }
        set(value) {
            // Matching ignores case, so "Male" or "FEMALE" still select a button, while null or
            // any other string clears both buttons.
            if(value?.lowercase() == MALE_OPTION.lowercase()) {
                containerView.findViewById<RadioButton>(R.id.genderMale).isChecked = true
                containerView.findViewById<RadioButton>(R.id.genderFemale).isChecked = false
            } else if(value?.lowercase() == FEMAL_OPTION.lowercase()) {
                containerView.findViewById<RadioButton>(R.id.genderMale).isChecked = false
                containerView.findViewById<RadioButton>(R.id.genderFemale).isChecked = true
            } else {
                containerView.findViewById<RadioButton>(R.id.genderMale).isChecked = false
                containerView.findViewById<RadioButton>(R.id.genderFemale).isChecked = false
            }
        }


    /**
     * Only the two buttons are toggled; the RadioGroup itself keeps whatever enabled state it had.
     */
    fun setEnable(isEnable: Boolean) {
        containerView.findViewById<RadioButton>(R.id.genderMale).isEnabled = isEnable
        containerView.findViewById<RadioButton>(R.id.genderFemale).isEnabled = isEnable
    }

    companion object {
        val MALE_OPTION: String = "male"
        val FEMAL_OPTION: String = "female"
    }
}
