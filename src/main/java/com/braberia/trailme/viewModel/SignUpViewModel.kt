/*
 * Collects sign-up form input and returns its outcome as LiveData of LiveDataResult. signUp first
 * checks the email and password pairs. It then either registers straight away, or uploads the
 * selected bitmap and chains the registration onto the upload result through switchMap.
 * updateUserProfilePicture takes the same upload-then-submit path but sends only a profile picture
 * update. Validation failures and upload errors arrive as a result with a null value and the
 * exception.
 */
package com.braberia.trailme.viewModel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.exception.EmailAndConfirmEmailNotSameException
import com.braberia.trailme.data.appsync.exception.PasswordAndConfirmPasswordNotSameException
import com.braberia.trailme.data.appsync.model.UserModel
import com.braberia.trailme.helper.LiveDataResult
import type.UserInput

class SignUpViewModel : ViewModel() {
    var nickname: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var confirmEmail: String? = null
    var password: String? = null
    var confrimPassword: String? = null
    var selectedBitmap: Bitmap? = null
    /**
     * When this is non-null, it is treated as the URL of an image that was already uploaded, and
     * the bitmap is not uploaded again.
     */
    var uploadedLink: String? = null

    fun signUp(): LiveData<LiveDataResult<Boolean>> {
        if (confirmEmail != email) {
            val result: MutableLiveData<LiveDataResult<Boolean>> = MutableLiveData()
            // postValue delivers the value on the main thread later, so an observer attached to
            // the returned LiveData still receives the error.
            result.postValue(LiveDataResult(null, EmailAndConfirmEmailNotSameException()))
            return result
        }

        if (password != confrimPassword) {
            val result: MutableLiveData<LiveDataResult<Boolean>> = MutableLiveData()
            result.postValue(LiveDataResult(null, PasswordAndConfirmPasswordNotSameException()))
            return result
        }

        // if no image selected or imaged already uploaded,
        // then proceed to upload detail
        if (selectedBitmap == null || uploadedLink != null) {
            return uploadDetail(uploadedLink)
        }

        // proceed to upload image first
        return selectedBitmap!!.let {
            // The registration LiveData is created only when the upload emits its result. Nothing
            // after that runs until the returned LiveData is observed.
            Transformations.switchMap(Repository.uploadImage(it)) callback@{ result ->
                if (result.error != null) {
                    val output: MutableLiveData<LiveDataResult<Boolean>> =
                        MutableLiveData()
                    output.postValue(LiveDataResult(null, result.error))
                    return@callback output
                }

                // The upload's success value becomes the icon URL sent with the registration.
                uploadDetail(result.success)
            }
        }
    }

    private fun uploadDetail(iconUrl: String?): LiveData<LiveDataResult<Boolean>> {
        // nickname, firstName, lastName, email and password must all be set; if any is null, !!
        // throws. The password is trimmed as well, so leading and trailing spaces are dropped
        // before it is sent.
        val name = nickname!!.trim()
        val first = firstName!!.trim()
        val last = lastName!!.trim()
        val email = email!!.trim()
        val password = password!!.trim()
        val imageUrl = iconUrl?.trim()
        return Repository.registerUser(
            name,
            first,
            last,
            email,
            password,
            imageUrl
        )
    }

    fun updateUserProfilePicture(): LiveData<LiveDataResult<UserModel>> {
        // Uses the same rule as signUp for choosing between direct submit and upload first, but
        // performs no confirmation checks.
        if (selectedBitmap == null || uploadedLink != null) {
            return uploadUserPicture(uploadedLink)
        } else {
            return selectedBitmap!!.let {
                Transformations.switchMap(com.braberia.trailme.data.Repository.uploadImage(it)) { result ->
                    if (result.error != null) {
                        val output: MutableLiveData<LiveDataResult<UserModel>> =
                            MutableLiveData()
                        output.postValue(LiveDataResult(null, result.error))
                        return@switchMap output
                    }

                    uploadUserPicture(result.success)
                }
            }
        }
    }

    /**
     * Only the profile picture is set on the input. iconUrl is null when no bitmap was selected
     * and nothing was uploaded before.
     */
    private fun uploadUserPicture(iconUrl: String?): LiveData<LiveDataResult<UserModel>> {
        val input = UserInput.builder()
            .profilePicture(iconUrl)
            .build()

        return Repository.updateUser(input)
    }
}
