/*
 * Makes an ExpandableListView measure to the full height of all its rows instead of scrolling
 * inside a bounded height. On each measure pass it inflates and measures every row the adapter
 * reports, adds padding and dividers, and passes that sum to the base class as an exact height.
 * The width spec goes through unchanged.
 */
package com.braberia.trailme.ui.customView.LeaderboardListView

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ExpandableListView
import android.widget.ListView

class CustomExpandableListView(context: Context?, attributes: AttributeSet) :
    ExpandableListView(context, attributes) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getListViewHeightBasedOnChildren(this), MeasureSpec.EXACTLY))
    }


    /**
     * Asks the adapter for a fresh view per row, with no recycled view, so the cost grows with the
     * row count on every measure pass.
     */
    private fun getListViewHeightBasedOnChildren(listView: ListView): Int {
        val listAdapter = listView.adapter ?: return 0

        var totalHeight = listView.paddingTop + listView.paddingBottom

        for (index in 0 until listAdapter.count) {
            val listItem = listAdapter.getView(index, null, listView)
            if (listItem is ViewGroup) {
                listItem.layoutParams =
                    AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // A spec of 0 means UNSPECIFIED in both directions, so each row reports its natural
            // size.
            listItem.measure(0, 0)
            totalHeight += listItem.measuredHeight
        }
        // Dividers sit only between rows. With padding 8+8, three 40 px rows and a 2 px divider,
        // the result is 16+120+4 = 140. With an empty adapter it is padding alone, because the
        // divider count is clamped at 0.
        return totalHeight + listView.dividerHeight * (listAdapter.count -1).coerceAtLeast(0)
    }

    override fun onDetachedFromWindow() {
        // Any IllegalArgumentException thrown by the base detach is caught and dropped, so it
        // never reaches the caller.
        try {
            super.onDetachedFromWindow()
        } catch (ex: IllegalArgumentException) {

        }
    }
}
