package com.braberia.trailme.data.restful

import com.braberia.trailme.data.appsync.exception.NetworkIsNotAvailable
import com.braberia.trailme.data.appsync.exception.RefreshTokenNotAvailableException
import com.braberia.trailme.data.appsync.exception.RefreshTokenNotFoundException
import com.braberia.trailme.helper.LiveDataResult
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * Answers the one refresh in flight: the renewed tokens are stored and posted to every waiting
 * caller, and the next refresh may start.
 */
class RefreshTokenCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        finish(LiveDataResult(null, NetworkIsNotAvailable()))
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val json = JSONObject(response.body?.string() ?: throw RefreshTokenNotAvailableException())
            if (json.optBoolean("success")) {
                finish(LiveDataResult(storeTokens(json.getJSONObject("response")), null))
            } else {
                val error = when (json.getJSONObject("error").getString("code")) {
                    "E00016" -> RefreshTokenNotFoundException()
                    else -> RefreshTokenNotAvailableException()
                }
                finish(LiveDataResult(null, error))
            }
        } catch (e: Exception) {
            finish(LiveDataResult(null, e))
        }
    }

    private fun finish(result: LiveDataResult<com.braberia.trailme.helper.AppsyncTokenResult>) {
        HttpRequester.isRefreshing = false
        HttpRequester.refreshTokenLiveData.postValue(result)
    }
}
