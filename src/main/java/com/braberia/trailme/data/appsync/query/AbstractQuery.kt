/*
 * Runs one AppSync GraphQL query for a subclass and delivers the outcome as a LiveDataResult.
 * Subclasses supply the operation and turn its data into the result type. execute sends the query
 * from the network only, and the callback posts either an error or the parsed value. run wraps
 * this so an HTTP 401 refreshes the token and retries once. Every outcome reaches observers
 * through a single finalResult stream.
 */
package com.braberia.trailme.data.appsync.query

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.braberia.trailme.TrailMeApplication
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.AppSyncManager
import com.braberia.trailme.data.appsync.exception.AppSyncTokenRetryFailureException
import com.braberia.trailme.data.appsync.exception.NetworkIsNotAvailable
import com.braberia.trailme.helper.LiveDataResult

/**
 * T is the generated query, A its data type, B its variables, and R the model type that observers
 * receive.
 */
abstract class AbstractQuery<T: Query<A, A, B>, A: Operation.Data, B: Operation.Variables, R>{

    abstract fun getOperation(): T

    /**
     * Called only when the response has no GraphQL errors and non-null data. Implementations must
     * post to livedata themselves, on success and on failure, because nothing else posts on this
     * path.
     */
    abstract fun parseResult(result: A,
                             livedata: MutableLiveData<LiveDataResult<R>>)

    /**
     * NETWORK_ONLY bypasses the cache, so the first call and any retry both reach the server.
     * enqueue is asynchronous, so results arrive later through postValue.
     */
    internal fun execute(livedata: MutableLiveData<LiveDataResult<R>>){

        AppSyncManager.client
            .query(getOperation())
            .responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
            .enqueue(getCallback(livedata))
    }

    private fun getCallback(livedata: MutableLiveData<LiveDataResult<R>>):  GraphQLCall.Callback<A>{
        return object : GraphQLCall.Callback<A>() {
            override fun onResponse(response: Response<A>) {
                // GraphQL errors win over any data. Only the first message is kept, as a plain
                // Exception, so run never treats it as a 401.
                if (response.errors().size > 0){
                    val e = response.errors().first()
                    Log.d("Jack",e.toString())
                    livedata.postValue(LiveDataResult(null, Exception(e.message())))
                }
                else{
                    if (response.data() != null){
                        parseResult(response.data()!!, livedata)
                    }
                    else{
                        livedata.postValue(LiveDataResult(null, Exception("Fetch data fail")))

                    }
                }
            }

            /**
             * HTTP failures such as ApolloHttpException pass through unchanged, which is what lets
             * run read the status code.
             */
            override fun onFailure(e: ApolloException) {
                Log.d("Jack",e.toString())
                livedata.postValue(LiveDataResult(null, e))
                e.printStackTrace()
            }

            /**
             * The original network exception is replaced by NetworkIsNotAvailable.
             */
            override fun onNetworkError(e: ApolloNetworkException) {
                livedata.postValue(LiveDataResult(null, NetworkIsNotAvailable()))
            }
        }
    }

    fun run(): LiveData<LiveDataResult<R>>{
        val livedata= MutableLiveData<LiveDataResult<R>>()
        execute(livedata)

        // finalResult is shared by every branch and by the retry, so observers see one stream
        // whatever path a result takes.
        val finalResult = MutableLiveData<LiveDataResult<R>>()
        // On a 401, refresh the token and run the query once more
        return Transformations.switchMap(livedata) {
            if (it.error != null){
                if (it.error is ApolloHttpException){
                    val e = it.error as ApolloHttpException
                    // For example, on a 401, a failed token refresh posts
                    // AppSyncTokenRetryFailureException and restarts the app. A successful refresh
                    // calls execute(finalResult) directly. That second result skips this
                    // switchMap, so a second 401 is not retried.
                    if (e.code() == 401){
                        Transformations.switchMap(Repository.refreshToken()){
                            if (it.error != null){
                                finalResult.postValue(LiveDataResult(null,
                                    AppSyncTokenRetryFailureException()))
                                TrailMeApplication.restartAndCleanSharedPreference()
                            }
                            else {
                                execute(finalResult)
                            }
                            finalResult
                        }
                    }
                    else{
                        finalResult.postValue(it)
                        finalResult
                    }
                }
                else{
                    finalResult.postValue(it)
                    finalResult
                }
            }
            else{
                finalResult.postValue(it)
                finalResult
            }
            
        }
    }
}
