/*
 * Forwards each invocation to the fragment's onBindComplete.
 */
package com.braberia.trailme.ui.live.onLive

internal class OnBindCompleteReference(private val fragment: OnLiveMapFragment) : () -> Unit {
    override fun invoke() {
        fragment.onBindComplete()
    }
}
