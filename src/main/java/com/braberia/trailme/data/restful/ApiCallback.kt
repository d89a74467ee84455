package com.braberia.trailme.data.restful

import com.braberia.trailme.data.appsync.exception.NetworkIsNotAvailable
import com.braberia.trailme.helper.LiveDataResult
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * Answers a REST call: {"success": true, ...} gives what success makes of the answer, and
 * {"success": false, "error": {"code": ...}} the exception error makes of the code; no answer is
 * NetworkIsNotAvailable, an empty body error(""). Every result goes to post.
 */
abstract class ApiCallback<T> : Callback {
    abstract fun post(result: LiveDataResult<T>)

    abstract fun success(json: JSONObject): T

    abstract fun error(code: String, call: Call): Exception

    override fun onFailure(call: Call, e: IOException) {
        post(LiveDataResult(null, NetworkIsNotAvailable()))
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val json = JSONObject(response.body?.string()?.takeIf { it.isNotEmpty() } ?: throw error("", call))
            if (json.optBoolean("success")) {
                post(LiveDataResult(success(json), null))
            } else {
                post(LiveDataResult(null, error(json.getJSONObject("error").getString("code"), call)))
            }
        } catch (e: Exception) {
            post(LiveDataResult(null, e))
        }
    }
}
