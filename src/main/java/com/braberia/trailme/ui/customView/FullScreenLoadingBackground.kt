/*
 * Lists the three background styles a full-screen loading view can use.
 */
package com.braberia.trailme.ui.customView

enum class FullScreenLoadingBackground {
    Transparent,
    Gradient,
    White
}
