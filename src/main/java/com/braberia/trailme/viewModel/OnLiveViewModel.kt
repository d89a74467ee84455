/*
 * Holds the live race-tracking state for one course screen. getData runs three repository requests
 * together: the course, its sequences and the racers added to live. From them it fills per-racer
 * maps of ranking, status, tracking flag and first and last check-in, all keyed by register
 * identifier, and then posts the course. Later changes come from beacon self-position observers,
 * the course register subscription and upsertRegisterAfterFetchIfPreviousNotExist, and reach the
 * UI through the MutableLiveData fields. Most index lookups, subscribeCourseRegister and
 * observeLivestream do nothing until courseModel holds a value. onCleared cancels the
 * subscriptions, the ahead/behind job and any pending retry.
 */
package com.braberia.trailme.viewModel

import android.os.Handler
import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.amazonaws.amplify.generated.graphql.SubscribeRegisterUpdateSubscription
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall
import com.braberia.trailme.TrailMeApplication
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.AddedToLiveModel
import com.braberia.trailme.data.appsync.model.CheckInModel
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.ElevationTypeEnum
import com.braberia.trailme.data.appsync.model.LeaderboardTabCounterModel
import com.braberia.trailme.data.appsync.model.PredictiveElevationModel
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.data.appsync.model.SequenceModel
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.LiveDataSubscription
import com.braberia.trailme.helper.RacingSummaryCalculator
import com.braberia.trailme.helper.localeFormat
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.showErrorMessage
import com.braberia.trailme.service.BeaconDetectionService

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONObject

class OnLiveViewModel : ViewModel() {
    var isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val isPermissionReady: MutableLiveData<Boolean> = MutableLiveData()
    var courseModel: MutableLiveData<CourseModel> = MutableLiveData()
    /**
     * Set to true by the first offline status update, then flipped on each later non-FINISH
     * offline update so observers see a new value every time.
     */
    var trigger: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Holds device time, not the check-in's own time, and is posted only when a self check-in
     * belongs to the user's valid register record.
     */
    val checkedinLiveData: MutableLiveData<Date> = MutableLiveData()
    /**
     * Gets every own check-in from subscribeSelf, plus other racers' newer check-ins from
     * upsertRegisterAfterFetchIfPreviousNotExist, but only while those racers are tracked.
     */
    val racerUpdateCheckIn: MutableLiveData<CheckInModel> = MutableLiveData()

    /**
     * Keyed by register identifier; a value is null when the register carries no ranking.
     */
    var rankingMap: HashMap<String, Int?> = HashMap()
    var statusMap: HashMap<String, RacerStatusEnum> = HashMap()
    /**
     * Keyed by CheckInModel.belonging in updateLastCheckIn but read by register identifier
     * elsewhere, so the two must be the same id.
     */
    var racerFirstCheckIn: HashMap<String, CheckInModel> = HashMap()
    var racerLastCheckIn: HashMap<String, CheckInModel> = HashMap()
    /**
     * An index into courseModel.register, not an identifier; updateAheadAndBehind treats null or a
     * negative value as no selection.
     */
    var selectedRacer: MutableLiveData<Int> = MutableLiveData()
    /**
     * Reset to 0 by observeLivestream before the current count is fetched.
     */
    var livestream: MutableLiveData<Int> = MutableLiveData()

    var runnerAhead: MutableLiveData<String> = MutableLiveData()
    var runnerBehind: MutableLiveData<String> = MutableLiveData()

    /**
     * Written on every updateAheadAndBehind call, even when only placeholders are shown.
     */
    var lastUpdateTime: MutableLiveData<String> = MutableLiveData()
    var nextCPCutOffTime: MutableLiveData<String> = MutableLiveData()
    var distanceToCP: MutableLiveData<String> = MutableLiveData()
    var remainingGain: MutableLiveData<String> = MutableLiveData()
    var gainMade: MutableLiveData<String> = MutableLiveData()
    var gainLoss: MutableLiveData<String> = MutableLiveData()
    /**
     * Filled in getData with one entry per elevation type; a later entry of the same type
     * overwrites the earlier one.
     */
    val predictiveElevationMap: HashMap<ElevationTypeEnum, PredictiveElevationModel> = HashMap()
    /**
     * Starts from an empty JSON object until real counts are assigned.
     */
    var tabCounter: LeaderboardTabCounterModel = LeaderboardTabCounterModel(JSONObject())

    /**
     * A key here means the register is already in courseModel.register, and upsert uses the
     * missing key to choose between add and update. True means actively tracked: the own record is
     * true, while registers first seen through upsert start as false.
     */
    val liveTrackingMap: HashMap<String, Boolean> = HashMap()

    val updateTrackingStatus: MutableLiveData<Pair<String, Boolean>> = MutableLiveData()
    val updateScrollbar: MutableLiveData<Date> = MutableLiveData()
    val showCongratulationsView: MutableLiveData<RankingRegisterModel> = MutableLiveData()

    private val GET_AHEAD_BEHIND = "GET_AHEAD_BEHIND"
    /**
     * Holds at most one job, because updateAheadAndBehind cancels the previous one before storing
     * a new one.
     */
    var getAheadBehindJob: Job? = null
    private var courseRegisterSubscription: AppSyncSubscriptionCall<SubscribeRegisterUpdateSubscription.Data>? = null
    private val GET_ON_LIVE_RANKING = "GET_ON_LIVE_RANKING"
    var livestreamSubscription: LiveDataSubscription<AddedToLiveModel>? = null
    /**
     * Set in getData to the negation of courseModel.isStillRunningThisCourse().
     */
    var isGiveUpThisGrouse = false

    /**
     * Clears this owner's earlier observers first, so repeated calls don't stack. Each own
     * check-in updates the first and last maps, is reposted to racerUpdateCheckIn, is mapped to
     * its sequence by beacon id, and then feeds retryHandle with that sequence's purpose.
     */
    fun subscribeSelf(activity: LifecycleOwner) {
        unsubscribeSelf(activity)
        BeaconDetectionService.beaconHandler?.selfPosition?.observe(activity, Observer { checkIn ->
            this@OnLiveViewModel.updateLastCheckIn(checkIn)
            this@OnLiveViewModel.racerUpdateCheckIn.postValue(checkIn)
            // A check-in without a beaconId throws here, inside the observer.
            val sequence = this@OnLiveViewModel.getSequenceByBeaconId(checkIn.beaconId!!)
            if (sequence?.purpose == "FINISH"
                    && !TrailMeApplication.isConnectInternet()) {
                // Posts null rather than a register, so observers must read a null value as the
                // user's own offline finish.
                showCongratulationsView.postValue(null)
            }
            // toString on a null purpose gives the text "null", so retryHandle always receives a
            // string; only "FINISH" bypasses its online and retrying checks.
            retryHandle(sequence?.purpose.toString(), activity)
            Log.v("Jordan ", "purpose "+ sequence?.purpose.toString())
        })
    }

    /**
     * unsubscribeSelf removes every selfPosition observer of this owner, so this call and
     * subscribeSelf on the same owner replace each other.
     */
    fun subscribeSelf_checkin(lifecycleOwner: LifecycleOwner) {
        unsubscribeSelf(lifecycleOwner)
        BeaconDetectionService.beaconHandler?.selfPosition?.observe(lifecycleOwner, Observer { checkIn ->
            Log.v("checkIn.belonging", ""+checkIn.belonging.toString() + " " + courseModel?.value?.validSelfRegisterRecord?.identifier)
            // Only check-ins whose belonging matches the user's valid register identifier mark the
            // user as checked in.
            if (checkIn.belonging == courseModel?.value?.validSelfRegisterRecord?.identifier) {
                checkedinLiveData.postValue(Date())
            }
        }) }

    fun unsubscribeSelf(activity: LifecycleOwner) {
        BeaconDetectionService.beaconHandler?.selfPosition?.removeObservers(activity)
    }


    /**
     * Does something only while offline. It changes the loaded course in place, then saves the
     * status to the local database on the IO dispatcher so later reads see it.
     */
    fun updateOfflineRacerStatus(status: RacerStatusEnum) {
        if (!TrailMeApplication.isConnectInternet()) { // offline handle update status to database for read status

            // postValue applies on the main thread later, so during this first call the check
            // further down still sees null and nothing is toggled.
            if (trigger?.value == null) {
                trigger.postValue(true)
            }

            if (courseModel?.value != null) {
                // Needs both lastSelfRegisterRecord and latestRegister on the course; a missing
                // one throws.
                this.statusMap[courseModel.value!!.lastSelfRegisterRecord!!.identifier] = status
                courseModel.value!!.latestRegister!!.racerStatus = status
                if (status == RacerStatusEnum.FINISH) {
                    // The completion time is stamped only once, so a second FINISH keeps the first
                    // time.
                    if (courseModel.value!!.latestRegister!!.completionTime == null) {
                        courseModel.value!!.latestRegister!!.completionTime = Date()
                    }
                }
                GlobalScope.launch(Dispatchers.IO) {
                    Repository.database.registerDao().updateRegisterStatus( courseModel.value!!.lastSelfRegisterRecord!!.identifier, status.name)
                }
            }

            if (trigger?.value != null) {
                // FINISH never toggles. Example: trigger is true and the status is RACING, so
                // false is posted.
                if (status != RacerStatusEnum.FINISH) {
                    trigger.postValue(!trigger!!.value!!)
                }
            }
        }
    }

    /**
     * Needs a loaded course id. It cancels the previous subscription before starting a new one,
     * whose handler gets this view model and the owner.
     */
    fun subscribeCourseRegister(activity: LifecycleOwner) {
        if (courseModel?.value?._id != null) {
            unsubscribeCourseRegister(activity)

            this.courseRegisterSubscription = Repository.subscribeRegisterUpdateCallback(this.courseModel!!.value!!._id!!, CourseRegisterResultHandler(this@OnLiveViewModel, activity))
        }
    }
    fun unsubscribeCourseRegister(activity: LifecycleOwner) {
        this.courseRegisterSubscription?.cancel()
    }

    // Keeps the first check-in of each racer and always replaces the latest one
    internal fun updateLastCheckIn(checkIn: CheckInModel) {
        val belonging = checkIn.belonging
        if (!racerFirstCheckIn.containsKey(belonging)) {
            racerFirstCheckIn[belonging] = checkIn
        }
        racerLastCheckIn[belonging] = checkIn
    }

    /**
     * Goes from index to register, then to its first check-in, its beacon and its sequence; null
     * comes back at any missing step, including a bad index.
     */
    fun getFirstSequenceCheckInByRegisterIndex(index: Int): SequenceModel? {
        var sequence: SequenceModel? = null
        getRankingRegisterModel(index)?.let {
            racerFirstCheckIn[it.identifier]?.let {
                // A stored check-in without a beaconId throws here, and this method does not catch
                // it.
                sequence = getSequenceByBeaconId(it.beaconId!!)
            }
        }
        return sequence
    }

    /**
     * Same chain as the first-check-in lookup, but starting from the latest stored check-in.
     */
    fun getLastSequenceCheckInByRegisterIndex(index: Int): SequenceModel? {
        var sequence: SequenceModel? = null
        getRankingRegisterModel(index)?.let {
            racerLastCheckIn[it.identifier]?.let {
                sequence = getSequenceByBeaconId(it.beaconId!!)
            }
        }
        return sequence
    }


    /**
     * Reads the beacon-id lookup built by courseModel.initSequenceHash in getData; before that,
     * the result is null.
     */
    fun getSequenceByBeaconId(beaconId: String): SequenceModel? {
        return courseModel.value?.sequencesHashBeaconId?.get(beaconId)
    }

    /**
     * Linear search that returns the first matching index, or -1 when there is no match or no
     * course.
     */
    fun getRegisterIndex(registerId: String): Int {
        courseModel.value?.register?.forEachIndexed { index: Int, registerModel: RankingRegisterModel ->
            if (registerModel.identifier == registerId) {
                return index
            }
        }
        return -1
    }
    /**
     * An out-of-range index, including the -1 from getRegisterIndex, throws inside get; the
     * exception is caught and null comes back.
     */
    fun getRankingRegisterModel(index: Int) : RankingRegisterModel? {
        try {
            return courseModel?.value?.register?.get(index)
        } catch (e: Exception) {}
        return null
    }

    /**
     * Each of the five displays is worked out in its own try, so a missing value blanks only that
     * display. The outer catch posts every placeholder when selectedRacer is null or its index is
     * out of range. Each value comes from the sequence of the selected racer's last check-in; for
     * example, slopeDistanceToNextCP 2.5 shows "2.5 km".
     */
    fun updateNextAndElevation() {
        try {
            var registerModel: RankingRegisterModel? = courseModel.value?.register?.get(selectedRacer.value!!)
            try {
                // The last check-in's beacon leads to the sequence; a missing check-in or sequence
                // throws, and the catch shows the placeholder.
                var sequence = this.courseModel.value?.sequencesHashBeaconId?.get(racerLastCheckIn[registerModel!!.identifier]?.beaconId!!)
                if (sequence!!.slopeDistanceToNextCP == null) {
                    distanceToCP.postValue("-.-- km")
                } else {
                    distanceToCP.postValue(sequence.slopeDistanceToNextCP!!.toString() + " km")
                }
            } catch (e: Exception) {
                distanceToCP.postValue("-.-- km")
            }
            try {
                var sequence = courseModel.value?.sequencesHashBeaconId?.get(racerLastCheckIn[registerModel!!.identifier]?.beaconId!!)
                if (sequence!!.elevationRemainingGain == null) {
                    remainingGain.postValue("- hm")
                } else {
                    remainingGain.postValue(sequence.elevationRemainingGain.toString() + " hm")
                }
            } catch (e: Exception) {
                remainingGain.postValue("- hm")
            }
            try {
                var sequence = courseModel.value?.sequencesHashBeaconId?.get(racerLastCheckIn[registerModel!!.identifier]?.beaconId!!)
                if (sequence!!.elevationGainMade != null) {
                    gainMade.postValue(sequence.elevationGainMade.toString() + " hm")
                } else {
                    gainMade.postValue("- hm")
                }
            } catch (e: Exception) {
                gainMade.postValue("- hm")
            }
            try {
                var sequence = courseModel.value?.sequencesHashBeaconId?.get(racerLastCheckIn[registerModel!!.identifier]?.beaconId!!)
                if (sequence!!.elevationGainLoss == null) {
                    gainLoss.postValue("- hm")
                } else {
                    gainLoss.postValue(sequence.elevationGainLoss.toString() + " hm")
                }
            } catch (e: Exception) {
                gainLoss.postValue("- hm")
            }
            try {
                // A cut-off is shown only for RACING, GIVEUP or DNF; any other status shows the
                // placeholder.
                if (statusMap[registerModel!!.identifier] == RacerStatusEnum.RACING
                    || statusMap[registerModel.identifier] == RacerStatusEnum.GIVEUP
                    || statusMap[registerModel.identifier] == RacerStatusEnum.DNF) {
                    var sequence = courseModel.value?.sequencesHashBeaconId?.get(racerLastCheckIn[registerModel!!.identifier]?.beaconId!!)
                    // A cut-off of zero or less means there is none, so the placeholder is shown;
                    // a null cut-off throws and ends in the same placeholder.
                    if (sequence!!.nextCPCutOffTime!! > 0) {
                        val cutOffTime = RacingSummaryCalculator
                            .nextCPCutOffTime(registerModel.startTime!!, sequence.nextCPCutOffTime!!, racerLastCheckIn[registerModel.identifier]!!.checkInTime!!)
                        // Days are folded into hours. Example: 1 day, 2 hours, 5 minutes and 9
                        // seconds shows "26:05:09".
                        nextCPCutOffTime.postValue(
                            localeFormat("%02d:%02d:%02d",
                                cutOffTime.days * 24 + cutOffTime.hours,
                                cutOffTime.minutes,
                                cutOffTime.seconds)
                        )
                    } else {
                        nextCPCutOffTime.postValue("--:--:--")
                    }
                } else {
                    nextCPCutOffTime.postValue("--:--:--")
                }
            } catch (e: Exception) {
                nextCPCutOffTime.postValue("--:--:--")
            }
        } catch (e: Exception) {
            distanceToCP.postValue("-.-- km")
            remainingGain.postValue("- hm")
            gainMade.postValue("- hm")
            gainLoss.postValue("- hm")
            nextCPCutOffTime.postValue("--:--:--")
        }

    }

    fun updateAheadAndBehind(lifecycleOwner: LifecycleOwner) {
        // Virtual races and a missing or negative selection get placeholders instead of a lookup.
        if (courseModel?.value?.isVirtualRace == true || selectedRacer?.value == null || selectedRacer.value!! < 0) {
            runnerAhead.postValue("--:--:--")
            runnerBehind.postValue("--:--:--")
        } else {
            var registerId: String? =
                courseModel?.value?.register?.get(selectedRacer.value!!)?.identifier
            if (registerId != null) {
                // Cancelling first keeps only one ahead/behind observation running for the latest
                // selection.
                if (getAheadBehindJob != null) {
                    getAheadBehindJob!!.cancel()
                }
                getAheadBehindJob =
                    GlobalScope.launch(
                        Dispatchers.IO,
                        block = { observeAheadAndBehind(this@OnLiveViewModel, registerId!!, lifecycleOwner) }
                    )
            }
        }
        lastUpdateTime.postValue(DateTimeFormatHelper.dateTimeToLongDateTimeString(Date()))
    }

    /**
     * The three requests are combined and observed once. The first error is shown in the order
     * course, sequences, added-to-live, and no state changes when any of them fails.
     */
    fun getData(courseId: String, isStart: Boolean, lifecycleOwner: LifecycleOwner, error: (Exception) -> Unit) {
        val liveDataHandler = LiveDataHandler(lifecycleOwner,
            Pair("GET_COURSE", Repository.getCourseForOnLiveMap(courseId)),
            Pair("LIST_SEQ", Repository.listSequence(courseId)),
            Pair("LIST_ADDED_TO_LIVE", Repository.listAddedToLive(courseId))
        )
        liveDataHandler.zip().observeOnce(lifecycleOwner, Observer {
            // A null result counts as false, so nothing happens.
            if (it ?: false) {
                val courseResult = liveDataHandler.getLiveDataResult("GET_COURSE")
                val listSequenceResult = liveDataHandler.getLiveDataResult("LIST_SEQ")
                val listAddedToLiveResult = liveDataHandler.getLiveDataResult("LIST_ADDED_TO_LIVE")
                if (courseResult.error != null) {
                    showErrorMessage(courseResult.error!!.message)
                } else if (listSequenceResult.error != null) {
                    showErrorMessage(listSequenceResult.error!!.message)
                } else if (listAddedToLiveResult.error != null) {
                    showErrorMessage(listAddedToLiveResult.error!!.message)
                } else {
                    val courseModel = courseResult.success!! as CourseModel
                    val sequences = listSequenceResult.success as ArrayList<SequenceModel>
                    // Builds the beacon-id lookup that every sequence lookup in this class depends
                    // on.
                    courseModel.initSequenceHash(sequences)
                    if (courseModel.isRegisteredThisCourse()) {
                        // The user's own registration is marked as tracked from the start.
                        this.liveTrackingMap[courseModel.validSelfRegisterRecord!!.identifier] = true
                    }
                    (listAddedToLiveResult.success!! as ArrayList<AddedToLiveModel>).forEach { addedToLiveModel ->
                        if (addedToLiveModel.target != null) {
                            // Added racers are appended to the register list, so their index is
                            // their position after the course's own registers.
                            courseModel.register.add(addedToLiveModel.target)
                            // The first check-in fills both maps so the racer has a position; a
                            // last check-in, if present, then replaces the last entry.
                            if (addedToLiveModel.target.firstCheckIn != null) {
                                racerFirstCheckIn[addedToLiveModel.target.identifier] =
                                    addedToLiveModel.target.firstCheckIn!!
                                racerLastCheckIn[addedToLiveModel.target.identifier] =
                                    addedToLiveModel.target.firstCheckIn!!
                            }
                            if (addedToLiveModel.target.lastCheckIn != null) {
                                racerLastCheckIn[addedToLiveModel.target.identifier] =
                                    addedToLiveModel.target.lastCheckIn!!
                            }
                            rankingMap[addedToLiveModel.target.identifier] =
                                addedToLiveModel.target.ranking
                            // The tracking flag comes from the added-to-live record's isActive.
                            liveTrackingMap[addedToLiveModel.target.identifier] = addedToLiveModel.isActive
                            statusMap[addedToLiveModel.target.identifier] =
                                addedToLiveModel.target.racerStatus
                        }
                    }

                    if (courseModel.predictiveElevation != null) {
                        courseModel.predictiveElevation!!.forEach { predictiveElevation ->
                            predictiveElevationMap[predictiveElevation.elevationType!!] = predictiveElevation
                        }
                    }

                    if (courseModel.latestRegister != null) {
                        // in case myRecord not exist at register or self racerFirstCheckIn
                        courseModel.register.add(courseModel.latestRegister)
                        // The maps filled here for the latest register overwrite any entries an
                        // added-to-live record gave the same identifier.
                        if (courseModel.latestRegister.firstCheckIn != null) {
                            racerFirstCheckIn[courseModel.latestRegister.identifier] = courseModel.latestRegister.firstCheckIn!!
                        }
                        if (courseModel.latestRegister.lastCheckIn != null) {
                            racerLastCheckIn[courseModel.latestRegister.identifier] = courseModel.latestRegister.lastCheckIn!!
                        }
                        rankingMap[courseModel.latestRegister.identifier] =
                            courseModel.latestRegister.ranking
                        // isStart forces START into both the status map and the register model,
                        // whatever status was fetched.
                        if (isStart) {
                            statusMap[courseModel.latestRegister.identifier] =
                                RacerStatusEnum.START
                            courseModel.latestRegister.racerStatus =
                                RacerStatusEnum.START
                        } else {
                            statusMap[courseModel.latestRegister.identifier] =
                                courseModel.latestRegister.racerStatus
                        }

                    }
                    isGiveUpThisGrouse = !courseModel.isStillRunningThisCourse()
                    // All maps are filled before this post, so observers of courseModel find them
                    // ready.
                    this.courseModel.postValue(courseModel)
                }
            }
        })
    }

    /**
     * A register with no liveTrackingMap key is appended as untracked; a known one is found by
     * identifier and its ranking and status are updated in place. Check-ins are merged afterwards
     * in both cases.
     */
    fun upsertRegisterAfterFetchIfPreviousNotExist(register: RankingRegisterModel) {
        if (liveTrackingMap[register.identifier] == null) {
            courseModel?.value?.register?.add(register)
            rankingMap[register.identifier] = register.ranking
            liveTrackingMap[register.identifier] = false
            this.statusMap[register.identifier] = register.racerStatus
        } else {
            val rankingRegisterModel = getRankingRegisterModel(getRegisterIndex(register.identifier))
            rankingRegisterModel?.ranking = register.ranking
            rankingRegisterModel?.racerStatus = register.racerStatus
        }
        register.firstCheckIn?.let {
            // The stored first check-in is replaced when it is absent or its time is later than
            // the incoming one.
            if (racerFirstCheckIn[register.identifier] == null
                || racerFirstCheckIn[register.identifier]?.checkInTime?.after(register.firstCheckIn?.checkInTime) == true) {
                racerFirstCheckIn[register.identifier] = register.firstCheckIn!!
                // The last check-in is seeded only when none exists yet, and it is announced only
                // for other users' tracked registers.
                if (racerLastCheckIn[register.identifier] == null) {
                    racerLastCheckIn[register.identifier] = register.firstCheckIn!!
                    if (register.user?._id != Repository.loggedInUser?._id
                        && liveTrackingMap[register.identifier] == true
                    ) {
                        racerUpdateCheckIn.postValue(register.firstCheckIn)
                    }
                }
            }
        }
        register.lastCheckIn?.let {
            // Replaced only by a strictly later check-in. Example: a stored time of 10:00 is
            // replaced by 10:05, but not by another 10:00.
            if (racerLastCheckIn[register.identifier] == null
                || racerLastCheckIn[register.identifier]?.checkInTime?.before(register.lastCheckIn?.checkInTime) == true
            ) {
                racerLastCheckIn[register.identifier] = register.lastCheckIn!!
                if (register.user?._id != Repository.loggedInUser?._id
                    && liveTrackingMap[register.identifier] == true
                ) {
                    racerUpdateCheckIn.postValue(register.lastCheckIn)
                }
            }
        }
    }

    /**
     * Resets the count to 0, fetches the current number once, and swaps any previous added-to-live
     * subscription for one on this register. Nothing is fetched before a course is loaded.
     */
    fun observeLivestream(lifecycleOwner: LifecycleOwner, registerId: String) {
        livestream.postValue(0)
        if (courseModel.value != null) {
            Repository.getRegisterLiveStreamNumber(registerId).observeOnce(lifecycleOwner, LivestreamObserver(this))
            livestreamSubscription?.watcher?.cancel()
            livestreamSubscription = Repository.subscribeAddedToLive(registerId)
            livestreamSubscription!!.liveData.observe(lifecycleOwner, LivestreamAddedObserver(this))
        }
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that builds this view model.
     */
    var retryCallHandler: Handler = Handler()
    var isRetrying = false
    /**
     * Records the beacon detection time on every call. It schedules a retry when online and not
     * already retrying, or always for FINISH. Pending callbacks are removed and the handler is
     * replaced first, so at most one retry is queued.
     */
    fun retryHandle(purpose: String?, activity: LifecycleOwner) {
        beaconDetectDateTime = Date()
        if ((TrailMeApplication.isConnectInternet() && retryCallHandler != null && !isRetrying)
            || purpose == "FINISH") {

            isRetrying = true
            try {
                retryCallHandler?.removeCallbacksAndMessages(null)
                retryCallHandler = Handler()
                Log.v("RetryCallHandler", "reset remove subscribeCourse")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            Log.v("RetryCallHandler", "set subscribeCourse " + purpose)
            // Runs RetryHandleRunnable after 20 000 ms, that is 20 seconds.
            retryCallHandler.postDelayed(
                RetryHandleRunnable(
                    this@OnLiveViewModel,
                    activity,
                    purpose
                ),
                20000L
            )
        }
    }

    /**
     * Refreshed by retryHandle, so it tracks the latest self check-in.
     */
    internal var beaconDetectDateTime: Date = Date()
    internal var subscriptionRespnseDateTime: Date = Date()

    /**
     * Stops every long-lived source this class starts: the livestream watcher, the course register
     * subscription, the ahead/behind job and queued retries.
     */
    override fun onCleared() {
        livestreamSubscription?.watcher?.cancel()
        courseRegisterSubscription?.cancel()
        getAheadBehindJob?.cancel()
        retryCallHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

}
