/*
 * Fetches a course's registrations for the pre-start view and maps each one into a
 * RankingRegisterModel built with its flag set to true. The register-update subscriptions build
 * the same model with false. Unlike the other list queries, the mapping runs in a coroutine on the
 * IO dispatcher, so parseResult returns before the LiveData gets anything.
 */
package com.braberia.trailme.data.appsync.query

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.ListRegisterForPreStartQuery
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.LiveDataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class ListRegisterForPreStart (private val courseId: String ): AbstractQuery<ListRegisterForPreStartQuery, ListRegisterForPreStartQuery.Data, ListRegisterForPreStartQuery.Variables, ArrayList<RankingRegisterModel>>(){
    override fun parseResult(result: ListRegisterForPreStartQuery.Data, livedata: MutableLiveData<LiveDataResult<ArrayList<RankingRegisterModel>>>) {
        // GlobalScope ties this work to no lifecycle. postValue is needed because the LiveData is
        // written from a background thread.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                var rankingModelList: ArrayList<RankingRegisterModel> = arrayListOf()

                // orEmpty turns a null listRegister into an empty loop, so an empty list is posted
                // as a success.
                for (list in result.listRegister().orEmpty()){
                    val jsonObj = Gson().toJson(list)
                    rankingModelList.add(RankingRegisterModel(JSONObject(jsonObj), true))
                }

                livedata.postValue(
                    LiveDataResult(rankingModelList, null)
                )
            } catch (e: Exception) {
                livedata.postValue(LiveDataResult(null, e))
            }
        }
    }

    override fun getOperation(): ListRegisterForPreStartQuery {
        return ListRegisterForPreStartQuery.builder().courseId(courseId).build()
    }
}
