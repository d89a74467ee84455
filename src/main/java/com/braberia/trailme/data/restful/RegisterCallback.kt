package com.braberia.trailme.data.restful

import androidx.lifecycle.MutableLiveData
import com.braberia.trailme.data.appsync.exception.EmailNotValidException
import com.braberia.trailme.data.appsync.exception.MissingRequiredFieldException
import com.braberia.trailme.data.appsync.exception.NetworkIsNotAvailable
import com.braberia.trailme.data.appsync.exception.NicknameIsNotValidException
import com.braberia.trailme.data.appsync.exception.PasswordNotValidException
import com.braberia.trailme.data.appsync.exception.RegisterNotAvailableException
import com.braberia.trailme.data.appsync.exception.UserAlreadyExistException
import com.braberia.trailme.helper.LiveDataResult
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * Answers a sign-up: true once the account is made; each error code becomes the exception the
 * sign-up form shows.
 */
class RegisterCallback(private val liveData: MutableLiveData<LiveDataResult<Boolean>>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        liveData.postValue(LiveDataResult(null, NetworkIsNotAvailable()))
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val json = JSONObject(response.body?.string() ?: throw RegisterNotAvailableException())
            if (json.optBoolean("success")) {
                liveData.postValue(LiveDataResult(true, null))
            } else {
                val error = when (json.getJSONObject("error").getString("code")) {
                    "E00019" -> UserAlreadyExistException()
                    "E00036" -> NicknameIsNotValidException()
                    "E00020" -> EmailNotValidException()
                    "E00022" -> PasswordNotValidException()
                    "E00002", "E00021" -> MissingRequiredFieldException()
                    else -> RegisterNotAvailableException()
                }
                liveData.postValue(LiveDataResult(null, error))
            }
        } catch (e: Exception) {
            liveData.postValue(LiveDataResult(null, e))
        }
    }
}
