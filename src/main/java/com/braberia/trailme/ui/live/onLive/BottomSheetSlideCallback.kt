/*
 * Drives the map drawer from the bottom sheet's movement. While the sheet slides, its offset
 * decides whether the svBasicCal panel shows and the drawer expands. Reaching the fully expanded
 * state triggers a full drawer refresh tied to the fragment's view lifecycle.
 */
package com.braberia.trailme.ui.live.onLive

import android.view.View
import android.widget.ScrollView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.braberia.trailme.R
import com.braberia.trailme.ui.customView.mapDrawer.MapDrawer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BottomSheetSlideCallback(private val fragment: OnLiveMapFragment) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(
        bottomSheet: View,
        slideOffset: Float
    ) {

        GlobalScope.launch(Dispatchers.Main) {
            try {
                // An offset of 0.3 or more (e.g. 0.5) shows the panel and expands the drawer.
                // Anything lower (e.g. 0.29) hides the panel with INVISIBLE, so it keeps its
                // layout space.
                if (slideOffset >= 0.3 ) {
                    fragment.containerView.findViewById<MapDrawer>(R.id.mapDrawer).findViewById<ScrollView>(R.id.svBasicCal).visibility = View.VISIBLE
                    fragment.containerView.findViewById<MapDrawer>(R.id.mapDrawer).expandDrawer(true)
                } else {
                    fragment.containerView.findViewById<MapDrawer>(R.id.mapDrawer).findViewById<ScrollView>(R.id.svBasicCal).visibility = View.INVISIBLE
                    fragment.containerView.findViewById<MapDrawer>(R.id.mapDrawer).expandDrawer(false)
                }
            }catch(ex: Exception){

            }
        }

    }

    override fun onStateChanged(
        bottomSheet: View,
        newState: Int
    ) {
        when {
            // Other states, such as collapsed or dragging, trigger nothing here.
            newState == BottomSheetBehavior.STATE_EXPANDED -> {
                fragment.view!!.findViewById<MapDrawer>(R.id.mapDrawer).fullUpdate(fragment.viewLifecycleOwner)
            }
        }
    }
}
