/*
 * Subscribes to added-to-live events for one target id. Each pushed payload becomes an
 * AddedToLiveModel through a Gson-to-JSONObject round trip. It is posted to the LiveData opened by
 * AbstractSubscription.run, or the conversion exception is posted instead.
 */
package com.braberia.trailme.data.appsync.subscription

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.SubscribeAddedToLiveSubscription
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.AddedToLiveModel
import com.braberia.trailme.helper.LiveDataResult
import org.json.JSONObject

class SubscribeAddedToLive(private val targetId: String) : AbstractSubscription<SubscribeAddedToLiveSubscription, SubscribeAddedToLiveSubscription.Data, SubscribeAddedToLiveSubscription.Variables, AddedToLiveModel>() {
    override fun parseResult(
        result: SubscribeAddedToLiveSubscription.Data,
        livedata: MutableLiveData<LiveDataResult<AddedToLiveModel>>
    ) {
        // Each message gives exactly one posted result. A failed conversion is posted as an error
        // for that event only, and it is not thrown into the subscription callback.
        try {
            val subscribeAddedToLive = result.subscribeAddedToLive()
            val jsonList: String = Gson().toJson(subscribeAddedToLive)
            val jsonObject = JSONObject(jsonList)
            livedata.postValue(LiveDataResult(AddedToLiveModel(jsonObject), null))
        } catch (e: Exception) {
            livedata.postValue(LiveDataResult(null, e))
        }

    }

    override fun getOperation(): SubscribeAddedToLiveSubscription {
        return SubscribeAddedToLiveSubscription.builder().targetId(targetId).build()
    }
}
