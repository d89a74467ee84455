/*
 * Fetches the certificate for one course id and converts the response's courseCert object into a
 * CourseCertModel on a background coroutine. It posts the model, an empty result, or the error to
 * the caller's live data.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.GetCourseCertQuery
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.CourseCertModel
import com.braberia.trailme.helper.LiveDataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class GetCourseCert(val courseId:String): AbstractQuery<GetCourseCertQuery, GetCourseCertQuery.Data, GetCourseCertQuery.Variables, CourseCertModel>() {

    override fun getOperation(): GetCourseCertQuery =
        GetCourseCertQuery.builder().courseId(courseId).build()

    override fun parseResult(result: GetCourseCertQuery.Data, livedata: MutableLiveData<LiveDataResult<CourseCertModel>>) {
        // Conversion runs on Dispatchers.IO in GlobalScope, so the result is posted after
        // parseResult has already returned.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val data = result.courseCert
                // A missing certificate is not treated as an error: value and error are both
                // posted as null, so observers must handle a result with neither set.
                if(data==null) livedata.postValue(LiveDataResult(null, null))
                else {
                    val tempJSON = Gson().toJson(data)
                    val json = JSONObject(tempJSON)
                    val model = CourseCertModel(json)
                    livedata.postValue(LiveDataResult(model, null))
                }
            }
            catch (e:Exception){
                livedata.postValue(LiveDataResult(null, e))
            }
        }
    }
}
