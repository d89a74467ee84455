package com.braberia.trailme.data.restful

import androidx.lifecycle.MutableLiveData
import com.braberia.trailme.data.appsync.exception.EmailNotRegisteredException
import com.braberia.trailme.data.appsync.exception.ResendEmailNotAvailableException
import com.braberia.trailme.helper.LiveDataResult
import okhttp3.Call
import org.json.JSONObject

/**
 * Answers a request to mail the verification link again.
 */
class ResendEmailVerifyCallback(private val liveData: MutableLiveData<LiveDataResult<Boolean>>) : ApiCallback<Boolean>() {
    override fun post(result: LiveDataResult<Boolean>) = liveData.postValue(result)

    override fun success(json: JSONObject) = true

    override fun error(code: String, call: Call) = when (code) {
        "E00024" -> EmailNotRegisteredException()
        else -> ResendEmailNotAvailableException()
    }
}
