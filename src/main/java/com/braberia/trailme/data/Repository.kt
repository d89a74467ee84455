/*
 * Routes every data request the app makes either to a remote source (HttpRequester for account and
 * upload calls, AppSyncManager for GraphQL queries, mutations and subscriptions) or, when offline,
 * to the local database and shared preferences. Almost every method returns LiveData carrying a
 * LiveDataResult of data plus error. The online/offline choice is made once, when the method is
 * called, and is not re-evaluated if connectivity changes later. Offline branches wrap DAO
 * LiveData in Transformations.switchMap and build a fresh MutableLiveData for each database
 * emission. Entity conversion and nested lookups run in GlobalScope on Dispatchers.IO, and a
 * missing row is reported as OfflineInfoNotDownloadException. Some methods always go to the
 * network, whatever the connectivity.
 */
package com.braberia.trailme.data

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.amazonaws.amplify.generated.graphql.SubscribeRegisterUpdateSubscription
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall
import com.braberia.trailme.TrailMeApplication
import com.braberia.trailme.data.appsync.AppSyncManager
import com.braberia.trailme.data.appsync.exception.OfflineInfoNotDownloadException
import com.braberia.trailme.data.appsync.model.AddedToLiveModel
import com.braberia.trailme.data.appsync.model.AheadBehindTimeModel
import com.braberia.trailme.data.appsync.model.CheckInModel
import com.braberia.trailme.data.appsync.model.CourseCertModel
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.EventModel
import com.braberia.trailme.data.appsync.model.LeaderboardModel
import com.braberia.trailme.data.appsync.model.LeaderboardTabCounterModel
import com.braberia.trailme.data.appsync.model.PresignedUrlModel
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.data.appsync.model.SequenceModel
import com.braberia.trailme.data.appsync.model.SimpleCourseInfo
import com.braberia.trailme.data.appsync.model.UserModel
import com.braberia.trailme.data.database.TrailMeDatabase
import com.braberia.trailme.data.database.entity.CheckInEntity
import com.braberia.trailme.data.restful.HttpRequester
import com.braberia.trailme.helper.AppsyncTokenResult
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.helper.LiveDataSubscription
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.VersionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date
import type.EventStatus
import type.ListEventFilter
import type.ListRankingFilter
import type.UserInput

/**
 * A singleton whose properties are initialized the first time any member is touched, so
 * TrailMeApplication.applicationContext must already be set by then.
 */
object Repository {
    /**
     * Nothing in this object reads or assigns it. It is public mutable state with no
     * synchronization.
     */
    var loggedInUser: UserModel? = null
    /**
     * Both !! operators throw if the context or the database instance is null, which makes the
     * object's initialization fail. It is a var, so any caller can replace the database used by
     * every offline branch.
     */
    var database: TrailMeDatabase = TrailMeDatabase.getInstance(TrailMeApplication.applicationContext!!)!!


    fun checkVersion(): LiveData<LiveDataResult<VersionResult>> {
        return HttpRequester.checkVersion()
    }

    fun login(username: String, password: String): LiveData<LiveDataResult<AppsyncTokenResult>> {
        return HttpRequester.login(identifier = username, password = password)
    }

    fun forgotPassword(email: String): LiveData<LiveDataResult<Boolean>> {
        return HttpRequester.forgotPassword(email = email)
    }

    /**
     * Offline, userId is ignored and the user stored in shared preferences is returned with no
     * error. postValue delivers it on the main thread after the current main-thread work finishes,
     * not synchronously.
     */
    fun getUser(userId: String): LiveData<LiveDataResult<UserModel>> {
        return if (TrailMeApplication.isConnectInternet()) {
            AppSyncManager.getUser(userId)
        } else {
            val result = MutableLiveData<LiveDataResult<UserModel>>()
            val user = SharedPreferencesHelper.toUserModel()
            result.postValue(LiveDataResult(user, null))
            result
        }
    }

    /**
     * Always remote, with no offline fallback, unlike updateAndGetUser below.
     */
    fun updateUser(userInput: UserInput): LiveData<LiveDataResult<UserModel>> {
        return AppSyncManager.updateUser(userInput)
    }

    /**
     * Offline, userInput is not applied anywhere. The caller gets the unchanged stored user with a
     * null error, so the result looks like a successful update.
     */
    fun updateAndGetUser(userInput: UserInput): LiveData<LiveDataResult<UserModel>> {
        return if (TrailMeApplication.isConnectInternet()) {
            AppSyncManager.updateUser(userInput)
        } else {
            val result = MutableLiveData<LiveDataResult<UserModel>>()
            val user = SharedPreferencesHelper.toUserModel()
            result.postValue(LiveDataResult(user, null))
            result
        }
    }

    fun refreshToken(): LiveData<LiveDataResult<AppsyncTokenResult>> {
        return HttpRequester.refreshToken()
    }

    fun resendEmailVerify(email: String): LiveData<LiveDataResult<Boolean>> {
        return HttpRequester.resendEmailVerify(email = email)
    }

    fun getPresignUrl(): LiveData<LiveDataResult<PresignedUrlModel>> {
        return HttpRequester.getPresignUrl()
    }

    fun uploadImage(bitmap: Bitmap): LiveData<LiveDataResult<String>> {
        return HttpRequester.uploadImage(bitmap)
    }

    fun registerUser(nickname: String, firstName: String, lastName: String, email: String, password: String, profilePicture: String?): LiveData<LiveDataResult<Boolean>> {
        return HttpRequester.register(nickname, firstName, lastName, email, password, profilePicture)
    }

    /**
     * Offline, pageNum and pageSize are ignored and the whole events table is read. Because
     * switchMap re-runs on every emission of getEvents, each change to the table produces a new
     * result.
     */
    fun listEvent(filter: ListEventFilter, pageNum: Int?, pageSize: Int?): LiveData<LiveDataResult<ArrayList<EventModel>>> {
        return if (TrailMeApplication.isConnectInternet()) {
            AppSyncManager.listEvent(filter, pageNum, pageSize)
        } else {
            Transformations.switchMap(database.eventDao().getEvents()) { eventList ->
                val result = MutableLiveData<LiveDataResult<ArrayList<EventModel>>>()
                // Only the UPCOMING status is served offline. Every other filter status gets an
                // empty list.
                if (filter.eventStatus() == EventStatus.UPCOMING) {
                    // getCoursesByEventId is a blocking query, so the mapping runs on the IO
                    // dispatcher. The GlobalScope coroutine is not tied to any lifecycle and
                    // finishes even if no one is observing anymore.
                    GlobalScope.launch(Dispatchers.IO) {
                        val finalResult = eventList.map { ev ->
                            ev.toEventModel().apply {
                                val list = arrayListOf<String>()
                                // Each event entity's model must have a non-null _id and a
                                // non-null course list, or the !! operators throw inside the
                                // coroutine.
                                database.courseDao().getCoursesByEventId(this._id!!).forEach { cd ->
                                    val courseModel = cd.toCourseModel()
                                    this.course!!.add(courseModel)
                                    // A course with a null name contributes an empty string, so
                                    // the name list stays the same length as the course list. For
                                    // example, courses named "A" and null give ["A", ""].
                                    list.add(courseModel.name ?: "")
                                }
                                this.simpleCourseInfo = SimpleCourseInfo(list, true)
                            }
                        }
                        result.postValue(LiveDataResult(ArrayList(finalResult), null))
                    }
                } else {
                    // An empty list with a null error, not OfflineInfoNotDownloadException, so
                    // callers cannot tell this case apart from an event list that is genuinely
                    // empty.
                    result.postValue(LiveDataResult(ArrayList(), null))
                }
                return@switchMap result
            }
        }
    }

    /**
     * Offline, paging is ignored and every row from getUpComingCourses is returned. The conversion
     * runs on the IO dispatcher for each emission.
     */
    fun getUpComingCourses(pageNum: Int?, pageSize: Int?): LiveData<LiveDataResult<ArrayList<CourseModel>>> {
        return if (TrailMeApplication.isConnectInternet()) {
            AppSyncManager.getUpComingCourses(pageNum, pageSize)
        } else {
            Transformations.switchMap(database.courseDao().getUpComingCourses()) { courseList ->
                val result = MutableLiveData<LiveDataResult<ArrayList<CourseModel>>>()
                GlobalScope.launch(Dispatchers.IO) {
                    val finalResult = courseList.map { cd -> cd.toCourseModel() }
                    result.postValue(LiveDataResult(ArrayList(finalResult), null))
                }
                return@switchMap result
            }
        }
    }

    /**
     * Always remote. Past courses have no offline source.
     */
    fun getPastCourses(pageNum: Int?, pageSize: Int?): LiveData<LiveDataResult<ArrayList<CourseModel>>> {
        return AppSyncManager.getPastCourses(pageNum, pageSize)
    }

    fun getLiveCourses(pageNum: Int?, pageSize: Int?): LiveData<LiveDataResult<ArrayList<CourseModel>>> {
        return if (TrailMeApplication.isConnectInternet()) {
            AppSyncManager.getLiveCourses(pageNum, pageSize)
        } else {
            Transformations.switchMap(database.courseDao().getLiveCourses()) { courseList ->
                val result = MutableLiveData<LiveDataResult<ArrayList<CourseModel>>>()
                GlobalScope.launch(Dispatchers.IO) {
                    val finalResult = courseList.map { cd -> cd.toCourseModel() }
                    result.postValue(LiveDataResult(ArrayList(finalResult), null))
                }
                return@switchMap result
            }
        }
    }

    /**
     * Offline, the null check runs on the main thread before any coroutine starts. A missing event
     * yields null data with OfflineInfoNotDownloadException.
     */
    fun getEvent(eventId: String): LiveData<LiveDataResult<EventModel>> {
        return if (TrailMeApplication.isConnectInternet()) {
            AppSyncManager.getEvent(eventId)
        } else {
            Transformations.switchMap(database.eventDao().getEvent(eventId)) { ev ->
                val result = MutableLiveData<LiveDataResult<EventModel>>()
                if (ev == null) {
                    result.postValue(LiveDataResult(null, OfflineInfoNotDownloadException()))
                } else {
                    GlobalScope.launch(Dispatchers.IO) {
                        val eventModel = ev.toEventModel()
                        // Courses are appended to whatever course list toEventModel produced. The
                        // lookup is blocking, which is why it sits inside the IO coroutine.
                        for (cd in database.courseDao().getCoursesByEventId(eventModel._id!!)) {
                            eventModel.course!!.add(cd.toCourseModel())
                        }
                        result.postValue(LiveDataResult(eventModel, null))
                    }
                }
                return@switchMap result
            }
        }
    }

    /**
     * The inner return exits the function directly. The result is the same as letting the
     * if-expression yield the value.
     */
    fun getCourseForDetailPage(courseId: String): LiveData<LiveDataResult<CourseModel>> {
        return if (TrailMeApplication.isConnectInternet()) {
            AppSyncManager.getCourseForDetailPage(courseId)
        } else {
            return Transformations.switchMap(database.courseDao().getCourse(courseId)) { course ->
                val data = MutableLiveData<LiveDataResult<CourseModel>>()
                GlobalScope.launch(Dispatchers.IO) {
                    // Unlike getEvent, the null check happens inside the coroutine. The outcome is
                    // the same: null data with OfflineInfoNotDownloadException when the course was
                    // never stored.
                    if (course == null) {
                        data.postValue(LiveDataResult(null, OfflineInfoNotDownloadException()))
                    } else {
                        data.postValue(LiveDataResult(course.toCourseModel(), null))
                    }
                }
                return@switchMap data
            }
        }
    }

    /**
     * The offline branch is the same as getCourseForDetailPage's. Only the online query differs.
     */
    fun getCourseForWellDonePage(courseId: String): LiveData<LiveDataResult<CourseModel>> {
        return if (TrailMeApplication.isConnectInternet()) {
            AppSyncManager.getCourseForWellDonePage(courseId)
        } else {
            Transformations.switchMap(database.courseDao().getCourse(courseId)) { course ->
                val data = MutableLiveData<LiveDataResult<CourseModel>>()
                GlobalScope.launch(Dispatchers.IO) {
                    if (course == null) {
                        data.postValue(LiveDataResult(null, OfflineInfoNotDownloadException()))
                    } else {
                        data.postValue(LiveDataResult(course.toCourseModel(), null))
                    }
                }
                return@switchMap data
            }
        }
    }

    /**
     * Online, it uses the live-map query. Offline, it returns the plain stored course, without the
     * check-in enrichment that getCourseForOnLiveMap adds.
     */
    fun getCourseForPreStart(courseId: String): LiveData<LiveDataResult<CourseModel>> {
        return if (TrailMeApplication.isConnectInternet()) {
            AppSyncManager.getCourseForOnLiveMap(courseId) // can reuse on live map
        } else {
            return Transformations.switchMap(database.courseDao().getCourse(courseId)) { course ->
                val data = MutableLiveData<LiveDataResult<CourseModel>>()
                GlobalScope.launch(Dispatchers.IO) {
                    if (course == null) {
                        data.postValue(LiveDataResult(null, OfflineInfoNotDownloadException()))
                    } else {
                        data.postValue(LiveDataResult(course.toCourseModel(), null))
                    }
                }
                return@switchMap data
            }
        }
    }

    /**
     * Always remote, even without a connection, and with no local fallback.
     */
    fun getCourseForOffline(courseId: String): LiveData<LiveDataResult<CourseModel>> {
        return AppSyncManager.getCourseForOffline(courseId)
    }

    /**
     * An empty courseId never reaches the server. After 200 ms on the main looper, the result is
     * null data with an Exception whose message is "IGNORE", so callers can match on that message.
     */
    fun getLiveTrackingRanking(courseId: String, pageNum: Int, pageSize: Int, snapshotId: String, filter: ListRankingFilter?): LiveData<LiveDataResult<ArrayList<RankingRegisterModel>>> {
        // length < 1 is true only for an empty string. A whitespace-only id still goes to
        // AppSyncManager.
        return if (courseId.length < 1) {
            val data = MutableLiveData<LiveDataResult<ArrayList<RankingRegisterModel>>>()
            Handler(Looper.getMainLooper()).postDelayed({
                data.postValue(LiveDataResult(null, Exception("IGNORE")))
            }, 200L)
            data
        } else {
            AppSyncManager.getLiveTrackingRanking(courseId, pageNum, pageSize, snapshotId, filter)
        }
    }

    /**
     * Always remote, with no empty-id guard, unlike getLiveTrackingRanking.
     */
    fun getLeaderBoardTabCounter(courseId: String, filter: ListRankingFilter?): LiveData<LiveDataResult<LeaderboardTabCounterModel>> {
        return AppSyncManager.getLeaderBoardTabCounter(courseId, filter)
    }

    /**
     * The offline branch matches the other single-course lookups: the stored course, or
     * OfflineInfoNotDownloadException when it is absent.
     */
    fun getCourseForUpcomingMyRace(courseId: String): LiveData<LiveDataResult<CourseModel>> {
        return if (TrailMeApplication.isConnectInternet()) {
            AppSyncManager.getCourseForUpcomingMyRace(courseId)
        } else {
            Transformations.switchMap(database.courseDao().getCourse(courseId)) { course ->
                val data = MutableLiveData<LiveDataResult<CourseModel>>()
                GlobalScope.launch(Dispatchers.IO) {
                    if (course == null) {
                        data.postValue(LiveDataResult(null, OfflineInfoNotDownloadException()))
                    } else {
                        data.postValue(LiveDataResult(course.toCourseModel(), null))
                    }
                }
                return@switchMap data
            }
        }
    }

    /**
     * Always remote. Nothing here stores the check-in locally or checks connectivity first.
     */
    fun checkIn(userId: String, courseId: String, beaconId: String, sequenceId: String, registerId: String, detectedTime: Date, vrStartTime: Date?): LiveData<LiveDataResult<CheckInModel>> {
        return AppSyncManager.checkIn(userId, courseId, beaconId, sequenceId, registerId, detectedTime, vrStartTime)
    }

    /**
     * Sends a check-in that is already stored as a CheckInEntity through
     * AppSyncManager.reUpdateCheckIn.
     */
    fun reUpdateCheckIn(checkInEntity: CheckInEntity): LiveData<LiveDataResult<CheckInModel>> {
        return AppSyncManager.reUpdateCheckIn(checkInEntity)
    }

    fun registerCourse(courseId: String, genderAgeGroup: String, nationality: String?): LiveData<LiveDataResult<RankingRegisterModel>> {
        return AppSyncManager.registerCourse(courseId, genderAgeGroup, nationality)
    }

    /**
     * Returns AppSyncManager's subscription wrapper directly. No offline handling.
     */
    fun subscribeRegisterUpdate(courseId: String): LiveDataSubscription<RankingRegisterModel> {
        return AppSyncManager.subscribeRegisterUpdate(courseId)
    }

    /**
     * The returned AppSyncSubscriptionCall is the handle the caller can cancel to stop the
     * callbacks.
     */
    fun subscribeRegisterUpdateCallback(courseId: String, callback: (LiveDataResult<RankingRegisterModel>) -> Unit): AppSyncSubscriptionCall<SubscribeRegisterUpdateSubscription.Data> {
        return AppSyncManager.subscribeRegisterUpdateCallback(courseId, callback)
    }

    fun addAddedToLive(courseId: String, targetId: String, isActive: Boolean): LiveData<LiveDataResult<AddedToLiveModel>> {
        return AppSyncManager.addAddedToLive(courseId, targetId, isActive)
    }

    fun subscribeAddedToLive(targetId: String): LiveDataSubscription<AddedToLiveModel> {
        return AppSyncManager.subscribeAddedToLive(targetId)
    }

    /**
     * Every nullable argument is passed through unchanged to AppSyncManager. Always remote.
     */
    fun updateRegisterCourse(courseId: String, registerId: String, genderAgeGroup: String?, racerStatusEnum: RacerStatusEnum?, startTime: Date?, gpsLatitude: Double?, gpsLongitude: Double?, nationality: String?, cutOfftime: Date?): LiveData<LiveDataResult<Boolean>> {
        return AppSyncManager.updateRegisterCourse(courseId, registerId, genderAgeGroup, racerStatusEnum, startTime, gpsLatitude, gpsLongitude, nationality, cutOfftime)
    }

    /**
     * Uses the same empty-courseId guard as getLiveTrackingRanking: after 200 ms it delivers null
     * data with an "IGNORE" exception instead of querying.
     */
    fun getPastCourseSummaryList(courseId: String, pageNum: Int, pageSize: Int, snapshotId: String, filter: ListRankingFilter?): LiveData<LiveDataResult<ArrayList<RankingRegisterModel>>> {
        return if (courseId.length < 1) {
            val data = MutableLiveData<LiveDataResult<ArrayList<RankingRegisterModel>>>()
            Handler(Looper.getMainLooper()).postDelayed({
                data.postValue(LiveDataResult(null, Exception("IGNORE")))
            }, 200L)
            data
        } else {
            AppSyncManager.getPastCourseSummaryList(courseId, pageNum, pageSize, snapshotId, filter)
        }
    }

    /**
     * Always remote.
     */
    fun fetchLeaderboardByRegisterId(registerId: String): LiveData<LiveDataResult<LeaderboardModel>> {
        return AppSyncManager.fetchLeaderboardByRegisterId(registerId)
    }

    fun fetchLeaderboardTitle(courseId: String): LiveData<LiveDataResult<CourseModel>> {
        return AppSyncManager.fetchLeaderboardTitle(courseId)
    }

    fun getAheadBehind(registerId: String): LiveData<LiveDataResult<AheadBehindTimeModel>> {
        return AppSyncManager.getAheadBehind(registerId)
    }

    /**
     * Returns the DAO's LiveData as is, without a LiveDataResult wrapper and without a
     * connectivity check, so it works the same online and offline.
     */
    fun getPendingUploadRegisterAsync(registerId: String): LiveData<List<CheckInEntity>> {
        return database.checkInDao().getPendingUploadRegisterAsync(registerId)
    }

    /**
     * Offline, the entity-to-model mapping runs on the main thread inside switchMap, not in an IO
     * coroutine like the course lookups.
     */
    fun listSequence(courseId: String): LiveData<LiveDataResult<ArrayList<SequenceModel>>> {
        return if (TrailMeApplication.isConnectInternet()) {
            AppSyncManager.listSequence(courseId)
        } else {
            Transformations.switchMap(database.sequenceDao().listSequences(courseId)) { sequences ->
                val result = MutableLiveData<LiveDataResult<ArrayList<SequenceModel>>>()
                // A null list from the DAO is reported as OfflineInfoNotDownloadException. A
                // non-null empty list becomes an empty result with no error.
                if (sequences == null) {
                    result.postValue(LiveDataResult(null, OfflineInfoNotDownloadException()))
                } else {
                    result.postValue(LiveDataResult(ArrayList(sequences.map { sq -> sq.toSequenceModel() }), null))
                }
                return@switchMap result
            }
        }
    }

    /**
     * Always remote.
     */
    fun getRegisterLiveStreamNumber(registerId: String): LiveData<LiveDataResult<Int>> {
        return AppSyncManager.getRegisterLiveStreamNumber(registerId)
    }

    /**
     * Always remote. Offline use of the pre-start screen gets no register list from here.
     */
    fun listRegisterForPreStart(courseId: String): LiveData<LiveDataResult<ArrayList<RankingRegisterModel>>> {
        return AppSyncManager.listRegisterForPreStart(courseId)
    }

    /**
     * Offline, the stored course's latestRegister is enriched with its first and last locally
     * stored check-ins before being posted.
     */
    fun getCourseForOnLiveMap(courseId: String): LiveData<LiveDataResult<CourseModel>> {
        return if (TrailMeApplication.isConnectInternet()) {
            AppSyncManager.getCourseForOnLiveMap(courseId)
        } else {
            Transformations.switchMap(database.courseDao().getCourse(courseId)) { course ->
                val data = MutableLiveData<LiveDataResult<CourseModel>>()
                if (course == null) {
                    data.postValue(LiveDataResult(null, OfflineInfoNotDownloadException()))
                } else {
                    GlobalScope.launch(Dispatchers.IO) {
                        val courseModel = course.toCourseModel()
                        val register = courseModel.latestRegister
                        if (register != null) {
                            // A blocking query, hence the IO coroutine. The register's identifier
                            // selects which stored check-ins are read.
                            val registerCheckInList = database.checkInDao().getRegisterCheckIn(register.identifier)
                            // First and last follow the order the DAO returns. Three check-ins
                            // [c1, c2, c3] give first c1 and last c3, a single check-in fills both
                            // fields with the same entry, and an empty list leaves both fields as
                            // toCourseModel set them.
                            val firstCheckIn = registerCheckInList.firstOrNull()
                            val lastCheckIn = registerCheckInList.lastOrNull()
                            if (firstCheckIn != null) {
                                register.firstCheckIn = firstCheckIn.toCheckInMode()
                            }
                            if (lastCheckIn != null) {
                                register.lastCheckIn = lastCheckIn.toCheckInMode()
                            }
                        }
                        data.postValue(LiveDataResult(courseModel, null))
                    }
                }
                return@switchMap data
            }
        }
    }

    /**
     * Offline, it gives an empty list with a null error, which looks the same as a course with no
     * added-to-live entries.
     */
    fun listAddedToLive(courseId: String): LiveData<LiveDataResult<ArrayList<AddedToLiveModel>>> {
        return if (TrailMeApplication.isConnectInternet()) {
            AppSyncManager.listAddedToLive(courseId)
        } else {
            val data = MutableLiveData<LiveDataResult<ArrayList<AddedToLiveModel>>>()
            data.postValue(LiveDataResult(ArrayList(), null))
            data
        }
    }

    /**
     * Runs the DAO update on the calling thread and returns its Int result directly, with no
     * LiveData and no connectivity check.
     */
    fun startVR(registerId: String, startTime: Long, cutOffTime: Long): Int {
        return database.registerDao().startVR(registerId, startTime, cutOffTime)
    }

    /**
     * Always remote.
     */
    fun getCourseCert(courseId: String): LiveData<LiveDataResult<CourseCertModel>> {
        return AppSyncManager.getCourseCert(courseId)
    }

    /**
     * Always remote.
     */
    fun logout(): LiveData<LiveDataResult<UserModel>> {
        return AppSyncManager.logout()
    }

    /**
     * Always remote. brand is passed through unchanged.
     */
    fun getAppDevicePDFURL(brand: String): LiveData<LiveDataResult<String>> {
        return AppSyncManager.getAppDevicePDFURL(brand)
    }

    /**
     * Always remote, with no offline fallback, unlike getCourseForOnLiveMap.
     */
    fun getRegisterOnMap(registerId: String): LiveData<LiveDataResult<RankingRegisterModel>> {
        return AppSyncManager.getRegisterOnMap(registerId)
    }

}
