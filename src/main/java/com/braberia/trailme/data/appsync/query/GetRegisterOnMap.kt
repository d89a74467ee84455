/*
 * Loads a single register by id and delivers it as a RankingRegisterModel through LiveData,
 * converting the response on an IO coroutine.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.GetRegisterOnMapQuery
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.LiveDataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class GetRegisterOnMap(
   val registerId:String
) : AbstractQuery<GetRegisterOnMapQuery,
        GetRegisterOnMapQuery.Data,
        GetRegisterOnMapQuery.Variables,
        com.braberia.trailme.data.appsync.model.RankingRegisterModel>() {

    override fun parseResult(
        result: GetRegisterOnMapQuery.Data,
        livedata: MutableLiveData<LiveDataResult<com.braberia.trailme.data.appsync.model.RankingRegisterModel>>
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val leaderboardItem = result.getRegister()
                // If getRegister returns null, Gson writes the string null, which JSONObject
                // rejects with a JSONException. A missing register therefore reaches the observer
                // as an error result rather than a null model.
                val resultJson = Gson().toJson(leaderboardItem)
                val registerItem = JSONObject(resultJson)
                // The second argument is false here, whereas the leaderboard list query passes
                // true for its entries.
                livedata.postValue(LiveDataResult(RankingRegisterModel(registerItem,false),null ))
            }catch (e:Exception){
                livedata.postValue(LiveDataResult(null,e))
            }
        }
    }

    override fun getOperation(): GetRegisterOnMapQuery {
        return GetRegisterOnMapQuery.builder().registerId(registerId).build()
    }
}
