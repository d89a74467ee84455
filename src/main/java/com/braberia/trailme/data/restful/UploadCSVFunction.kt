package com.braberia.trailme.data.restful

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import com.braberia.trailme.data.appsync.exception.ServerErrorException
import com.braberia.trailme.data.appsync.model.PresignedUrlModel
import com.braberia.trailme.helper.LiveDataResult

/**
 * Uploads a race's detection log (CSV) to the presigned URL; posts the file key.
 */
class UploadCSVFunction(private val bytes: ByteArray) :
    Function<LiveDataResult<PresignedUrlModel>, LiveData<LiveDataResult<String>>> {
    override fun apply(input: LiveDataResult<PresignedUrlModel>): LiveData<LiveDataResult<String>> {
        return uploadToPresignedUrl(input, bytes, "text/csv", ServerErrorException()) { it.fileKey }
    }
}
