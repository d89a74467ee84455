/*
 * Single entry point for the app's AppSync GraphQL calls. The AWSAppSyncClient is built lazily on
 * first access of client. It uses the "Release" section of the AWS configuration, an OIDC provider
 * that reads the saved AppSync token on demand, HttpRequester's HTTP client and auto-reconnecting
 * subscriptions. Each method after initClient builds one query, mutation or subscription object
 * from its arguments and returns what its run() gives. The caller then observes a LiveData, a
 * LiveDataSubscription or a raw subscription call.
 */
package com.braberia.trailme.data.appsync

import android.content.Context
import androidx.lifecycle.LiveData
import com.amazonaws.amplify.generated.graphql.SubscribeRegisterUpdateSubscription
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall
import com.amazonaws.mobileconnectors.appsync.sigv4.OidcAuthProvider
import com.braberia.trailme.TrailMeApplication
import com.braberia.trailme.data.appsync.model.AddedToLiveModel
import com.braberia.trailme.data.appsync.model.AheadBehindTimeModel
import com.braberia.trailme.data.appsync.model.CheckInModel
import com.braberia.trailme.data.appsync.model.CourseCertModel
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.EventModel
import com.braberia.trailme.data.appsync.model.LeaderboardModel
import com.braberia.trailme.data.appsync.model.LeaderboardTabCounterModel
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.data.appsync.model.SequenceModel
import com.braberia.trailme.data.appsync.model.UserModel
import com.braberia.trailme.data.appsync.mutation.AddAddedToLive
import com.braberia.trailme.data.appsync.mutation.CheckIn
import com.braberia.trailme.data.appsync.mutation.Logout
import com.braberia.trailme.data.appsync.mutation.ReUpdateCheckIn
import com.braberia.trailme.data.appsync.mutation.RegisterCourse
import com.braberia.trailme.data.appsync.mutation.UpdateRegisterCourse
import com.braberia.trailme.data.appsync.mutation.UpdateUser
import com.braberia.trailme.data.appsync.query.FetchLeaderboardByRegisterId
import com.braberia.trailme.data.appsync.query.FetchLeaderboardTitle
import com.braberia.trailme.data.appsync.query.GetAheadBehind
import com.braberia.trailme.data.appsync.query.GetAppDevicePDFURL
import com.braberia.trailme.data.appsync.query.GetCourseCert
import com.braberia.trailme.data.appsync.query.GetCourseForDetailPage
import com.braberia.trailme.data.appsync.query.GetCourseForOffline
import com.braberia.trailme.data.appsync.query.GetCourseForOnLiveMap
import com.braberia.trailme.data.appsync.query.GetCourseForUpcomingMyRace
import com.braberia.trailme.data.appsync.query.GetCourseForWellDonePage
import com.braberia.trailme.data.appsync.query.GetEvent
import com.braberia.trailme.data.appsync.query.GetLeaderBoardTabCounter
import com.braberia.trailme.data.appsync.query.GetLiveCourses
import com.braberia.trailme.data.appsync.query.GetLiveTrackingRanking
import com.braberia.trailme.data.appsync.query.GetPastCourseSummaryList
import com.braberia.trailme.data.appsync.query.GetPastCourses
import com.braberia.trailme.data.appsync.query.GetRegisterLiveStreamNumber
import com.braberia.trailme.data.appsync.query.GetRegisterOnMap
import com.braberia.trailme.data.appsync.query.GetUpcomingCourses
import com.braberia.trailme.data.appsync.query.GetUser
import com.braberia.trailme.data.appsync.query.ListAddedToLive
import com.braberia.trailme.data.appsync.query.ListEvent
import com.braberia.trailme.data.appsync.query.ListRegisterForPreStart
import com.braberia.trailme.data.appsync.query.ListSequence
import com.braberia.trailme.data.appsync.subscription.SubscribeAddedToLive
import com.braberia.trailme.data.appsync.subscription.SubscribeRegisterUpdate
import com.braberia.trailme.data.appsync.subscription.SubscribeRegisterUpdateCallback
import com.braberia.trailme.data.database.entity.CheckInEntity
import com.braberia.trailme.data.restful.HttpRequester
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.helper.LiveDataSubscription
import com.braberia.trailme.helper.SharedPreferencesHelper
import java.util.ArrayList
import java.util.Date
import type.ListEventFilter
import type.ListRankingFilter
import type.UserInput

object AppSyncManager {

    /**
     * Stays null until the first build, then is reused for the life of the process.
     */
    private var appSyncClient: AWSAppSyncClient? = null
    val client: AWSAppSyncClient
        get() {
            // Every access calls initClient, which does nothing once the client exists, so the !!
            // below only holds if TrailMeApplication.onCreate has already set the application
            // context.
            initClient(TrailMeApplication.applicationContext)
            return appSyncClient!!
        }

    /**
     * Builds the client only when none exists yet; later calls, even with another context, keep
     * the first client.
     */
    fun initClient(context: Context) {

        if (appSyncClient == null) {
            val awsConfiguration = AWSConfiguration(context)
            // Picks the configuration named "Release" from the loaded AWS configuration instead of
            // its default one.
            awsConfiguration.setConfiguration("Release")

            val oidcProvider = object :
                OidcAuthProvider {
                // Token stored after login
                override fun getLatestAuthToken(): String {
                    // Read on each call rather than captured at build time, so a token saved after
                    // login, or a replaced one, is used without rebuilding the client; the !!
                    // throws if the stored value is null.
                    return SharedPreferencesHelper.getString(
                        SharedPreferencesHelper.Fields.APPSYNC_TOKEN.name
                    )!!
                }
            }

            // Reuses HttpRequester's OkHttp client and asks AppSync to reconnect subscriptions
            // automatically after the connection drops.
            appSyncClient = AWSAppSyncClient.builder()
                .context(context)
                .awsConfiguration(awsConfiguration)
                .oidcAuthProvider(oidcProvider)
                .okHttpClient(HttpRequester.newHttpClient)
                .subscriptionsAutoReconnect(true)
                .build()
        }
    }

    fun getUser(
        userId: String
    ): LiveData<LiveDataResult<UserModel>> {
        // Like every method below, this builds a new operation object per call and returns its
        // run() result, typically read once through TrailMeObserver.
        return GetUser().run()
    }

    fun updateUser(
        userInput: UserInput
    ): LiveData<LiveDataResult<UserModel>> {
        return UpdateUser(userInput).run()
    }

    fun listEvent(
        filer: ListEventFilter,
        pageNum: Int?,
        pageSize: Int?
    ): LiveData<LiveDataResult<ArrayList<EventModel>>> {
        // filer and both nullable paging values are forwarded unchanged.
        return ListEvent(filer, pageNum, pageSize).run()
    }

    fun getUpComingCourses(
        pageNum: Int?,
        pageSize: Int?
    ): LiveData<LiveDataResult<ArrayList<CourseModel>>> {
        // Paging values are nullable and forwarded untouched, the same as in the past and live
        // course variants below.
        return GetUpcomingCourses(pageNum, pageSize).run()
    }

    fun getPastCourses(
        pageNum: Int?,
        pageSize: Int?
    ): LiveData<LiveDataResult<ArrayList<CourseModel>>> {
        return GetPastCourses(pageNum, pageSize).run()
    }

    fun getLiveCourses(
        pageNum: Int?,
        pageSize: Int?
    ): LiveData<LiveDataResult<ArrayList<CourseModel>>> {
        return GetLiveCourses(pageNum, pageSize).run()
    }

    fun getEvent(
        eventId: String
    ): LiveData<LiveDataResult<EventModel>> {
        return GetEvent(eventId).run()
    }

    fun getCourseForDetailPage(
        courseId: String
    ): LiveData<LiveDataResult<CourseModel>> {
        // Each course lookup takes only a courseId and yields a CourseModel; the page-specific
        // operation chosen decides what it fetches.
        return GetCourseForDetailPage(courseId).run()
    }

    fun getCourseForOnLiveMap(
        courseId: String
    ): LiveData<LiveDataResult<CourseModel>> {
        return GetCourseForOnLiveMap(courseId).run()
    }

    fun getCourseForWellDonePage(
        courseId: String
    ): LiveData<LiveDataResult<CourseModel>> {
        return GetCourseForWellDonePage(courseId).run()
    }

    fun listRegisterForPreStart(
        courseId: String
    ): LiveData<LiveDataResult<ArrayList<RankingRegisterModel>>> {
        return ListRegisterForPreStart(courseId).run()
    }

    fun getRegisterLiveStreamNumber(
        registerId: String
    ): LiveData<LiveDataResult<Int>> {
        // Unlike the other single lookups, this yields a plain Int rather than a model.
        return GetRegisterLiveStreamNumber(registerId).run()
    }

    fun getCourseForOffline(
        courseId: String
    ): LiveData<LiveDataResult<CourseModel>> {
        return GetCourseForOffline(courseId).run()
    }

    fun getLiveTrackingRanking(
        courseId: String,
        pageNum: Int,
        pageSize: Int,
        snapshotId: String,
        filter: ListRankingFilter?
    ): LiveData<LiveDataResult<ArrayList<RankingRegisterModel>>> {
        // pageNum, pageSize and snapshotId are required while filter may be null; all five go to
        // the operation in the declared order, as in getPastCourseSummaryList.
        return GetLiveTrackingRanking(courseId, pageNum, pageSize, snapshotId, filter).run()
    }

    fun getLeaderBoardTabCounter(
        courseId: String,
        filter: ListRankingFilter?
    ): LiveData<LiveDataResult<LeaderboardTabCounterModel>> {
        // Takes the same optional filter as the ranking queries and returns a
        // LeaderboardTabCounterModel.
        return GetLeaderBoardTabCounter(courseId, filter).run()
    }

    fun getCourseForUpcomingMyRace(
        courseId: String
    ): LiveData<LiveDataResult<CourseModel>> {
        return GetCourseForUpcomingMyRace(courseId).run()
    }

    fun checkIn(
        userId: String,
        courseId: String,
        beaconId: String,
        sequenceId: String,
        registerId: String,
        detectedTime: Date,
        vrStartTime: Date?
    ): LiveData<LiveDataResult<CheckInModel>> {
        // Both times are Date values, but only vrStartTime may be null; all seven arguments reach
        // CheckIn in the declared order.
        return CheckIn(
            userId,
            courseId,
            beaconId,
            sequenceId,
            registerId,
            detectedTime,
            vrStartTime
        ).run()
    }

    fun reUpdateCheckIn(
        checkInEntity: CheckInEntity
    ): LiveData<LiveDataResult<CheckInModel>> {
        // Takes a whole CheckInEntity from the database layer instead of separate fields, and
        // returns the same CheckInModel result type as checkIn.
        return ReUpdateCheckIn(checkInEntity).run()
    }

    fun registerCourse(
        courseId: String,
        genderAgeGroup: String,
        nationality: String?
    ): LiveData<LiveDataResult<RankingRegisterModel>> {
        // courseId and genderAgeGroup are required, nationality may be null; the result is a
        // RankingRegisterModel.
        return RegisterCourse(courseId, genderAgeGroup, nationality).run()
    }

    fun subscribeRegisterUpdate(
        courseId: String
    ): LiveDataSubscription<RankingRegisterModel> {
        // Returns a LiveDataSubscription instead of a LiveData, unlike the query and mutation
        // methods.
        return SubscribeRegisterUpdate(courseId).run()
    }

    fun subscribeRegisterUpdateCallback(
        courseId: String,
        callback: ((LiveDataResult<RankingRegisterModel>) -> Unit)
    ): AppSyncSubscriptionCall<SubscribeRegisterUpdateSubscription.Data> {
        // Delivers each update to callback instead of through LiveData and hands back the
        // AppSyncSubscriptionCall; keep it so the subscription can be ended with cancel().
        return SubscribeRegisterUpdateCallback(courseId, callback).run()
    }

    fun addAddedToLive(
        courseId: String,
        targetId: String,
        isActive: Boolean
    ): LiveData<LiveDataResult<AddedToLiveModel>> {
        // Sends isActive along with the course and target ids; the result is an AddedToLiveModel.
        return AddAddedToLive(courseId, targetId, isActive).run()
    }

    fun subscribeAddedToLive(
        targetId: String
    ): LiveDataSubscription<AddedToLiveModel> {
        // Keyed by targetId alone, whereas addAddedToLive also needs a courseId.
        return SubscribeAddedToLive(targetId).run()
    }

    fun updateRegisterCourse(
        courseId: String,
        registerId: String,
        genderAgeGroup: String?,
        racerStatusEnum: RacerStatusEnum?,
        startTime: Date?,
        gpsLatitude: Double?,
        gpsLongitude: Double?,
        nationality: String?,
        cutOfftime: Date?
    ): LiveData<LiveDataResult<Boolean>> {
        // Only courseId and registerId are required; the other seven arguments are nullable and
        // forwarded in order, and the result is a Boolean rather than a model.
        return UpdateRegisterCourse(
            courseId,
            registerId,
            genderAgeGroup,
            racerStatusEnum,
            startTime,
            gpsLatitude,
            gpsLongitude,
            nationality,
            cutOfftime
        ).run()
    }

    fun getPastCourseSummaryList(
        courseId: String,
        pageNum: Int,
        pageSize: Int,
        snapshotId: String,
        filter: ListRankingFilter?
    ): LiveData<LiveDataResult<ArrayList<RankingRegisterModel>>> {
        // Same parameters and order as getLiveTrackingRanking, including the required snapshotId.
        return GetPastCourseSummaryList(courseId, pageNum, pageSize, snapshotId, filter).run()
    }

    fun fetchLeaderboardByRegisterId(
        registerId: String
    ): LiveData<LiveDataResult<LeaderboardModel>> {
        // Looks up by registerId and yields a LeaderboardModel, while fetchLeaderboardTitle below
        // looks up by courseId and yields a CourseModel.
        return FetchLeaderboardByRegisterId(registerId).run()
    }

    fun fetchLeaderboardTitle(
        courseId: String
    ): LiveData<LiveDataResult<CourseModel>> {
        return FetchLeaderboardTitle(courseId).run()
    }

    fun getAheadBehind(
        registerId: String
    ): LiveData<LiveDataResult<AheadBehindTimeModel>> {
        return GetAheadBehind(registerId).run()
    }

    fun listSequence(
        courseId: String
    ): LiveData<LiveDataResult<ArrayList<SequenceModel>>> {
        // Returns the list of SequenceModel entries for one course.
        return ListSequence(courseId).run()
    }

    fun listAddedToLive(
        courseId: String
    ): LiveData<LiveDataResult<ArrayList<AddedToLiveModel>>> {
        return ListAddedToLive(courseId).run()
    }

    fun getCourseCert(
        courseId: String
    ): LiveData<LiveDataResult<CourseCertModel>> {
        return GetCourseCert(courseId).run()
    }

    fun logout(): LiveData<LiveDataResult<UserModel>> {
        // Takes no arguments, unlike the other operations, and yields a UserModel.
        return Logout().run()
    }

    fun getAppDevicePDFURL(
        brand: String
    ): LiveData<LiveDataResult<String>> {
        // brand is the only input; the result is a String.
        return GetAppDevicePDFURL(brand).run()
    }

    fun getRegisterOnMap(
        registerId: String
    ): LiveData<LiveDataResult<RankingRegisterModel>> {
        // Yields a single RankingRegisterModel for one registerId, unlike the list-returning
        // ranking queries.
        return GetRegisterOnMap(registerId).run()
    }
}
