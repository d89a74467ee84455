/*
 * Finishes the host activity of the observer's fragment when invoked.
 */
package com.braberia.trailme.ui.live.onLive

internal class FinishActivityAction(private val outer: CourseObserver) : () -> Unit {
    override fun invoke() {
        outer.fragment.activity!!.finish()
    }

}
