/*
 * Keeps a running livestream count on the view model by adding one for each active added-to-live
 * result and subtracting one for each inactive one, ignoring errors.
 */
package com.braberia.trailme.viewModel

import androidx.lifecycle.Observer
import com.braberia.trailme.data.appsync.model.AddedToLiveModel
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.LiveDataResult

@Suppress("UNCHECKED_CAST")
internal class LivestreamAddedObserver(private val model: OnLiveViewModel) : Observer<LiveDataResult<AddedToLiveModel>> {

    override fun onChanged(result: LiveDataResult<AddedToLiveModel>) {

        LiveDataHandler.go(result, success = {

            if (it.isActive) {
                // A missing count counts as 0, so the first active event posts 1 and a first
                // inactive one posts -1.
                model.livestream.postValue((model.livestream.value ?: 0) + 1)
            } else {
                model.livestream.postValue((model.livestream.value ?: 0) - 1)
            }

        }, error = {

        })

    }

}
