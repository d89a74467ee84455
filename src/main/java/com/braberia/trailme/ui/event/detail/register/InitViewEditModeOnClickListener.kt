/*
 * Click handler for the edit-mode save action of the registration info form. It copies the form
 * into the fragment's registerViewModel, then, when isBeforePreStart is true, checks every
 * required field and either shows a short toast or shows a full-screen loading overlay and calls
 * updateUserProfile(true). When isBeforePreStart is false it only shows the registration_end
 * alert, whose OK action closes it and pops back one screen.
 */
package com.braberia.trailme.ui.event.detail.register

import android.view.View
import android.widget.Toast
import com.braberia.trailme.R
import com.braberia.trailme.helper.showErrorMessage
import com.braberia.trailme.helper.showMessage
import com.braberia.trailme.ui.customView.FullScreenLoadingBackground
import com.braberia.trailme.ui.customView.FullScreenLoadingView
import com.braberia.trailme.ui.customView.PhoneNumberView

internal class InitViewEditModeOnClickListener(
    private val fragment: RegisterInfoFragment,
    private val isBeforePreStart: Boolean
) : View.OnClickListener {
    override fun onClick(it: View) {
        // Must run first: the checks below read registerViewModel, so skipping this would validate
        // stale values.
        fragment.saveToViewModel()

        if (isBeforePreStart) {
            // A null or empty required value, a missing emergency calling code or number read
            // straight from its view, or a blank gender age group aborts the save.
            if (fragment.registerViewModel.gender.isNullOrEmpty()
                || fragment.registerViewModel.mobileNumberCallingCode.isNullOrEmpty()
                || fragment.registerViewModel.mobileNumber.isNullOrEmpty()
                || fragment.registerViewModel.birthday == null
                || fragment.registerViewModel.experienceLevel.isNullOrEmpty()
                || fragment.containerView.findViewById<PhoneNumberView>(R.id.etEmergencyNo).callingCode.isNullOrEmpty()
                || fragment.containerView.findViewById<PhoneNumberView>(R.id.etEmergencyNo).phoneNumber.isNullOrEmpty()
                || fragment.getGenderAgeGroup().isNullOrBlank()
            ) {
                Toast.makeText(
                    fragment.activity!!,
                    fragment.context!!.getString(R.string.register_info_alert),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            // Shown before the update starts; this listener never hides it again.
            fragment.containerView.findViewById<FullScreenLoadingView>(R.id.progressView).show(
                fragment.activity!!,
                FullScreenLoadingBackground.Transparent
            )

            // Only exceptions thrown synchronously by updateUserProfile are caught here, and their
            // message is shown as an error.
            try {
                fragment.updateUserProfile(true)
            } catch (e: Exception) {
                e.message.showErrorMessage()
            }
        } else {
            showMessage(
                fragment.getString(R.string.oops),
                fragment.getString(R.string.registration_end),
                fragment.getString(R.string.ok),
                InitViewEditModeEndDialogAction(fragment)
            )
        }
    }
}
