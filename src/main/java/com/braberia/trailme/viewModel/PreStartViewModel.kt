/*
 * Prepares the pre-start racer list. getData loads the course, registrations and sequences
 * together, builds courseModel and seeds checkedInRacerIdList. showAllRacer and showCheckInRacer
 * then post a bib-sorted list to displayRacerList. Two live sources, the beacon self position and
 * the AppSync register update subscription, add identifiers to the checked-in set and redraw
 * whichever view onlyShowCheckedInRacer names. Both subscriptions read courseModel, so they only
 * work after getData has posted true.
 */
package com.braberia.trailme.viewModel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.amazonaws.amplify.generated.graphql.SubscribeRegisterUpdateSubscription
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.SequenceModel
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.showErrorMessage
import com.braberia.trailme.service.BeaconDetectionService

class PreStartViewModel: ViewModel() {
    var courseModel: CourseModel? = null
    /**
     * Kept so the next subscribe call or unsubscribeRegisterUpdate can cancel the open
     * subscription.
     */
    var currentSubscription: AppSyncSubscriptionCall<SubscribeRegisterUpdateSubscription.Data>? = null
    /**
     * Register identifiers that have checked in. As a set, repeated updates for one racer add it
     * once, and nothing here removes entries.
     */
    var checkedInRacerIdList: HashSet<String> = hashSetOf()
    val displayRacerList: MutableLiveData<ArrayList<RankingRegisterModel>> = MutableLiveData()
    /**
     * Set by the two show methods, so each live update redraws the view last chosen.
     */
    var onlyShowCheckedInRacer: Boolean = true

    /**
     * The returned LiveData gets true once all three loads succeed, or false after the first load
     * error has been passed to error.
     */
    fun getData(courseId: String, lifecycleOwner: LifecycleOwner, error: (Exception) -> Unit): LiveData<Boolean> {
        val watcher = MutableLiveData<Boolean>()
        val liveDataSet = LiveDataHandler(
            lifecycleOwner,
            "GET_COURSE" to Repository.getCourseForPreStart(courseId),
            "LIST_REGISTER" to Repository.listRegisterForPreStart(courseId),
            "LIST_SEQ" to Repository.listSequence(courseId)
        )
        val liveData = liveDataSet.zip()
        // Only a true value from the zipped LiveData is handled, and observeOnce handles at most
        // one emission.
        liveData.observeOnce(lifecycleOwner, Observer { b: Boolean ->
            if (b) {
                val getCourse = liveDataSet.getLiveDataResult("GET_COURSE")
                val listRegister = liveDataSet.getLiveDataResult("LIST_REGISTER")
                val listSequence = liveDataSet.getLiveDataResult("LIST_SEQ")

                // Errors are checked in the order course, registrations, sequences. Only the first
                // is reported.
                if (getCourse.error != null) {
                    error(getCourse.error)
                    watcher.postValue(false)
                    return@Observer
                }

                if (listRegister.error != null) {
                    error(listRegister.error)
                    watcher.postValue(false)
                    return@Observer
                }

                if (listSequence.error != null) {
                    error(listSequence.error)
                    watcher.postValue(false)
                    return@Observer
                }

                // With no error, a course result is assumed present. A null registration list
                // becomes an empty list.
                courseModel = getCourse.success!! as CourseModel
                courseModel!!.initSequenceHash(listSequence.success as ArrayList<SequenceModel>?)
                courseModel?.register = listRegister.success as ArrayList<RankingRegisterModel>? ?: arrayListOf()

                (listRegister.success as ArrayList<RankingRegisterModel>?)?.forEach { reg ->
                    if (reg.firstCheckIn != null) {
                        checkedInRacerIdList.add(reg.identifier)
                    }
                }

                watcher.postValue(true)
            }
        })
        return watcher
    }

    /**
     * Sorts the course's own register list in place and posts that same list, so the stored order
     * changes too.
     */
    fun showAllRacer() {
        courseModel?.let {
            sortBib(it.register)
            displayRacerList.postValue(courseModel!!.register)
        }
        onlyShowCheckedInRacer = false
    }

    /**
     * Filters into a copy, sorts it and posts a further copy, leaving register untouched. For
     * example, bibs 7, 3 and 5 with 7 and 3 checked in post [3, 7].
     */
    fun showCheckInRacer() {
        courseModel?.let {
            ArrayList(it.register!!.filter { reg ->
                checkedInRacerIdList.contains(reg.identifier)
            }).run {
                sortBib(this)
                displayRacerList.postValue(ArrayList(this))
            }
        }
        onlyShowCheckedInRacer = true
    }

    /**
     * Sorts ascending by bibNumber. Null lists and lists of zero or one item are left as they are.
     */
    private fun sortBib(registers: ArrayList<RankingRegisterModel>?) {
        registers?.let {
            if (registers.size > 1) {
                registers.sortBy { it.bibNumber }
            }
        }
    }

    fun unsubscribeRegisterUpdate(lifecycleOwner: LifecycleOwner) {
        currentSubscription?.let {
            it.cancel()
        }
        // With no active subscription this just leaves the field null.
        currentSubscription = null
    }

    fun subscribeSelf(lifecycleOwner: LifecycleOwner) {
        // Removing earlier observers first keeps repeated calls from stacking observers for this
        // owner. Only a position belonging to the racer's own register identifier is recorded.
        unsubscribeSelf(lifecycleOwner)
        BeaconDetectionService.beaconHandler?.selfPosition?.observe(lifecycleOwner, Observer{ t ->
            val belonging = t.belonging
            val selfIdentifier = courseModel?.validSelfRegisterRecord?.identifier
            if (belonging == selfIdentifier) {
                checkedInRacerIdList.add(t.belonging)
                if (onlyShowCheckedInRacer) {
                    showCheckInRacer()
                } else {
                    showAllRacer()
                }
            }
        })
    }

    fun unsubscribeSelf(lifecycleOwner: LifecycleOwner) {
        // Removes every observer this owner has on selfPosition. Nothing happens when there is no
        // beacon handler.
        BeaconDetectionService.beaconHandler?.selfPosition?.removeObservers(lifecycleOwner)
    }

    fun subscribeRegisterUpdate(lifecycleOwner: LifecycleOwner) {
        // Does nothing until getData has set a course with an id, and replaces any earlier
        // subscription.
        if (courseModel?._id != null) {
            unsubscribeRegisterUpdate(lifecycleOwner)
            currentSubscription = Repository.subscribeRegisterUpdateCallback(courseModel!!._id!!) {
                LiveDataHandler.go(it, { register ->
                    val selfIdentifier = courseModel?.validSelfRegisterRecord?.identifier
                    // The racer's own record is skipped here, and its check-in is added only
                    // through subscribeSelf.
                    if (register.identifier != selfIdentifier) {
                        // only racers that have already checked in are recorded
                        if (register.lastCheckIn != null) {
                            checkedInRacerIdList.add(register.identifier)
                            if (onlyShowCheckedInRacer) {
                                showCheckInRacer()
                            } else {
                                showAllRacer()
                            }
                        }
                    }
                }, {
                    // A failed update only shows the message. The set and the list stay unchanged.
                    showErrorMessage(it.message)
                })
            }
        }
    }
}
