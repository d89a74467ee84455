/*
 * Runs the list-added-to-live query for one course. Each returned item is serialised with Gson,
 * reparsed as a JSONObject and turned into an AddedToLiveModel. The finished list, or the
 * exception that stopped the mapping, is posted to the LiveData passed in by AbstractQuery.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.ListAddedToLiveQuery
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.AddedToLiveModel
import com.braberia.trailme.helper.LiveDataResult
import org.json.JSONObject

class ListAddedToLive(private val courseId: String) : AbstractQuery<ListAddedToLiveQuery, ListAddedToLiveQuery.Data, ListAddedToLiveQuery.Variables, ArrayList<AddedToLiveModel>>() {
    override fun parseResult(
        result: ListAddedToLiveQuery.Data,
        livedata: MutableLiveData<LiveDataResult<ArrayList<AddedToLiveModel>>>
    ) {
        // Any exception in the loop drops the items already built, and only the error is posted.
        try {
            val list : List<ListAddedToLiveQuery.ListAddedToLive>? = result.listAddedToLive()
            var addedToLives = ArrayList<AddedToLiveModel>()
            // A null list from the server counts as no rows, so an empty list is posted as a
            // success.
            if (list != null) {
                for (l in list) {
                    val jsonList: String = Gson().toJson(l)
                    addedToLives.add(AddedToLiveModel(JSONObject(jsonList)))
                }
            }

            livedata.postValue(LiveDataResult(addedToLives, null))
        } catch (e: Exception) {
            livedata.postValue(LiveDataResult(null, e))
        }
    }

    override fun getOperation(): ListAddedToLiveQuery {
        return ListAddedToLiveQuery.builder().courseId(courseId).build()
    }
}
