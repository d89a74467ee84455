package com.braberia.trailme.data.restful

import androidx.lifecycle.MutableLiveData
import com.braberia.trailme.data.appsync.exception.EmailNotVerifiedException
import com.braberia.trailme.data.appsync.exception.LoginIncorrectUsernamePasswordException
import com.braberia.trailme.data.appsync.exception.LoginMissingInputException
import com.braberia.trailme.data.appsync.exception.LoginNotAvailableException
import com.braberia.trailme.helper.AppsyncTokenResult
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.helper.SharedPreferencesHelper
import okhttp3.Call
import org.json.JSONObject

/**
 * Answers a login: on success the tokens and the user id are stored for the AppSync client and the
 * user refresh, then posted; each error code becomes the exception the login screen shows.
 */
class LoginCallback(private val liveData: MutableLiveData<LiveDataResult<AppsyncTokenResult>>) : ApiCallback<AppsyncTokenResult>() {
    override fun post(result: LiveDataResult<AppsyncTokenResult>) = liveData.postValue(result)

    override fun success(json: JSONObject) = storeTokens(json.getJSONObject("response"))

    override fun error(code: String, call: Call) = when (code) {
        "E00014" -> EmailNotVerifiedException(call.request().formValue("email"))
        "E00015" -> LoginIncorrectUsernamePasswordException()
        "E00002", "E00021" -> LoginMissingInputException()
        else -> LoginNotAvailableException()
    }
}

/**
 * Saves the tokens and user id of a token answer, which the AppSync client and the user refresh
 * read back from SharedPreferencesHelper.
 */
internal fun storeTokens(response: JSONObject): AppsyncTokenResult {
    val result = AppsyncTokenResult(
        response.getString("appsyncToken"),
        response.getString("refreshToken"),
        response.getString("userId")
    )
    SharedPreferencesHelper.saveData(SharedPreferencesHelper.Fields.APPSYNC_TOKEN.name, result.appsyncToken)
    SharedPreferencesHelper.saveData(SharedPreferencesHelper.Fields.REFRESH_TOKEN.name, result.refreshToken)
    SharedPreferencesHelper.saveData(SharedPreferencesHelper.Fields.USER_ID.name, result.userId)
    return result
}

/**
 * The value of one field of a request's form body, or "" without one.
 */
internal fun okhttp3.Request.formValue(name: String): String {
    val form = body as? okhttp3.FormBody ?: return ""
    for (i in 0 until form.size) {
        if (form.name(i) == name) return form.value(i)
    }
    return ""
}
