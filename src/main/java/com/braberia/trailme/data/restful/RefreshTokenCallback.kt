package com.braberia.trailme.data.restful

import com.braberia.trailme.data.appsync.exception.RefreshTokenNotAvailableException
import com.braberia.trailme.data.appsync.exception.RefreshTokenNotFoundException
import com.braberia.trailme.helper.AppsyncTokenResult
import com.braberia.trailme.helper.LiveDataResult
import okhttp3.Call
import org.json.JSONObject

/**
 * Answers the one refresh in flight: the renewed tokens are stored and posted to every waiting
 * caller, and the next refresh may start.
 */
class RefreshTokenCallback : ApiCallback<AppsyncTokenResult>() {
    override fun post(result: LiveDataResult<AppsyncTokenResult>) {
        HttpRequester.isRefreshing = false
        HttpRequester.refreshTokenLiveData.postValue(result)
    }

    override fun success(json: JSONObject) = storeTokens(json.getJSONObject("response"))

    override fun error(code: String, call: Call) = when (code) {
        "E00016" -> RefreshTokenNotFoundException()
        else -> RefreshTokenNotAvailableException()
    }
}
