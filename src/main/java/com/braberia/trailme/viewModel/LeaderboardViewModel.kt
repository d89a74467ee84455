/*
 * Fetches a runner's leaderboard, the course title data and the livestream number together and
 * publishes them only when all three succeed. fetchLeaderboard registers the three repository
 * sources with a LiveDataHandler under string keys, waits for zip() to report true, then reads
 * each result by key. Errors go to errorLiveData instead of a callback, so the screen must observe
 * that field to learn of a failure.
 */
package com.braberia.trailme.viewModel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.LeaderboardModel
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.LiveDataHandler

class LeaderboardViewModel : ViewModel() {

    val leaderboardLiveData: MutableLiveData<LeaderboardModel> = MutableLiveData()

    val courseLiveData: MutableLiveData<CourseModel> = MutableLiveData()

    var livestreamLiveData: MutableLiveData<Int> = MutableLiveData()

    val errorLiveData: MutableLiveData<Exception> = MutableLiveData()

    fun fetchLeaderboard(lifecycleOwner: LifecycleOwner, registerId: String, courseId: String) {

        val liveDataHandler = LiveDataHandler(
                lifecycleOwner,
                "LB" to Repository.fetchLeaderboardByRegisterId(registerId),
                "COURSE" to Repository.fetchLeaderboardTitle(courseId),
                "LIVESTREAM" to Repository.getRegisterLiveStreamNumber(registerId)
        )

        // Results are looked up by the same keys passed to the handler above; a mismatched key
        // would not find the matching source.
        liveDataHandler.zip().observeOnce(lifecycleOwner, Observer {
            if (it){
                val leaderboardResult = liveDataHandler.getLiveDataResult("LB")
                val courseResult = liveDataHandler.getLiveDataResult("COURSE")
                val streamResult = liveDataHandler.getLiveDataResult("LIVESTREAM")

                // Errors are checked in the order leaderboard, course, livestream; only the first
                // one found is posted, and none of the data fields are updated.
                if (leaderboardResult.error != null) {
                    errorLiveData.postValue(leaderboardResult.error!!)
                    return@Observer
                }
                if (courseResult.error != null) {
                    errorLiveData.postValue(courseResult.error!!)
                    return@Observer
                }
                if (streamResult.error != null) {
                    errorLiveData.postValue(streamResult.error!!)
                    return@Observer
                }
                // Each success value is forced non-null and cast, so a success result of another
                // type, or a null one, throws here.
                val theCourse = courseResult.success!! as CourseModel
                val theLeaderboard = leaderboardResult.success!! as LeaderboardModel
                val theLivestreamNumber = streamResult.success!! as Int

                // The livestream number is posted first, before the leaderboard and course.
                livestreamLiveData.postValue(theLivestreamNumber)
                leaderboardLiveData.postValue(theLeaderboard)
                courseLiveData.postValue(theCourse)
            }
        })
    }
}
