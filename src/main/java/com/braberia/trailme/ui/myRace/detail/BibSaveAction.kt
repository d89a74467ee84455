/*
 * Checks the bib, emergency contact and gender-age group entered in a BibInputView, then sends two
 * updates together: the user's emergency contact with device details, and the course registration
 * with the chosen group slug. A LiveDataHandler combines both results into one callback, which
 * updates the logged-in user and the local registration record, then runs the optional callback
 * and hides the view.
 */
package com.braberia.trailme.ui.myRace.detail

import android.app.Activity
import android.os.Build
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.UserModel
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.showErrorMessage
import com.braberia.trailme.ui.customView.BibInputView
import com.braberia.trailme.ui.customView.CustomImageDropdown

import type.UserInput

internal class BibSaveAction(
    private val bibInputView: BibInputView,
    private val activity: Activity,
    private val courseModel: CourseModel,
    private val viewLifecycleOwner: LifecycleOwner,
    private val callback: (() -> Unit)?
): () -> Unit {

    override fun invoke() {
        // The checks run in order and stop at the first failure with a toast. All three
        // empty-input cases use the same alert text.
        if(bibInputView.getBib().isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.bib_empty_pop_up_alert), Toast.LENGTH_SHORT).show()
            return
        }
        // A null emergency number passes this check, because only a non-null empty string counts
        // as missing. The calling code below follows the same rule.
        if (bibInputView.emergencyNo?.isEmpty() == true) {
            Toast.makeText(activity, activity.getString(R.string.bib_empty_pop_up_alert), Toast.LENGTH_SHORT).show()
            return
        }
        if (bibInputView.emergencyNoCallingCode?.isEmpty() == true) {
            Toast.makeText(activity, activity.getString(R.string.bib_empty_pop_up_alert), Toast.LENGTH_SHORT).show()
            return
        }

        val record = courseModel.lastSelfRegisterRecord

        // Selected Gender Age Group
        var expSlug: String? = null
        // A negative index means nothing is selected, leaving expSlug null. The index is applied
        // to the course's groups in the order the dropdown lists them.
        if (bibInputView!!.findViewById<CustomImageDropdown>(R.id.expDropdown).selectedIndex >= 0) {
            // For example, a selectedIndex of 2 picks the slug of the third entry.
            // formattedGenderAgeGroup must be non-null here, or the !! throws.
            expSlug = courseModel.formattedGenderAgeGroup!![bibInputView.findViewById<CustomImageDropdown>(R.id.expDropdown).selectedIndex].slug
        }
        if (expSlug == null) {
            Toast.makeText(activity, activity.getString(R.string.register_emergency_gender_no_alert), Toast.LENGTH_SHORT).show()
            return
        }
        // Loading is shown only after every check passes, so an early return never leaves it
        // visible.
        bibInputView!!.showLoading(activity)
        // The device field is the brand and model, upper-cased: brand acme and model x1 give ACME
        // X1.
        val currentUser = UserInput.builder()
            .emergencyContactCallingCode(bibInputView.emergencyNoCallingCode)
            .emergencyContact(bibInputView.emergencyNo)
            .mobileHW((Build.BRAND + " " + Build.MODEL).uppercase())
            .mobileOS("Android " + Build.VERSION.RELEASE)
            .build()
        if (!courseModel.isVirtualRace) {
            bibInputView.getBib()
        }

        // Both repository calls start here, and each result is keyed by a fragment constant. The
        // registration call needs a non-null course id and lastSelfRegisterRecord, or a !! throws
        // before any request is sent.
        val observe = LiveDataHandler(
            viewLifecycleOwner,
            *arrayOf(
                Pair(UpcomingMyRaceFragment.UPDATE_EMERGENCY_NO, Repository.updateUser(currentUser)),
                Pair(
                    UpcomingMyRaceFragment.UPDATE_BIB,
                    Repository.updateRegisterCourse(
                        courseModel._id!!,
                        courseModel.lastSelfRegisterRecord!!.identifier,
                        expSlug!!,
                        null, null, null, null, null, null
                    )
                )
            )
        )
        observe.zip().observeOnce(viewLifecycleOwner, Observer {
            val emergencyResult = observe.getLiveDataResult<UserModel>(UpcomingMyRaceFragment.UPDATE_EMERGENCY_NO)
            val bibResult = observe.getLiveDataResult<Boolean>(UpcomingMyRaceFragment.UPDATE_BIB)
            // Each result is handled on its own, so a failed emergency update does not block a
            // successful registration update.
            LiveDataHandler.go(
                emergencyResult,
                { user -> Repository.loggedInUser = user },
                { error: Exception -> showErrorMessage(error.message) }
            )
            LiveDataHandler.go(
                bibResult,
                { _: Boolean ->
                    courseModel.lastSelfRegisterRecord?.bibNumber = bibInputView.getBib()
                    // This reads genderAgeGroupSelectedIndex, not the dropdown's selectedIndex
                    // used for the request.
                    courseModel.lastSelfRegisterRecord?.genderAgeGroup = courseModel.formattedGenderAgeGroup?.get(bibInputView.genderAgeGroupSelectedIndex)?.slug
                    callback?.invoke()
                    bibInputView.hide()
                },
                { error: Exception -> showErrorMessage(error.message) }
            )
            // This runs whatever either request returned, so loading is also cleared after an
            // error.
            bibInputView.hideLoading(activity)
        })
    }
}
