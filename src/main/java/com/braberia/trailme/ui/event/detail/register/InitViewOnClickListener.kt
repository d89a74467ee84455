/*
 * Click handler for the registration info form outside edit mode. It saves the form into
 * registerViewModel, then asks RacingSummaryCalculator.isInRegister whether the course's
 * registration window is open. Inside the window it validates the same required fields as the
 * edit-mode listener and, if all pass, shows a loading overlay and calls updateUserProfile(false).
 * Outside the window it shows an alert whose OK action returns to the course detail screen.
 */
package com.braberia.trailme.ui.event.detail.register

import android.view.View
import android.widget.Toast
import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.RacingSummaryCalculator
import com.braberia.trailme.helper.showErrorMessage
import com.braberia.trailme.helper.showMessage
import com.braberia.trailme.ui.customView.FullScreenLoadingBackground
import com.braberia.trailme.ui.customView.FullScreenLoadingView
import com.braberia.trailme.ui.customView.PhoneNumberView
import java.util.Date

internal class InitViewOnClickListener(
    private val fragment: RegisterInfoFragment,
    private val courseModel: CourseModel
) : View.OnClickListener {
    override fun onClick(it: View) {
        // Runs before any check so the view model holds the current form values.
        fragment.saveToViewModel()

        // A missing start or end time falls back to the current moment, so the window check always
        // receives two non-null dates.
        val startDate = courseModel.registrationStartTime ?: Date()
        val endDate = courseModel.registrationEndTime ?: Date()

        if (RacingSummaryCalculator.isInRegister(startDate, endDate)) {

            // Validation happens only while registration is open, so after the window closes the
            // user sees the end alert even with an incomplete form.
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

            // The overlay is shown before the update and is not hidden by this listener.
            fragment.containerView.findViewById<FullScreenLoadingView>(R.id.progressView).show(
                fragment.activity!!,
                FullScreenLoadingBackground.Transparent
            )

            // Only synchronous exceptions from updateUserProfile are caught; their message is
            // shown as an error.
            try {
                fragment.updateUserProfile(false)
            } catch (e: Exception) {
                e.message.showErrorMessage()
            }
        } else {
            // Unlike edit mode, dismissing this alert returns to courseDetail instead of just one
            // screen back.
            showMessage(
                fragment.getString(R.string.oops),
                fragment.getString(R.string.registration_end),
                fragment.getString(R.string.ok),
                InitViewEndDialogAction(fragment)
            )
        }
    }
}
