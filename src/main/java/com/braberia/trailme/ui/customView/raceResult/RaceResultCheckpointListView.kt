/*
 * A LinearLayout that inflates its own layout and shows a race result checkpoint list in a
 * vertical RecyclerView. setInfo must be called after construction; each call builds a new adapter
 * from the course summary and the optional other-racers callback, then attaches it with a
 * LinearLayoutManager.
 */
package com.braberia.trailme.ui.customView.raceResult

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.CourseSummaryModel

class RaceResultCheckpointListView
    : LinearLayout {
    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    // All the constructors chain here, where the layout is inflated into this view and
    // containerView is set, so setInfo can find the list afterwards.
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        containerView = LayoutInflater.from(context).inflate(R.layout.race_result_checkpoint_list_view, this, true)
    }

    private val containerView: View
    private var adapter: RaceResultCheckpointListAdapter? = null

    fun setInfo(courseSummary: CourseSummaryModel, goToOtherRacerList: (() -> Unit)?) {
        adapter = RaceResultCheckpointListAdapter(courseSummary, goToOtherRacerList, context)
        val listView = containerView.findViewById<RecyclerView>(R.id.itemList)
        listView.layoutManager = LinearLayoutManager(context)
        listView.adapter = adapter
    }
}
