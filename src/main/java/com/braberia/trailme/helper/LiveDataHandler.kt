package com.braberia.trailme.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Waits for several requests at once. Each source is kept under its key; zip() gives true once every
 * source has delivered its result, which getLiveDataResult then reads by key.
 */
class LiveDataHandler(
    private val lifecycleOwner: LifecycleOwner,
    vararg sources: Pair<String, LiveData<out LiveDataResult<*>>>
) {
    private val sources = sources.toList()
    private val results = HashMap<String, LiveDataResult<*>>()

    fun zip(): LiveData<Boolean> {
        val done = MutableLiveData<Boolean>()
        sources.forEach { (key, liveData) ->
            liveData.observe(lifecycleOwner, object : Observer<LiveDataResult<*>> {
                override fun onChanged(result: LiveDataResult<*>?) {
                    liveData.removeObserver(this)
                    results[key] = result ?: LiveDataResult(null, null)
                    if (results.size == sources.size) {
                        done.value = true
                    }
                }
            })
        }
        return done
    }

    fun getLiveDataResult(key: String): LiveDataResult<*> {
        return results[key]!!
    }

    @Suppress("UNCHECKED_CAST")
    @JvmName("getTypedLiveDataResult")
    fun <T> getLiveDataResult(key: String): LiveDataResult<T> {
        return results[key] as LiveDataResult<T>
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <T> go(result: LiveDataResult<T>, success: (T) -> Unit, error: (Exception) -> Unit) {
            val e = result.error
            if (e == null) {
                success(result.success as T)
            } else {
                error(e)
            }
        }
    }
}
