/*
 * Subscribes to ranking-register updates for one course. Each update is posted as a single
 * RankingRegisterModel, after a Gson-to-JSONObject round trip, to the LiveData opened by
 * AbstractSubscription.run.
 */
package com.braberia.trailme.data.appsync.subscription

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.SubscribeRegisterUpdateSubscription
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.LiveDataResult
import org.json.JSONObject

class SubscribeRegisterUpdate(private val courseId: String) :
    AbstractSubscription<SubscribeRegisterUpdateSubscription, SubscribeRegisterUpdateSubscription.Data, SubscribeRegisterUpdateSubscription.Variables, RankingRegisterModel>() {
    override fun parseResult(
        result: SubscribeRegisterUpdateSubscription.Data,
        livedata: MutableLiveData<LiveDataResult<RankingRegisterModel>>
    ) {
        // Exceptions from serialising or parsing are posted as error results and are not passed up
        // to the AppSync callback.
        try {
            val rankingRegister = result.subscribeRegisterUpdate()
            val jsonList: String = Gson().toJson(rankingRegister)
            val jsonObject = JSONObject(jsonList)
            // The model is built with false here, while ListRegisterForPreStart builds its rows
            // with true.
            livedata.postValue(LiveDataResult(RankingRegisterModel(jsonObject, false), null))
        } catch (e: Exception) {
            livedata.postValue(LiveDataResult(null, e))
        }
    }

    override fun getOperation(): SubscribeRegisterUpdateSubscription {
        return SubscribeRegisterUpdateSubscription.builder().courseId(courseId).build()
    }
}
