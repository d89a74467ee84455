/*
 * Looks up a PDF URL for the given brand and posts the response's appDevicePDFURL string as the
 * result, without any conversion.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.GetAppDevicePDFURLQuery
import com.braberia.trailme.helper.LiveDataResult

class GetAppDevicePDFURL(private val brand: String) : AbstractQuery<GetAppDevicePDFURLQuery, GetAppDevicePDFURLQuery.Data, GetAppDevicePDFURLQuery.Variables, String>() {

    override fun getOperation(): GetAppDevicePDFURLQuery =
        GetAppDevicePDFURLQuery.builder().brand(brand).build()

    override fun parseResult(result: GetAppDevicePDFURLQuery.Data, livedata: MutableLiveData<LiveDataResult<String>>) {
        try {
            // Whatever this field holds is posted as the value with no error, so observers get it
            // exactly as the server sent it.
            val data = result.appDevicePDFURL
            livedata.postValue(LiveDataResult(data, null))
        }
        catch (e:Exception){
            livedata.postValue(LiveDataResult(null, e))
        }
    }
}
