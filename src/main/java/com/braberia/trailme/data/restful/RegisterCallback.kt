package com.braberia.trailme.data.restful

import androidx.lifecycle.MutableLiveData
import com.braberia.trailme.data.appsync.exception.EmailNotValidException
import com.braberia.trailme.data.appsync.exception.MissingRequiredFieldException
import com.braberia.trailme.data.appsync.exception.NicknameIsNotValidException
import com.braberia.trailme.data.appsync.exception.PasswordNotValidException
import com.braberia.trailme.data.appsync.exception.RegisterNotAvailableException
import com.braberia.trailme.data.appsync.exception.UserAlreadyExistException
import com.braberia.trailme.helper.LiveDataResult
import okhttp3.Call
import org.json.JSONObject

/**
 * Answers a sign-up: true once the account is made; each error code becomes the exception the
 * sign-up form shows.
 */
class RegisterCallback(private val liveData: MutableLiveData<LiveDataResult<Boolean>>) : ApiCallback<Boolean>() {
    override fun post(result: LiveDataResult<Boolean>) = liveData.postValue(result)

    override fun success(json: JSONObject) = true

    override fun error(code: String, call: Call) = when (code) {
        "E00019" -> UserAlreadyExistException()
        "E00036" -> NicknameIsNotValidException()
        "E00020" -> EmailNotValidException()
        "E00022" -> PasswordNotValidException()
        "E00002", "E00021" -> MissingRequiredFieldException()
        else -> RegisterNotAvailableException()
    }
}
