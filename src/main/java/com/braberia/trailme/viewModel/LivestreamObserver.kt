/*
 * Copies each successful integer result straight into the view model's livestream value, replacing
 * any running count, and ignores errors.
 */
package com.braberia.trailme.viewModel

import androidx.lifecycle.Observer
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.LiveDataResult

@Suppress("UNCHECKED_CAST")
internal class LivestreamObserver(private val model: OnLiveViewModel) : Observer<LiveDataResult<Int>> {

    override fun onChanged(result: LiveDataResult<Int>) {
        LiveDataHandler.go(result, success = {
            model.livestream.postValue(it)
        }, error = {
        })
    }

}
