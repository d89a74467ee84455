/*
 * Keeps the course for a past-race screen: getCourse asks Repository for the leaderboard title,
 * and a successful result is posted into courseModel for the screen to observe.
 */
package com.braberia.trailme.viewModel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.LeaderboardTabCounterModel
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.observeOnce
import org.json.JSONObject

class PastRaceViewModel : ViewModel() {
    var courseModel: MutableLiveData<CourseModel> = MutableLiveData<CourseModel>()
    var tabCounter: LeaderboardTabCounterModel = LeaderboardTabCounterModel(JSONObject())

    fun getCourse(courseId: String, lifecycleOwner: LifecycleOwner) {
        val watcher = Repository.fetchLeaderboardTitle(courseId)
        // observeOnce handles only the first result from this call's watcher. On failure the empty
        // callback posts nothing, so courseModel keeps its previous value.
        watcher.observeOnce(lifecycleOwner, Observer { result ->
            LiveDataHandler.go(result, {
                courseModel.postValue(it)
            }, {
            })
        })
    }
}
