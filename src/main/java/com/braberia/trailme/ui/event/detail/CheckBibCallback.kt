/*
 * Wraps a no-argument lambda as a function object that runs it.
 */
package com.braberia.trailme.ui.event.detail

internal class CheckBibCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        this.callback()
    }
}
