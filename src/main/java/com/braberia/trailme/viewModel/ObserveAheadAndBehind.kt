/*
 * Fetches the time gaps to the runners ahead of and behind a selected racer and publishes them to
 * the view model. It suspends 1.5 seconds and then, on the main thread, observes the repository
 * result for that register id. Each gap is posted as is, or as a placeholder when absent.
 */
package com.braberia.trailme.viewModel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.braberia.trailme.data.Repository
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.observeOnce

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CoroutineScope.observeAheadAndBehind(
    viewModel: OnLiveViewModel,
    selectedRacerRegisterId: String,
    lifecycleOwner: LifecycleOwner)
{
    delay(1500)
    // LiveData observers must be registered on the main thread, hence the Main dispatcher.
    launch(Dispatchers.Main) {
        Repository.getAheadBehind(selectedRacerRegisterId).observeOnce(
            lifecycleOwner,
            Observer {
                LiveDataHandler.go(
                    it,
                    {
                        // A null gap becomes the fixed "--:--:--" placeholder so the view always
                        // shows a value.
                        if (it.aheadTime == null) {
                            viewModel.runnerAhead.postValue("--:--:--")
                        } else {
                            viewModel.runnerAhead.postValue(it.aheadTime)
                        }

                        if (it.behindTime == null) {
                            viewModel.runnerBehind.postValue("--:--:--")
                        } else {
                            viewModel.runnerBehind.postValue(it.behindTime)
                        }
                    },
                    {

                    }
                )
            }
        )
    }
}
