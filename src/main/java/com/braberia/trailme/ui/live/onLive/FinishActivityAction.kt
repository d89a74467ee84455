package com.braberia.trailme.ui.live.onLive

internal class FinishActivityAction(private val outer: OnLiveMapFragment.InitObserver6) : () -> Unit {
    override fun invoke() {
        // Throws if the fragment is no longer attached to an activity.
        outer.outer.activity!!.finish()
    }

}
