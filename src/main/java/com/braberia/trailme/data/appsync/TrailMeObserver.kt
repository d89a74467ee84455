/*
 * Observer holding the LiveData it watches so it can detach itself; with a null handler it still
 * detaches, and handler lambdas must end with null for Void?.
 */
package com.braberia.trailme.data.appsync

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.braberia.trailme.helper.LiveDataResult

class TrailMeObserver<T>(
    val liveData: LiveData<LiveDataResult<T>>,
    val onChanged: ((LiveDataResult<T>) -> Void?)? = null
) : Observer<LiveDataResult<T>> {

    // Delivers a single result, then stops observing
    override fun onChanged(t: LiveDataResult<T>) {
        onChanged?.invoke(t)
        liveData.removeObserver(this)
    }
}
