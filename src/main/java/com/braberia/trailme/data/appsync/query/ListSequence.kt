/*
 * Runs the sequence list query for one course and maps each returned item into a SequenceModel
 * through a Gson-to-JSONObject round trip. The complete list, or the exception that stopped it, is
 * posted to the LiveData passed in by AbstractQuery.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.ListSequenceQuery
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.SequenceModel
import com.braberia.trailme.helper.LiveDataResult
import org.json.JSONObject

class ListSequence(private val courseId: String) : AbstractQuery<ListSequenceQuery, ListSequenceQuery.Data, ListSequenceQuery.Variables, ArrayList<SequenceModel>>() {
    override fun parseResult(
        result: ListSequenceQuery.Data,
        livedata: MutableLiveData<LiveDataResult<ArrayList<SequenceModel>>>
    ) {
        // An exception on any item drops the rows already mapped and posts only the error.
        try {
            val list : List<ListSequenceQuery.ListSequence>? = result.listSequence()
            var sequences = ArrayList<SequenceModel>()
            // A null listSequence gives an empty list posted as a success.
            if (list != null) {
                for (l in list) {
                    val jsonList: String = Gson().toJson(l)
                    sequences.add(SequenceModel(JSONObject(jsonList)))
                }
            }

            livedata.postValue(LiveDataResult(sequences, null))
        } catch (e: Exception) {
            livedata.postValue(LiveDataResult(null, e))
        }
    }

    override fun getOperation(): ListSequenceQuery {
        return ListSequenceQuery.builder().courseId(courseId).build()
    }
}
