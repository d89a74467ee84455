/*
 * Fetches one event by eventId and posts an EventModel, or the failure, into the caller's LiveData
 * as a LiveDataResult.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData

import com.amazonaws.amplify.generated.graphql.GetEventQuery
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.EventModel
import com.braberia.trailme.helper.LiveDataResult

import org.json.JSONObject

class GetEvent(private val eventId: String) : AbstractQuery<GetEventQuery, GetEventQuery.Data,GetEventQuery.Variables, EventModel>() {
    override fun parseResult(
        result: GetEventQuery.Data,
        livedata: MutableLiveData<LiveDataResult<EventModel>>
    ) {
        // Unlike the other queries in this package, conversion runs directly on the thread that
        // calls parseResult. postValue still delivers on the main thread.
        try {
            val event = EventModel(JSONObject(Gson().toJson(result.event)))
            livedata.postValue(LiveDataResult(event, null))
        }catch (ex: Exception){
            livedata.postValue(LiveDataResult(null,ex))
        }
    }

    override fun getOperation(): GetEventQuery {
        return GetEventQuery.builder().eventId(eventId).build()
    }
}
