package com.braberia.trailme.data.restful

import androidx.lifecycle.MutableLiveData
import com.braberia.trailme.data.appsync.exception.EmailNotRegisteredException
import com.braberia.trailme.data.appsync.exception.NetworkIsNotAvailable
import com.braberia.trailme.data.appsync.exception.ResendEmailNotAvailableException
import com.braberia.trailme.helper.LiveDataResult
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * Answers a request to mail the verification link again.
 */
class ResendEmailVerifyCallback(private val liveData: MutableLiveData<LiveDataResult<Boolean>>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        liveData.postValue(LiveDataResult(null, NetworkIsNotAvailable()))
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val json = JSONObject(response.body?.string() ?: throw ResendEmailNotAvailableException())
            if (json.optBoolean("success")) {
                liveData.postValue(LiveDataResult(true, null))
            } else {
                val error = when (json.getJSONObject("error").getString("code")) {
                    "E00024" -> EmailNotRegisteredException()
                    else -> ResendEmailNotAvailableException()
                }
                liveData.postValue(LiveDataResult(null, error))
            }
        } catch (e: Exception) {
            liveData.postValue(LiveDataResult(null, e))
        }
    }
}
