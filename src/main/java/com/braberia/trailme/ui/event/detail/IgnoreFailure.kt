/*
 * A failure handler that accepts an Exception and does nothing.
 */
package com.braberia.trailme.ui.event.detail

internal object IgnoreFailure : (Exception) -> Unit {
    override fun invoke(exception: Exception) { /* do nothing */
    }
}
