/*
 * Fetches the ahead/behind data for one register id and converts the response's aheadBehind object
 * into an AheadBehindTimeModel. This runs on the callback thread, and the model or the conversion
 * error is posted to the caller's live data.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.GetAheadBehindQuery
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.AheadBehindTimeModel
import com.braberia.trailme.helper.LiveDataResult
import org.json.JSONObject

class GetAheadBehind(private val registerId: String): AbstractQuery<GetAheadBehindQuery, GetAheadBehindQuery.Data, GetAheadBehindQuery.Variables, AheadBehindTimeModel>() {

    override fun getOperation(): GetAheadBehindQuery =
        GetAheadBehindQuery.builder().registerId(registerId).build()

    override fun parseResult(result: GetAheadBehindQuery.Data, livedata: MutableLiveData<LiveDataResult<AheadBehindTimeModel>>) {
        try {
            val data = result.aheadBehind
            // The object goes through Gson to a JSON string and back into a JSONObject for the
            // model constructor. Any failure along the way is posted instead of the model.
            val tempJSON = Gson().toJson(data)
            val json = JSONObject(tempJSON)
            livedata.postValue(LiveDataResult(AheadBehindTimeModel(json), null))
        }
        catch (e:Exception){
            e.printStackTrace()
            livedata.postValue(LiveDataResult(null, e))
        }
    }
}
