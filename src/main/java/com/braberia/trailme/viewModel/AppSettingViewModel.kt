/*
 * Holds the state of the app settings screen as LiveData, seeded from shared preferences when the
 * view model is created. Sound, vibration, safety notifications and check-in frequency are
 * device-only settings, so their setters save the preference and post the value straight away.
 * Push notification, SMS and newsletter are sent to the server through Repository.updateUser
 * first. On success the preference is saved and the server's value is posted. On failure the
 * opposite of the requested value is posted and an error is shown. isLoading stays true while such
 * a request is pending.
 */
package com.braberia.trailme.viewModel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.UserModel
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.SharedPreferencesHelper.Fields
import com.braberia.trailme.helper.SharedPreferencesHelper.getBoolean
import com.braberia.trailme.helper.SharedPreferencesHelper.getString
import com.braberia.trailme.helper.SharedPreferencesHelper.saveData
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.showErrorMessage
import type.UserInput

class AppSettingViewModel : ViewModel() {

    /**
     * Each field mirrors one stored preference; postValue delivers updates to observers on the
     * main thread later, not during the call.
     */
    val emergency = MutableLiveData<Boolean>()
    val sound = MutableLiveData<Boolean>()
    val vibration = MutableLiveData<Boolean>()
    val pushNotification = MutableLiveData<Boolean>()
    /**
     * Holds an index of 0, 1 or 2 that stands for the stored strings "min", "mod" and "max".
     */
    val pushFrequency = MutableLiveData<Int>()
    val sms = MutableLiveData<Boolean>()
    val newsletter = MutableLiveData<Boolean>()

    val isLoading = MutableLiveData<Boolean>()

    init {
        emergency.postValue(getBoolean(Fields.SETTING_EMERGENCY.name))
        sound.postValue(getBoolean(Fields.SETTING_SOUND.name))
        vibration.postValue(getBoolean(Fields.SETTING_VIBRATION.name))
        pushNotification.postValue(getBoolean(Fields.SETTING_PUSH_NOTIFICATION.name))
        sms.postValue(getBoolean(Fields.SETTING_SMS_RESULT.name))
        newsletter.postValue(getBoolean(Fields.SETTING_NEWSLETTER_RESULT.name))
        // If the stored string is none of the three, for example never saved, pushFrequency is
        // never posted and observers receive nothing.
        when (getString(Fields.SETTING_CHECK_IN_FREQUENCY.name)) {
            "min" -> {
                pushFrequency.postValue(0)
            }
            "mod" -> {
                pushFrequency.postValue(1)
            }
            "max" -> {
                pushFrequency.postValue(2)
            }
        }
        isLoading.postValue(false)
    }

    fun setSound(value: Boolean) {
        saveData(Fields.SETTING_SOUND.name, value)
        sound.postValue(value)
    }

    fun setSafetyNotifications(value: Boolean) {
        saveData(Fields.SETTING_EMERGENCY.name, value)
        emergency.postValue(value)
    }

    fun setVibration(value: Boolean) {
        saveData(Fields.SETTING_VIBRATION.name, value)
        vibration.postValue(value)
    }

    fun setPushNotification(value: Boolean, viewLifecycleOwner: LifecycleOwner) {
        isLoading.postValue(true)
        val input = UserInput.builder().notification(value).build()
        // Both the success and failure branches of LiveDataHandler.go run before isLoading is
        // cleared below, so the spinner covers the whole round trip.
        Repository.updateUser(input).observeOnce(viewLifecycleOwner, Observer {
            LiveDataHandler.go<UserModel>(it, { user ->
                saveData(Fields.SETTING_PUSH_NOTIFICATION.name, value)
                // The switch shows what the server returned, while the preference stores the
                // requested value.
                pushNotification.postValue(user.notification)
            }, { exception ->
                pushNotification.postValue(!value)
                showErrorMessage(exception.message)
            })
            isLoading.postValue(false)
        })
    }

    /**
     * A value outside 0..2 saves nothing, yet it is still posted below, so the screen and the
     * stored preference can differ.
     */
    fun setPushFrequency(value: Int) {
        when (value) {
            0 -> {
                saveData(Fields.SETTING_CHECK_IN_FREQUENCY.name, "min")
            }
            1 -> {
                saveData(Fields.SETTING_CHECK_IN_FREQUENCY.name, "mod")
            }
            2 -> {
                saveData(Fields.SETTING_CHECK_IN_FREQUENCY.name, "max")
            }
        }
        pushFrequency.postValue(value)
    }

    fun setSms(value: Boolean, viewLifecycleOwner: LifecycleOwner) {
        isLoading.postValue(true)
        val input = UserInput.builder().sms(value).build()
        // Same request-and-rollback pattern as setPushNotification, applied to the sms field of
        // UserInput.
        Repository.updateUser(input).observeOnce(viewLifecycleOwner, Observer {
            LiveDataHandler.go<UserModel>(it, { user ->
                saveData(Fields.SETTING_SMS_RESULT.name, value)
                sms.postValue(user.sms)
            }, { exception ->
                sms.postValue(!value)
                showErrorMessage(exception.message)
            })
            isLoading.postValue(false)
        })
    }

    fun setNewsletter(value: Boolean, viewLifecycleOwner: LifecycleOwner) {
        isLoading.postValue(true)
        val input = UserInput.builder().newsletter(value).build()
        // Same request-and-rollback pattern, applied to the newsletter flag; on failure the
        // newsletter switch reverts to !value.
        Repository.updateUser(input).observeOnce(viewLifecycleOwner, Observer {
            LiveDataHandler.go<UserModel>(it, { user ->
                saveData(Fields.SETTING_NEWSLETTER_RESULT.name, value)
                newsletter.postValue(user.newsletter)
            }, { exception ->
                newsletter.postValue(!value)
                showErrorMessage(exception.message)
            })
            isLoading.postValue(false)
        })
    }
}
