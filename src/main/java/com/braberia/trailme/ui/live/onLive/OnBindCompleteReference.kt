package com.braberia.trailme.ui.live.onLive

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Invoking this calls onBindComplete on the fragment passed in.
 */
internal class OnBindCompleteReference(fragment: OnLiveMapFragment) : FunctionReferenceImpl(0, fragment, OnLiveMapFragment::class.java, "onBindComplete", "onBindComplete()V", 0), () -> Unit {
    override fun invoke() {
        (receiver as OnLiveMapFragment).onBindComplete()
    }
}
