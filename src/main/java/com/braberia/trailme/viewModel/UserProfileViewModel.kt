/*
 * Holds the editable profile form and submits it as one user update, uploading a newly selected
 * bitmap first when needed. updateUserProfile chooses between a direct submit and
 * upload-then-submit. uploadDetail copies the fields into a UserInput, converting the birthday to
 * an ISO date-time string, and hands it to Repository.updateUser. Upload errors arrive as a result
 * with a null value and the error.
 */
package com.braberia.trailme.viewModel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.UserModel
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.LiveDataResult
import type.UserInput
import java.util.Date

class UserProfileViewModel : ViewModel() {
    var firstName: String? = null
    var lastName: String? = null
    var gender: String? = null
    var nationality: String? = null
    var expLevel: String? = null
    var mobileCallingCode: String? = null
    var mobile: String? = null
    var emergencyCallingCode: String? = null
    var emergency: String? = null
    var selectedBitmap: Bitmap? = null
    var uploadedLink: String? = null
    var birthday: Date? = null

    fun updateUserProfile(): LiveData<LiveDataResult<UserModel>> {
        // Skips the upload when no bitmap is selected or a link already exists; uploadedLink,
        // possibly null, is sent as the picture.
        if (selectedBitmap == null || uploadedLink != null) {
            return uploadDetail(uploadedLink)
        }

        return selectedBitmap!!.let {
            Transformations.switchMap(Repository.uploadImage(it)) { result ->
                if (result.error != null) {
                    val ret: MutableLiveData<LiveDataResult<UserModel>> = MutableLiveData()
                    ret.postValue(LiveDataResult(null, result.error))
                    return@switchMap ret
                }

                // The uploaded image URL becomes the profile picture in the update.
                uploadDetail(result.success)
            }
        }
    }

    private fun uploadDetail(iconUrl: String?): LiveData<LiveDataResult<UserModel>> {
        // Field values, including nulls, are passed to the builder unchanged.
        val uBuilder =
            UserInput.builder().firstName(firstName)
                .lastName(lastName)
                .gender(gender)
                .nationality(nationality)
                .mobileNumberCallingCode(mobileCallingCode)
                .mobileNumber(mobile)
                .emergencyContactCallingCode(emergencyCallingCode)
                .emergencyContact(emergency)

        // Date.time gives epoch milliseconds, which the helper converts to an ISO string; a null
        // birthday stays null.
        val dob = birthday?.let { DateTimeFormatHelper.longToISODateTimeString(it.time) }
        val input = uBuilder
            .birthday(dob)
            .profilePicture(iconUrl)
            .experienceLevel(expLevel)
            .nationality(nationality)
            .build()

        return Repository.updateUser(input)
    }

}
