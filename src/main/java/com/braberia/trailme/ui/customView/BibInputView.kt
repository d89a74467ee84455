/*
 * A panel for entering a race bib across five single-character fields, along with an emergency
 * phone number and a dropdown. The constructor inflates the layout into the view, wires the close
 * button and chains the five fields. getBib joins the fields and setBib spreads a string over
 * them. show and hide slide the whole panel in from the bottom edge and back out. Every accessor
 * looks its child up by id on each call instead of caching it.
 */
package com.braberia.trailme.ui.customView

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout

import androidx.transition.Slide
import androidx.transition.TransitionManager

import com.braberia.trailme.R
import com.braberia.trailme.helper.AutoToNextEditText

class BibInputView : RelativeLayout {

    private val containerView: View

    /**
     * Passes null attrs, so no XML attributes apply.
     */
    constructor(context: Context) : this(context, null)
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // With attachToRoot true, inflate returns the root, so containerView is this view itself
        // and not a child.
        containerView =
            LayoutInflater.from(context).inflate(R.layout.bib_input_view, this, true)

        containerView.findViewById<ImageButton>(R.id.btnClose).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                hide()
            }
        })

        // The spread passes the five fields as varargs, in order from etBib1 to etBib5.
        AutoToNextEditText.setUp(
            *arrayOf(
                containerView.findViewById(R.id.etBib1),
                containerView.findViewById(R.id.etBib2),
                containerView.findViewById(R.id.etBib3),
                containerView.findViewById(R.id.etBib4),
                containerView.findViewById(R.id.etBib5)
            )
        )
    }

    fun getBib(): String {
        val bib1 = containerView.findViewById<EditText>(R.id.etBib1).text.toString()
        val bib2 = containerView.findViewById<EditText>(R.id.etBib2).text.toString()
        val bib3 = containerView.findViewById<EditText>(R.id.etBib3).text.toString()
        val bib4 = containerView.findViewById<EditText>(R.id.etBib4).text.toString()
        val bib5 = containerView.findViewById<EditText>(R.id.etBib5).text.toString()
        // Empty fields drop out silently, so fields "A", "1", "", "2", "" give "A12".
        return bib1 + bib2 + bib3 + bib4 + bib5
    }

    /**
     * The number typed into the five fields, as getBib reads it.
     */
    fun getNumText(): String = getBib()

    /**
     * A bib fills one to five fields, each with a letter or a digit.
     */
    fun validateBibNumber(bibNumber: String): Boolean = bibNumber.matches(Regex("[A-Za-z0-9]{1,5}"))

    /**
     * The input is trimmed and its first five characters go one per field. Extra characters are
     * ignored, and a null input changes no text. A field past the input's length keeps its old
     * text, so "  42 " sets etBib1 to "4" and etBib2 to "2" and leaves etBib3 to etBib5 unchanged.
     */
    fun setBib(inputBib: String?, isDisableEdit: Boolean) {
        inputBib?.let {
            val bib = it.trim()
            if (bib.length >= 1) {
                containerView.findViewById<EditText>(R.id.etBib1).setText(bib[0].toString())
            }

            if (bib.length >= 2) {
                containerView.findViewById<EditText>(R.id.etBib2).setText(bib[1].toString())
            }

            if (bib.length >= 3) {
                containerView.findViewById<EditText>(R.id.etBib3).setText(bib[2].toString())
            }

            if (bib.length >= 4) {
                containerView.findViewById<EditText>(R.id.etBib4).setText(bib[3].toString())
            }

            if (bib.length >= 5) {
                containerView.findViewById<EditText>(R.id.etBib5).setText(bib[4].toString())
            }
        }

        // Inside this branch each value is false. Passing false therefore never re-enables fields
        // that an earlier call disabled.
        if (isDisableEdit) {
            containerView.findViewById<EditText>(R.id.etBib1).isEnabled = isDisableEdit.not()
            containerView.findViewById<EditText>(R.id.etBib1).isFocusable = isDisableEdit.not()
            containerView.findViewById<EditText>(R.id.etBib2).isEnabled = isDisableEdit.not()
            containerView.findViewById<EditText>(R.id.etBib2).isFocusable = isDisableEdit.not()
            containerView.findViewById<EditText>(R.id.etBib3).isEnabled = isDisableEdit.not()
            containerView.findViewById<EditText>(R.id.etBib3).isFocusable = isDisableEdit.not()
            containerView.findViewById<EditText>(R.id.etBib4).isEnabled = isDisableEdit.not()
            containerView.findViewById<EditText>(R.id.etBib4).isFocusable = isDisableEdit.not()
            containerView.findViewById<EditText>(R.id.etBib5).isEnabled = isDisableEdit.not()
            containerView.findViewById<EditText>(R.id.etBib5).isFocusable = isDisableEdit.not()
        }
    }

    fun setEmergencyNo(callingCode: String?, emergencyNo: String?) {
        containerView.findViewById<PhoneNumberView>(R.id.etEmergencyNo)
            .setPhotoNumber(callingCode, emergencyNo)
    }

    /**
     * Read live from the phone view on every access.
     */
    val emergencyNoCallingCode: String? get() {
        return containerView.findViewById<PhoneNumberView>(R.id.etEmergencyNo).callingCode
    }

    val emergencyNo: String? get() {
        return containerView.findViewById<PhoneNumberView>(R.id.etEmergencyNo).phoneNumber
    }

    /**
     * Read live from the dropdown on every access.
     */
    val genderAgeGroupSelectedIndex: Int get() {
        return containerView.findViewById<CustomImageDropdown>(R.id.expDropdown).selectedIndex
    }

    /**
     * Replaces any listener set by an earlier call. The keyboard is hidden before the callback
     * runs.
     */
    fun onSaveClick(activity: Activity, callback: () -> Unit) {
        containerView.findViewById<TrailMeButtonView>(R.id.btnConfirm).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                // hide keyboard
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(containerView.windowToken, 0)
                callback()
            }
        })
    }

    /**
     * beginDelayedTransition must come before the visibility change so that the change is
     * animated. The cast throws if the panel has no parent.
     */
    fun show() {
        val slide = Slide(Gravity.BOTTOM)
        slide.duration = 200
        slide.addTarget(containerView)

        val transitionContainer = containerView.getParent() as ViewGroup
        TransitionManager.beginDelayedTransition(transitionContainer, slide)
        containerView.visibility = View.VISIBLE
    }

    /**
     * Mirrors show, sliding the panel out over 200 ms and then removing it from layout with GONE.
     */
    fun hide() {
        val slide = Slide(Gravity.BOTTOM)
        slide.duration = 200
        slide.addTarget(containerView)

        val transitionContainer = containerView.getParent() as ViewGroup
        TransitionManager.beginDelayedTransition(transitionContainer, slide)
        containerView.visibility = View.GONE
    }

    /**
     * Shows the loading indicator over a transparent background.
     */
    fun showLoading(activity: Activity) {
        containerView.findViewById<FullScreenLoadingView>(R.id.loadingIndicator).show(activity, FullScreenLoadingBackground.Transparent)
    }

    fun hideLoading(activity: Activity) {
        containerView.findViewById<FullScreenLoadingView>(R.id.loadingIndicator).hide(activity)
    }
}
