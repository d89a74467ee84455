/*
 * Sends the app's REST calls over OkHttp and reports each outcome as a LiveData holding a
 * LiveDataResult, which carries either a value or an exception. Most public calls build a form or
 * GET request, enqueue it on a fresh client through FirebasePerfOkHttpClient, and return a
 * MutableLiveData at once. The callback fills that LiveData later with postValue, because OkHttp
 * callbacks run off the main thread. Token refresh is the one piece of shared state: a lock and
 * the isRefreshing flag make concurrent callers share one request and one LiveData. Uploads run in
 * two steps, switching from a presigned-URL LiveData to an upload function.
 */
package com.braberia.trailme.data.restful

import android.graphics.Bitmap
import android.os.Build
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.braberia.trailme.R
import com.braberia.trailme.TrailMeApplication
import com.braberia.trailme.data.appsync.exception.CheckVersionNotAvailableException
import com.braberia.trailme.data.appsync.exception.EmailNotRegisteredException
import com.braberia.trailme.data.appsync.exception.NetworkIsNotAvailable
import com.braberia.trailme.data.appsync.exception.PreSignURLNotAvailableException
import com.braberia.trailme.data.appsync.exception.ServerErrorException
import com.braberia.trailme.data.appsync.exception.ServiceUnderMaintenanceException
import com.braberia.trailme.data.appsync.model.PresignedUrlModel
import com.braberia.trailme.data.database.entity.RegisterEntity
import com.braberia.trailme.helper.AppsyncTokenResult
import com.braberia.trailme.helper.CSVHelper
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.VersionResult

import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

object HttpRequester {
    // The API base is a setting (res/values/config.xml).
    private val API_BASE = TrailMeApplication.applicationContext.getString(R.string.api_base_url)
    /**
     * Endpoint strings are built once, when the object is first touched, from the configured base.
     * The application context must already be set at that point.
     */
    val VERSION_API = "$API_BASE/version"
    val LOGIN_API = "$API_BASE/auth/login"
    val REFRESH_TOKEN_API = "$API_BASE/auth/refresh-token"
    val REGISTER_API = "$API_BASE/auth/register"
    val PRESIGNL_API = "$API_BASE/auth/presigned-url"
    val PRESIGNL_LOG_API = "$API_BASE/auth/presigned-log-url"
    val RESEND_EMAIL_API = "$API_BASE/auth/resend-email"
    val FORGOT_PASSWORD_API = "$API_BASE/auth/forgot-password"
    /**
     * In seconds. It is used for the connect, read, write and whole-call timeouts, so the call
     * timeout caps every request made here at 10 s overall.
     */
    val TIMEOUT = 10L

    /**
     * Guards the check-and-set of isRefreshing together with the swap of refreshTokenLiveData in
     * refreshToken.
     */
    private val refreshTokenLock = ReentrantLock()
    internal var isRefreshing = false
    /**
     * Replaced by a new instance each time a refresh actually starts, so an observer of an earlier
     * instance does not see later refreshes.
     */
    internal var refreshTokenLiveData: MutableLiveData<LiveDataResult<AppsyncTokenResult>> = MutableLiveData()
    /**
     * The getter builds a new OkHttpClient on every access, so each call gets its own client with
     * the same timeouts.
     */
    val newHttpClient: OkHttpClient
        get() {
            return OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .callTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build()
        }

    /**
     * Fetches the version and maintenance document and posts either a VersionResult or an
     * exception. The HTTP status is not checked: any body is parsed as JSON, and a missing key
     * raises a JSONException that the catch below posts as the error.
     */
    fun checkVersion(): LiveData<LiveDataResult<VersionResult>> {
        val liveData = MutableLiveData<LiveDataResult<VersionResult>>()
        val request = Request.Builder()
                .url(VERSION_API)
                .build()
        val call = this.newHttpClient.newCall(request)
        val callback = object: Callback {
            // Any IOException, a timeout included, is reported as NetworkIsNotAvailable, and the
            // original exception is dropped.
            override fun onFailure(call: Call, e: IOException) {
                val result = LiveDataResult(null as VersionResult?, NetworkIsNotAvailable())
                liveData.postValue(result)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseJsonString = response.body?.string()
                    if (responseJsonString != null) {
                        val jsonObject = JSONObject(responseJsonString)
                        val versionObject = jsonObject.getJSONObject("version").getJSONObject("android")
                        val download = versionObject.getString("download")
                        val latestVersions = versionObject.getJSONArray("latest_versions")
                        val allowedVersions = versionObject.getJSONArray("allowed_versions")
                        // Both flags start true and are cleared only when the current version is
                        // found, so an empty array leaves its flag true. For example,
                        // latest_versions ["1.0.128"] with allowed_versions ["1.0.127","1.0.128"]
                        // gives hasUpdate true and forceUpdate false.
                        var minimum = true
                        var unavailable = true
                        // "1.0.127" is this build's version name
                        for (i in 0 until latestVersions.length()) {
                            if (latestVersions.getString(i)  == "1.0.127") {
                                minimum = false
                                break
                            }
                        }
                        for (i in 0 until allowedVersions.length()) {
                            if (allowedVersions.getString(i).equals("1.0.127")) {
                                unavailable = false
                                break
                            }
                        }
                        // Maintenance is checked after the version arrays. When isMaintain is true
                        // the version result is discarded, and the observer gets the thrown
                        // exception, which carries the start and end times.
                        val maintenanceObject = jsonObject.getJSONObject("maintenance")
                        val isMaintain = maintenanceObject.getBoolean("isMaintain")
                        if (isMaintain) {
                            // If stringToDateTime returns null, !! throws, and the catch posts
                            // that exception instead of the maintenance one.
                            val startTime = DateTimeFormatHelper.stringToDateTime(maintenanceObject.getString("startTime"))!!
                            val endTime = DateTimeFormatHelper.stringToDateTime(maintenanceObject.getString("endTime"))!!
                            throw ServiceUnderMaintenanceException(startTime = startTime, endTime = endTime)
                        } else {
                            val versionResult = VersionResult(
                                hasUpdate = minimum,
                                forceUpdate = unavailable,
                                downloadLink = download
                            )
                            liveData.postValue(LiveDataResult(versionResult, null))
                        }
                    } else {
                        // A reply with no body reaches the catch as
                        // CheckVersionNotAvailableException.
                        throw CheckVersionNotAvailableException()
                    }
                } catch (e: Exception) {
                    // Every failure inside onResponse ends here, the deliberate maintenance
                    // exception included, and is posted with a null value.
                    liveData.postValue(LiveDataResult(null, e))
                }
            }
        }
        // The Firebase Performance wrapper enqueues the call and records it as a traced network
        // request. The LiveData is returned right away and filled later.
        FirebasePerfOkHttpClient.enqueue(call, callback)
        return liveData
    }

    /**
     * Posts the email and password as a form. Parsing the reply and filling liveData are left to
     * LoginCallback.
     */
    fun login(identifier: String, password: String): LiveData<LiveDataResult<AppsyncTokenResult>> {
        val liveData = MutableLiveData<LiveDataResult<AppsyncTokenResult>>()
        val formBody = FormBody.Builder()
            .add("email", identifier)
            .add("password", password)
            .add("platform", "RacerApp")
            .build()
        val request = Request.Builder()
            .url(LOGIN_API)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .post(formBody)
            .build()
        val call = this.newHttpClient.newCall(request)
        FirebasePerfOkHttpClient.enqueue(call, LoginCallback(liveData))
        return liveData
    }

    /**
     * Starts a token refresh only if none is in flight. The refresh token is read from shared
     * preferences and must be present, or !! throws. While isRefreshing stays true, later calls
     * send nothing and return the same refreshTokenLiveData, so concurrent callers all observe one
     * result. Clearing the flag is up to code outside this method.
     */
    fun refreshToken(): LiveData<LiveDataResult<AppsyncTokenResult>> {
        refreshTokenLock.lock()
        if (!isRefreshing) {
            Log.d("Jack", "refresh")
            isRefreshing = true
            refreshTokenLiveData = MutableLiveData<LiveDataResult<AppsyncTokenResult>>()
            val formBody = FormBody.Builder().add("refresh_token", SharedPreferencesHelper.getString(SharedPreferencesHelper.Fields.REFRESH_TOKEN.name)!!)
                .build()
            val request = Request.Builder()
                .url(REFRESH_TOKEN_API)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .post(formBody)
                .build()
            val call = this.newHttpClient.newCall(request)
            FirebasePerfOkHttpClient.enqueue(call, RefreshTokenCallback())
        }
        refreshTokenLock.unlock()
        return refreshTokenLiveData
    }

    /**
     * Sends the registration form and leaves the reply to RegisterCallback. The device fields come
     * from Build: brand "google" and model "Pixel 5", for example, become mobileHW "GOOGLE PIXEL
     * 5".
     */
    fun register(
        nickname: String,
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        profilePicture: String?
    ): LiveData<LiveDataResult<Boolean>> {
        val liveData = MutableLiveData<LiveDataResult<Boolean>>()
        val builder = FormBody.Builder()
            .add("nickname", nickname)
            .add("firstName", firstName)
            .add("lastName", lastName)
            .add("email", email)
            .add("password", password)
            .add("mobileHW", "${Build.BRAND} ${Build.MODEL}".toUpperCase())
            .add("mobileOS", "Android ${Build.VERSION.RELEASE}")
            .add("trailMeRole", "AppUser")
        // The profilePicture field is sent only when a value is given; null leaves the key out
        // entirely.
        profilePicture?.let {
            builder.add("profilePicture", it)
        }
        val formBody = builder.build()
        val request = Request.Builder()
            .url(REGISTER_API)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .post(formBody)
            .build()
        val call = this.newHttpClient.newCall(request)
        FirebasePerfOkHttpClient.enqueue(call, RegisterCallback(liveData))
        return liveData
    }

    /**
     * Used by both presign calls. It posts the form to the given endpoint, expects a body like
     * {"response":{"url":...,"fileKey":...}}, and turns it into a PresignedUrlModel. Bad JSON or
     * missing keys post the parse exception, and a missing body posts
     * PreSignURLNotAvailableException.
     */
    private fun _getPresignUrl(requestBody: FormBody, url: String): LiveData<LiveDataResult<PresignedUrlModel>> {
        val liveData = MutableLiveData<LiveDataResult<PresignedUrlModel>>()
        val request = Request.Builder()
            .url(url)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .post(requestBody)
            .build()
        val call = HttpRequester.newHttpClient.newCall(request)
        FirebasePerfOkHttpClient.enqueue(call, object: Callback {
            override fun onResponse(call: Call, response: Response) {
                try {
                    val jsonString = response.body?.string()
                    if (jsonString != null) {
                        val responseJson = JSONObject(jsonString).getJSONObject("response")
                        val result = PresignedUrlModel(responseJson.getString("url"), responseJson.getString("fileKey"))
                        liveData.postValue(LiveDataResult(result, null))
                    } else {
                        throw PreSignURLNotAvailableException()
                    }
                } catch (e: Exception) {
                    liveData.postValue(LiveDataResult(null, e))
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                liveData.postValue(LiveDataResult(null, NetworkIsNotAvailable()))
            }
        })
        return liveData
    }

    /**
     * Requests a presigned URL for a jpg of type ProfilePictures. The userId field carries the
     * current epoch milliseconds, so each call sends a different value.
     */
    fun getPresignUrl(): LiveData<LiveDataResult<PresignedUrlModel>> {
        val requestBody = FormBody.Builder()
                .add("userId", System.currentTimeMillis().toString())
                .add("type", "ProfilePictures")
                .add("extension", "jpg")
                .build()
        return _getPresignUrl(requestBody, PRESIGNL_API)
    }

    /**
     * Requests a presigned URL for a detection log, keyed by course, register and file name.
     */
    fun getLogPresignUrl(courseId: String, registerId: String, fileName: String): LiveData<LiveDataResult<PresignedUrlModel>> {
        val requestBody = FormBody.Builder()
            .add("courseId", courseId)
            .add("registerId", registerId)
            .add("type", "detection_log")
            .add("fileName", fileName)
            .build()
        return _getPresignUrl(requestBody, PRESIGNL_LOG_API)
    }

    /**
     * The presign request starts at once. UploadImageFunction runs on each value that LiveData
     * posts, error results included, and the LiveData it returns becomes the output. switchMap
     * forwards values only while the returned LiveData is observed.
     */
    fun uploadImage(bitmap: Bitmap): LiveData<LiveDataResult<String>> {
        return Transformations.switchMap(HttpRequester.getPresignUrl(), UploadImageFunction(bitmap))
    }

    /**
     * The CSV file is read fully into memory on the calling thread before any request is made, and
     * csvFileName must be non-null or !! throws. The bytes go to UploadCSVFunction once the log
     * presign result arrives.
     */
    fun uploadCSV(register: RegisterEntity): LiveData<LiveDataResult<String>> {
        val byteArray = CSVHelper.getCSVFile(register.csvFileName!!).readBytes()
        return Transformations.switchMap(getLogPresignUrl(register.courseId, register._id, register.csvFileName), UploadCSVFunction(byteArray))
    }

    /**
     * Posts the email to the resend endpoint; ResendEmailVerifyCallback fills the result.
     */
    fun resendEmailVerify(email: String): LiveData<LiveDataResult<Boolean>> {
        val liveData = MutableLiveData<LiveDataResult<Boolean>>()
        val formBody = FormBody.Builder()
            .add("email", email)
            .build()
        val request = Request.Builder()
            .url(HttpRequester.RESEND_EMAIL_API)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .post(formBody)
            .build()
        val call = this.newHttpClient.newCall(request)
        FirebasePerfOkHttpClient.enqueue(call, ResendEmailVerifyCallback(liveData))
        return liveData
    }

    /**
     * Posts the email and reports true only when the reply's success flag is true. As in
     * checkVersion, the HTTP status is ignored and only the JSON decides the outcome.
     */
    fun forgotPassword(email: String): LiveData<LiveDataResult<Boolean>> {
        val liveData = MutableLiveData<LiveDataResult<Boolean>>()
        val formBody = FormBody.Builder()
            .add("email", email)
            .build()
        val request = Request.Builder()
            .url(FORGOT_PASSWORD_API)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .post(formBody)
            .build()
        val call = this.newHttpClient.newCall(request)
        FirebasePerfOkHttpClient.enqueue(call, object: Callback {
            override fun onResponse(call: Call, response: Response) {
                try {
                    val jsonString = response.body?.string()
                    if (jsonString != null) {
                        val responseJson = JSONObject(jsonString)
                        val success = responseJson.getBoolean("success")
                        if (success) {
                            liveData.postValue(LiveDataResult(true, null))
                        } else {
                            // The error code picks the exception: "E00024" becomes
                            // EmailNotRegisteredException, and any other code becomes
                            // ServerErrorException. A reply with success false but no error object
                            // throws a JSONException, which the catch posts.
                            val errorCode = responseJson.getJSONObject("error").getString("code")
                            when (errorCode) {
                                "E00024" -> liveData.postValue(LiveDataResult(null, EmailNotRegisteredException()))
                                else -> liveData.postValue(LiveDataResult(null, ServerErrorException()))
                            }
                        }
                    } else {
                        // A missing body is posted as a plain Exception, not one of the typed
                        // exceptions.
                        liveData.postValue(LiveDataResult(null, Exception("Forgot password not available")))
                    }
                } catch (e: Exception) {
                    liveData.postValue(LiveDataResult(null, e))
                }
            }

            // Transport failures such as timeouts or no connection are reported as
            // NetworkIsNotAvailable, and the IOException itself is dropped.
            override fun onFailure(call: Call, e: IOException) {
                liveData.postValue(LiveDataResult(null, NetworkIsNotAvailable()))
            }
        })
        return liveData
    }
}
