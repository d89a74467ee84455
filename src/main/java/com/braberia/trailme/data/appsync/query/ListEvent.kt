/*
 * Runs the event list query with a filter and optional paging, then maps each returned event into
 * an EventModel. Each event takes a Gson-to-JSONObject round trip. The whole list, or the
 * exception that stopped the mapping, is posted to the LiveData passed in by AbstractQuery.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.ListEventQuery
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.EventModel
import com.braberia.trailme.helper.LiveDataResult
import org.json.JSONObject
import type.ListEventFilter

class ListEvent(val filter: ListEventFilter, val pageNum: Int?, val pageSize: Int?) : AbstractQuery<ListEventQuery, ListEventQuery.Data, ListEventQuery.Variables, ArrayList<EventModel>>() {
    override fun parseResult(
        result: ListEventQuery.Data,
        livedata: MutableLiveData<LiveDataResult<ArrayList<EventModel>>>
    ) {
        // One bad item makes the whole result an error, and no partial list is posted.
        try {
            val list: List<ListEventQuery.ListEvent>? = result.listEvent()
            var events = ArrayList<EventModel>()
            // A null listEvent gives an empty list posted as a success.
            if (list != null) {
                for (l in list) {
                    val jsonList: String = Gson().toJson(l)
                    events.add(EventModel(JSONObject(jsonList)))
                }
            }

            livedata.postValue(LiveDataResult(events, null))
        } catch (e: Exception) {
            livedata.postValue(LiveDataResult(null, e))
        }
    }

    /**
     * pageNum and pageSize may be null and go to the builder unchanged, next to the filter.
     */
    override fun getOperation(): ListEventQuery {
        return ListEventQuery.builder().filter(filter).pageNum(pageNum).pageSize(pageSize).build()
    }
}
