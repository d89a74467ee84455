/*
 * Base for AppSync GraphQL subscriptions. run opens a subscription for the operation a subclass
 * builds, and each pushed message reaches a fresh LiveData as the subclass's parsed value or as an
 * error. Subclasses supply getOperation, which run calls once. They also supply parseResult, which
 * is called for each response that has no errors and must post its own result.
 */
package com.braberia.trailme.data.appsync.subscription

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.exception.ApolloException
import com.braberia.trailme.data.appsync.AppSyncManager
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.helper.LiveDataSubscription

abstract class AbstractSubscription<
        T : Subscription<A, A, B>,
        A : Operation.Data,
        B : Operation.Variables,
        R> {

    /**
     * Each call opens a separate subscription with its own LiveData. The call object is returned
     * with it in a LiveDataSubscription, so the caller holds both.
     */
    fun run(): LiveDataSubscription<R> {
        val livedata = MutableLiveData<LiveDataResult<R>>()
        val subscriptionCall = AppSyncManager.client.subscribe(getOperation())
        subscriptionCall.execute(getCallback(livedata))

        return LiveDataSubscription(subscriptionCall, livedata)
    }

    private fun getCallback(livedata: MutableLiveData<LiveDataResult<R>>) : AppSyncSubscriptionCall.Callback<A> {
        return object : AppSyncSubscriptionCall.Callback<A> {
            /**
             * Completion only logs. Observers get nothing, so the LiveData keeps its last value.
             */
            override fun onCompleted() {
                Log.d("Jack", "onCompleted")
                println("AbstractSubscription onCompleted")
            }

            override fun onResponse(response: Response<A>) {
                // When the response carries GraphQL errors, only the first one's message is
                // posted, wrapped in a plain Exception, and the data is not parsed.
                if (response.errors().size > 0) {
                    val mError = response.errors().first()
                    Log.d("Jack", "${mError.message()}")
                    livedata.postValue(LiveDataResult(null, Exception(mError.message())))
                } else {
                    Log.d("Jack", "${response.data()}")
                    parseResult(response.data()!!, livedata)
                }
            }

            /**
             * Transport failures post the ApolloException itself as the error.
             */
            override fun onFailure(e: ApolloException) {
                Log.d("Jack", "${e.message}")
                livedata.postValue(LiveDataResult(null, e))
                e.printStackTrace()
            }
        }
    }

    abstract fun parseResult(result: A, livedata: MutableLiveData<LiveDataResult<R>>)

    abstract fun getOperation() : T

}
