/*
 * Opens the same register-update subscription as SubscribeRegisterUpdate, but hands results to a
 * function supplied by the caller instead of LiveData. run builds the operation, attaches a
 * callback object and returns the raw AppSyncSubscriptionCall, which is the caller's only handle
 * on the subscription. Each response goes from onResponse to parseResult to callback. GraphQL
 * errors and transport failures skip parsing and reach the same callback as error results.
 */
package com.braberia.trailme.data.appsync.subscription

import android.util.Log
import com.amazonaws.amplify.generated.graphql.SubscribeRegisterUpdateSubscription
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.braberia.trailme.data.appsync.AppSyncManager
import com.braberia.trailme.data.appsync.exception.SubscriptionFailedException
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.LiveDataResult
import org.json.JSONObject

/**
 * callback gets one LiveDataResult per response or failure. It is called directly rather than
 * through LiveData, so it runs on whatever thread calls the AppSync callback.
 */
class SubscribeRegisterUpdateCallback(private val courseId: String, private val callback: (LiveDataResult<RankingRegisterModel>) -> Unit) {

    fun parseResult(
        result: SubscribeRegisterUpdateSubscription.Data
    ) {
        // Conversion errors are reported through callback and are not thrown back into the AppSync
        // callback.
        try {
            val rankingRegister = result.subscribeRegisterUpdate()
            val jsonList: String = Gson().toJson(rankingRegister)
            val jsonObject = JSONObject(jsonList)
            callback(LiveDataResult(RankingRegisterModel(jsonObject, false), null))
        } catch (e: Exception) {
            callback(LiveDataResult(null, e))
        }
    }

    fun getOperation(): SubscribeRegisterUpdateSubscription {
        return SubscribeRegisterUpdateSubscription.builder().courseId(courseId).build()
    }

    private fun getCallback() : AppSyncSubscriptionCall.Callback<SubscribeRegisterUpdateSubscription.Data> {
        return object : AppSyncSubscriptionCall.Callback<SubscribeRegisterUpdateSubscription.Data> {
            override fun onCompleted() {
                Log.d("Jack", "onCompleted")
                println("AbstractSubscription onCompleted")
            }

            override fun onResponse(response: Response<SubscribeRegisterUpdateSubscription.Data>) {
                // Only the first GraphQL error's message is forwarded, and the payload is not
                // parsed in that case.
                if (response.errors().size > 0) {
                    val mError = response.errors().first()
                    Log.d("Jack", "${mError.message()}")
                    callback(LiveDataResult(null, Exception(mError.message())))
                } else {
                    Log.d("Jack", "${response.data()}")
                    parseResult(response.data()!!)
                }
            }

            /**
             * Unlike AbstractSubscription, this logs the ApolloException to Crashlytics with its
             * stack trace and gives the caller a SubscriptionFailedException in its place. The
             * original cause shows only in the logs.
             */
            override fun onFailure(e: ApolloException) {
                Log.d("Jack", "onFailure: ${e.stackTraceToString()}")
                FirebaseCrashlytics.getInstance().log("Subscription fail: ${e.stackTraceToString()}")
                callback(LiveDataResult(null, SubscriptionFailedException()))
            }
        }
    }

    /**
     * Nothing is stored on the instance, so calling run twice opens two separate subscriptions
     * that feed the same callback.
     */
    fun run(): AppSyncSubscriptionCall<SubscribeRegisterUpdateSubscription.Data> {
        val subscriptionCall = AppSyncManager.client.subscribe(getOperation())
        subscriptionCall.execute(getCallback())

        return subscriptionCall
    }

}
