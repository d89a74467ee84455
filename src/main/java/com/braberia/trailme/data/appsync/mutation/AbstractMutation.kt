/*
 * Runs one AppSync GraphQL mutation and delivers its outcome as LiveData of LiveDataResult. run()
 * first arms a 30-second timer, then execute() builds the operation through getOperation() on a
 * coroutine and enqueues it with a callback. The callback sends coded server errors to onError,
 * successful data to parseResult, and everything else into the LiveData as an error. The LiveData
 * that run() returns is a switchMap: a 401 HTTP failure bumps currentRetry, refreshes the token
 * through Repository and executes again, while any other result is passed on. Subclasses supply
 * the operation, the parsing, optional error handling and failToHandleRequest, which runs on
 * timeout or once retries are used up.
 */
package com.braberia.trailme.data.appsync.mutation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.amazonaws.mobileconnectors.appsync.AppSyncMutationCall
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloCanceledException
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.braberia.trailme.TrailMeApplication
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.AppSyncManager
import com.braberia.trailme.data.appsync.exception.AppSyncTokenRetryFailureException
import com.braberia.trailme.data.appsync.exception.NetworkIsNotAvailable
import com.braberia.trailme.helper.LiveDataResult

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import java.util.Timer
import java.util.TimerTask

/**
 * collection of mutation related operation
 *
 * @param <T> the type of Mutation Class
 * @param <A> the type of Mutation data Class
 * @param <B> the type of Mutation variable Class
 *
 */
abstract class AbstractMutation<T : Mutation<A, A, B>, A : Operation.Data, B : Operation.Variables, R> {
    /**
     * Daemon timer that enforces the 30-second timeout; it is cancelled as soon as a response is
     * handled or the request gives up.
     */
    private val timeoutTimer: Timer = Timer(true)
    /**
     * Assigned inside execute's coroutine and replaced on every execute; the timeout task cancels
     * whichever call is current.
     */
    private var mutationTask: AppSyncMutationCall<A>? = null
    private val MAX_RETRY = 1
    /**
     * Only the 401 branch of run() raises this. Example: a first failure with currentRetry 0 is
     * posted without failToHandleRequest, the 401 raises it to 1, and any failure on the retried
     * call then meets MAX_RETRY.
     */
    internal var currentRetry: Int = 0

    /**
     * get mutation operation
     *
     * @return mutation operation
     */
    abstract fun getOperation(): T

    /**
     * deal with error occurs during graphql call
     *
     * @param errorJSON errorJSON from graphql response
     * @param livedata
     * @return true if error is handled
     */
    @Throws(JSONException::class)
    open fun onError(errorJSON: JSONObject, livedata: MutableLiveData<LiveDataResult<R>>): Boolean {
        // The default handles nothing, so the callback takes its generic error path.
        return false
    }

    /**
     * when failing to handle request
     */
    abstract fun failToHandleRequest()

    /**
     * parse result data
     *
     * @param result graphql response
     * @param livedata
     */
    abstract fun parseResult(result: A, livedata: MutableLiveData<LiveDataResult<R>>)

    /**
     * generate callback function on graphql response
     *
     * @param livedata
     * @return callback function on graphql response
     */
    private fun getCallback(livedata: MutableLiveData<LiveDataResult<R>>): GraphQLCall.Callback<A> {
        return object : GraphQLCall.Callback<A>() {
            override fun onResponse(response: Response<A>) {
                // Only the first error's message is parsed as JSON, and onError is consulted only
                // when it has a "code" field; a non-JSON message or an exception from onError is
                // swallowed and counts as unhandled.
                if (response.errors().size > 0) {
                    var errorJSON: JSONObject? = null
                    var errorHandled = false
                    try {
                        errorJSON = JSONObject(response.errors().first().message())
                        if (errorJSON.has("code")) {
                            errorHandled = onError(errorJSON, livedata)
                        }

                    } catch (ignore: Exception) {

                    }

                    // A handled error only stops the timer because the subclass has posted its own
                    // result; an unhandled one posts the first error message, after stopping the
                    // timer and calling failToHandleRequest if retries are exhausted.
                    if (errorHandled) {
                        timeoutTimer.cancel()
                    } else {
                        if (currentRetry >= MAX_RETRY) {
                            timeoutTimer.cancel()
                            failToHandleRequest()
                        }
                        livedata.postValue(LiveDataResult(null, Exception(response.errors().first().message())))
                    }
                } else {
                    timeoutTimer.cancel()
                    // With no errors the data is taken as present, and the subclass posts the
                    // result.
                    parseResult(response.data()!!, livedata)
                }
            }

            /**
             * HTTP failures such as 401 arrive here, and the exception is posted unchanged so
             * run() can read its status code.
             */
            override fun onFailure(e: ApolloException) {
                if (currentRetry >= MAX_RETRY) {
                    timeoutTimer.cancel()
                    failToHandleRequest()
                }
                livedata.postValue(LiveDataResult(null, e))
            }

            /**
             * Network errors post NetworkIsNotAvailable and leave the timer and retry count
             * untouched.
             */
            override fun onNetworkError(e: ApolloNetworkException) {
                livedata.postValue(LiveDataResult(null, NetworkIsNotAvailable()))
            }
        }
    }

    fun run(): LiveData<LiveDataResult<R>> {
        // Scheduled before the call starts; after 30000 ms it cancels the in-flight call, ignoring
        // ApolloCanceledException, and calls failToHandleRequest.
        timeoutTimer.schedule(object : TimerTask() {
            override fun run() {
                try {
                    mutationTask?.cancel()
                } catch (ignore: ApolloCanceledException) {

                }

                timeoutTimer.cancel()
                failToHandleRequest()
            }
        }, 30000L)

        val livedata = MutableLiveData<LiveDataResult<R>>()
        execute(livedata)

        return Transformations.switchMap(livedata) { result ->
            val finalResult = MutableLiveData<LiveDataResult<R>>()
            // A 401 is found only on an ApolloHttpException; any other error or a success is
            // forwarded unchanged.
            if (result.error != null && (result.error as? ApolloHttpException)?.code() == 401) {
                // 401 is returned for expired access token
                currentRetry++
                Transformations.switchMap(Repository.refreshToken()) { tokenResult ->
                    if (tokenResult.error != null) {
                        // If the token refresh fails, callers get
                        // AppSyncTokenRetryFailureException and the application is restarted with
                        // its shared preferences cleared.
                        finalResult.postValue(LiveDataResult(null, AppSyncTokenRetryFailureException()))
                        TrailMeApplication.restartAndCleanSharedPreference()
                    } else {
                        // The retry posts straight into finalResult instead of livedata, so its
                        // outcome, even a second 401, reaches the caller without another retry.
                        execute(finalResult)
                    }
                    finalResult
                }
            } else {
                finalResult.postValue(result)
                finalResult
            }
        }
    }

    internal fun execute(livedata: MutableLiveData<LiveDataResult<R>>) {
        // Runs on GlobalScope's default dispatcher, so getOperation and enqueue happen off the
        // caller's thread.
        GlobalScope.launch {
            mutationTask = AppSyncManager.client.mutate(getOperation())

            mutationTask?.enqueue(getCallback(livedata))
        }
    }
}
