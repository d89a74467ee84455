/*
 * Holds the registration form fields and fills them from the repository's logged-in user, both
 * when the view model is created and whenever reset is called. If no user is logged in, every
 * field becomes null.
 */
package com.braberia.trailme.viewModel

import androidx.lifecycle.ViewModel
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.UserModel
import java.util.Date

class RegisterViewModel : ViewModel() {
    var experienceLevel: String? = null
    var birthday: Date? = null
    var gender: String? = null
    var genderAgeGroup: String? = null
    var nationality: String? = null
    var mobileNumberCallingCode: String? = null
    var mobileNumber: String? = null
    var emergencyContactCallingCode: String? = null
    var emergencyNumber: String? = null

    init {
        reset()
    }

    /**
     * Overwrites any edits the screen has made. The gender is lowercased, so "Male" is stored as
     * "male".
     */
    fun reset() {
        experienceLevel = Repository.loggedInUser
            ?.experienceLevel
        birthday = Repository.loggedInUser
            ?.birthday
        gender = Repository.loggedInUser
            ?.gender
            ?.toLowerCase()
        nationality = Repository.loggedInUser
            ?.nationality
        mobileNumberCallingCode = Repository.loggedInUser
            ?.mobileNumberCallingCode
        mobileNumber = Repository.loggedInUser
            ?.mobileNumber
        emergencyContactCallingCode = Repository.loggedInUser
            ?.emergencyContactCallingCode
        // The emergency number comes from the user's emergencyContact field.
        emergencyNumber = Repository.loggedInUser
            ?.emergencyContact
        // The user model has no value for genderAgeGroup, so it is always cleared here.
        genderAgeGroup = null
    }
}
