/*
 * Shows a birthday text field, with optional icons given in XML. Once setOnDateChange has run,
 * tapping opens a date dialog that cannot go past yesterday. The picked date is written to the
 * label as day/month/year text, parsed back to a Date and passed to the callback. setText and
 * hasSelectedDate let a form prefill and check the field.
 */
package com.braberia.trailme.ui.customView

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.braberia.trailme.R
import com.braberia.trailme.helper.DateTimeFormatHelper
import java.util.Calendar
import java.util.Date

class CustomDatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val containerView: View
    /**
     * Only setText with a non-null value sets this flag; a date picked in the dialog writes the
     * label directly and leaves the flag unchanged.
     */
    private var hasSelectedDate: Boolean = false

    init {
        containerView =
            LayoutInflater.from(context).inflate(R.layout.custom_date_picker, this, true)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomDatePickerView)
            val dateIcon = typedArray.getDrawable(R.styleable.CustomDatePickerView_dp_date_icon)
            val genderIcon = typedArray.getDrawable(R.styleable.CustomDatePickerView_dp_gender_icon)
            typedArray.recycle()

            // Each icon is hidden when its attribute is missing, so the layout saves no space for
            // it.
            if (dateIcon == null) {
                containerView.findViewById<ImageView>(R.id.ivBirthdayIcon).visibility = View.GONE
            } else {
                containerView.findViewById<ImageView>(R.id.ivBirthdayIcon).setImageDrawable(dateIcon)
                containerView.findViewById<ImageView>(R.id.ivBirthdayIcon).visibility = View.VISIBLE
            }

            if (genderIcon == null) {
                containerView.findViewById<ImageView>(R.id.ivGenderPen).visibility = View.GONE
            } else {
                containerView.findViewById<ImageView>(R.id.ivGenderPen).setImageDrawable(genderIcon)
                containerView.findViewById<ImageView>(R.id.ivGenderPen).visibility = View.VISIBLE
            }
        }
    }

    fun setOnDateChange(initDate: Date?, callback: (Date) -> Unit){
        // Prefills the label from initDate; if the helper returns null, the label and the flag
        // keep their earlier state.
        setText(DateTimeFormatHelper.dateToBirthdayString(initDate))

        containerView.findViewById<CustomDatePickerView>(R.id.btnBirthday).setOnClickListener {
            val dateInstance = Calendar.getInstance()
            val maxDate = Calendar.getInstance()
            // The latest day that can be picked is this moment minus one calendar day, so today
            // and later days are blocked.
            maxDate.add(Calendar.DATE, -1)

            // The dialog always opens on the initDate captured here, not on a date picked earlier;
            // with no initDate it opens on yesterday.
            initDate?.let {
                dateInstance.time = it
            } ?: kotlin.run {
                dateInstance.add(Calendar.DAY_OF_MONTH, -1)
            }

            val year = dateInstance[Calendar.YEAR]
            val month = dateInstance[Calendar.MONTH]
            val day = dateInstance[Calendar.DAY_OF_MONTH]

            // date picker dialog
            val picker = DatePickerDialog(
                    context,
                    DatePickerDialog.THEME_HOLO_LIGHT, { _, yearOfDate, monthOfYear, dayOfMonth ->
                val strDate = "$dayOfMonth/${monthOfYear + 1}/$yearOfDate"
                containerView.findViewById<TextView>(R.id.tvBirthday).text = strDate

                // Dialog months are zero-based, so 5 March 2000 arrives as month 2 and becomes
                // "5/3/2000", with no zero padding. That text is parsed back for the callback, and
                // a null from the parser makes !! throw.
                callback(DateTimeFormatHelper.birthdayStringToDate(strDate)!!)
            }, year, month, day
            )
            picker.datePicker.maxDate = maxDate.timeInMillis
            picker.show()
        }
    }

    fun getText(): String {
        return containerView.findViewById<TextView>(R.id.tvBirthday).text.toString()
    }

    fun setText(text: String?){
        if (text != null){
            containerView.findViewById<TextView>(R.id.tvBirthday).text = text
            hasSelectedDate = true
        }
    }

    fun hasSelectedDate(): Boolean{
        return hasSelectedDate
    }

    /**
     * Disabling blocks the dialog and hides the pen icon; enabling shows the pen icon again even
     * if no drawable was given in XML.
     */
    fun setEnable(isEnable: Boolean){
        containerView.findViewById<CustomDatePickerView>(R.id.btnBirthday).isEnabled = isEnable
        containerView.findViewById<ImageView>(R.id.ivGenderPen).visibility = if(isEnable) View.VISIBLE else View.GONE
    }
}
