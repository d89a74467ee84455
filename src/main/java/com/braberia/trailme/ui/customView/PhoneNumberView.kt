/*
 * Combines a country code picker and a text field into one phone number input, keeping its own
 * flag and "+code" labels in step with the picker. Attributes from the IconInputBoxView styleable
 * set the icon, hint, edit pen, enabled state and input type. The picker's default country seeds
 * phoneCode at construction. Both the country change listener and setPhotoNumber go through
 * setPhoneCode, so callingCode and the labels are set together. Callers read phoneNumber and
 * callingCode separately.
 */
package com.braberia.trailme.ui.customView

import android.content.Context
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import com.braberia.trailme.R
import com.braberia.trailme.helper.localeToEmoji
import java.util.Locale

class PhoneNumberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val containerView = LayoutInflater.from(context).inflate(R.layout.phone_number_view, this, true)
    private var phoneCode:String? = null

    init {
        attrs?.let {
            // Reuses the IconInputBoxView attribute set, so this view is configured in XML with
            // the iib_ attributes.
            val a = context.obtainStyledAttributes(attrs, R.styleable.IconInputBoxView)
            val icon = a.getDrawable(R.styleable.IconInputBoxView_iib_icon)
            containerView.findViewById<ImageView>(R.id.ivIcon).setImageDrawable(icon)
            containerView.findViewById<EditText>(R.id.etInput).hint = a.getString(R.styleable.IconInputBoxView_iib_hint)
            // iib_pen defaults to false, which hides the pen while keeping its space, since
            // INVISIBLE is used.
            val needPen = a.getBoolean(R.styleable.IconInputBoxView_iib_pen, false)
            if (needPen) {
                containerView.findViewById<ImageView>(R.id.ivEditPen).visibility = View.VISIBLE
            } else {
                containerView.findViewById<ImageView>(R.id.ivEditPen).visibility = View.INVISIBLE
            }
            // iib_editable defaults to true.
            val enable = a.getBoolean(R.styleable.IconInputBoxView_iib_editable, true)
            containerView.findViewById<EditText>(R.id.etInput).isEnabled = enable
            // 0: e-mail, 1: password, 2: phone; plain text when unset
            val inputType = a.getString(R.styleable.IconInputBoxView_iib_type)
            a.recycle()
            // A value other than 0, 1 or 2 sets nothing and keeps the layout's input type. Only an
            // absent attribute forces plain text.
            if (inputType != null) {
                if (inputType.toInt() == 0) {
                    containerView.findViewById<EditText>(R.id.etInput).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                } else if (inputType.toInt() == 1) {
                    containerView.findViewById<EditText>(R.id.etInput).inputType =  InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    containerView.findViewById<EditText>(R.id.etInput).transformationMethod = PasswordTransformationMethod.getInstance()
                } else if (inputType.toInt() == 2) {
                    containerView.findViewById<EditText>(R.id.etInput).inputType = InputType.TYPE_CLASS_PHONE
                }
            } else {
                containerView.findViewById<EditText>(R.id.etInput).inputType = InputType.TYPE_CLASS_TEXT
            }

        }

        // Seed the flag and code from the picker's default country, so callingCode is non-null
        // before the user picks one.
        containerView.findViewById<CountryCodePicker>(R.id.ccp).apply {
            setPhoneCode(this.defaultCountryCode, this.defaultCountryNameCode)
        }
        containerView.findViewById<CountryCodePicker>(R.id.ccp).enableHint(false)
        containerView.findViewById<CountryCodePicker>(R.id.ccp).registerPhoneNumberTextView(containerView.findViewById<EditText>(R.id.etInput))
        // The country dialog opens from the surrounding countryDropDown frame, so tapping anywhere
        // on it opens the dialog. setEnable turns this frame off together with the field.
        containerView.findViewById<FrameLayout>(R.id.countryDropDown).setOnClickListener {
            containerView.findViewById<CountryCodePicker>(R.id.ccp).showCountryCodePickerDialog()
        }
        containerView.findViewById<CountryCodePicker>(R.id.ccp).setOnCountryChangeListener {
            setPhoneCode(it.phoneCode, it.iso)
        }
    }

    /**
     * Builds a Locale with an empty language and only the country ISO code, which localeToEmoji
     * turns into the flag text. The code label gets a "+" prefix, so a phoneCode of "64" shows as
     * "+64".
     */
    private fun setPhoneCode(phoneCode: String, isoCode: String) {
        this.phoneCode = phoneCode
        val locale: Locale = Locale("", isoCode)
        containerView.findViewById<TextView>(R.id.flag).text = locale.localeToEmoji()
        containerView.findViewById<TextView>(R.id.codeNum).text = "+" + phoneCode
    }

    /**
     * Does nothing unless both parts are given. The picker receives code + number as one string,
     * then the labels are refreshed from the country the picker selected. Any exception is caught
     * and its stack trace is logged to Crashlytics instead of reaching the caller.
     */
    fun setPhotoNumber(code: String?, number: String?) {
        if (code == null || number == null) {
            return
        }
        try {
            containerView.findViewById<CountryCodePicker>(R.id.ccp).fullNumber = code + number
            containerView.findViewById<CountryCodePicker>(R.id.ccp).apply {
                setPhoneCode(this.selectedCountryCode, this.selectedCountryNameCode)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Alex " + e.stackTrace.contentToString())
        }
    }

    /**
     * Returns only the typed local part; combine it with callingCode for the full number.
     */
    val phoneNumber: String? get() {
        return containerView.findViewById<EditText>(R.id.etInput).text?.toString()
    }

    /**
     * Holds only the digits passed to setPhoneCode, without the "+" that setPhoneCode adds to the
     * codeNum label.
     */
    val callingCode: String? get() {
        return phoneCode
    }

    /**
     * Unlike init, which shows the pen only when iib_pen is set, this shows the pen whenever the
     * field is enabled, overriding that attribute.
     */
    fun setEnable(isEnable: Boolean) {
        containerView.findViewById<EditText>(R.id.etInput).isEnabled = isEnable
        containerView.findViewById<FrameLayout>(R.id.countryDropDown).isEnabled = isEnable
        if (isEnable) {
            containerView.findViewById<ImageView>(R.id.ivEditPen).visibility = View.VISIBLE
        } else {
            containerView.findViewById<ImageView>(R.id.ivEditPen).visibility = View.INVISIBLE
        }
    }
}
