package com.braberia.trailme.helper

import androidx.lifecycle.LiveData
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall

/**
 * A running subscription: cancel the watcher to stop it; each pushed payload arrives on liveData.
 */
class LiveDataSubscription<R>(val watcher: AppSyncSubscriptionCall<*>?, val liveData: LiveData<LiveDataResult<R>>)
