package com.braberia.trailme.data.restful

import android.graphics.Bitmap
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.braberia.trailme.data.appsync.exception.NetworkIsNotAvailable
import com.braberia.trailme.data.appsync.exception.UploadImageFailException
import com.braberia.trailme.data.appsync.model.PresignedUrlModel
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.braberia.trailme.helper.LiveDataResult
import java.io.ByteArrayOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Uploads a picture as JPEG to the presigned URL; posts the picture's address, which is the URL
 * without its query.
 */
class UploadImageFunction(private val bitmap: Bitmap) :
    Function<LiveDataResult<PresignedUrlModel>, LiveData<LiveDataResult<String>>> {
    override fun apply(input: LiveDataResult<PresignedUrlModel>): LiveData<LiveDataResult<String>> {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        return uploadToPresignedUrl(input, stream.toByteArray(), "image/jpeg", UploadImageFailException()) {
            it.url.substringBefore('?')
        }
    }
}

/**
 * PUTs the bytes to the presigned URL of a presign result; posts what success gives of it, or the
 * presign's own error.
 */
internal fun uploadToPresignedUrl(
    presigned: LiveDataResult<PresignedUrlModel>,
    bytes: ByteArray,
    contentType: String,
    failure: Exception,
    success: (PresignedUrlModel) -> String
): LiveData<LiveDataResult<String>> {
    val liveData = MutableLiveData<LiveDataResult<String>>()
    val target = presigned.success
    if (presigned.error != null || target == null) {
        liveData.postValue(LiveDataResult(null, presigned.error ?: failure))
        return liveData
    }
    val request = Request.Builder()
        .url(target.url)
        .put(bytes.toRequestBody(contentType.toMediaType()))
        .build()
    FirebasePerfOkHttpClient.enqueue(HttpRequester.newHttpClient.newCall(request), object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            liveData.postValue(LiveDataResult(null, NetworkIsNotAvailable()))
        }

        override fun onResponse(call: Call, response: Response) {
            response.close()
            liveData.postValue(if (response.isSuccessful) LiveDataResult(success(target), null) else LiveDataResult(null, failure))
        }
    })
    return liveData
}
