/*
 * Shows one checkpoint summary as an expandable list, with group 0 for the checkpoint itself
 * followed by one group per trail entry. Group 0 picks one of three layouts by checking its title
 * against "start", "finish" or anything else. Only an ordinary checkpoint gets a single child row
 * with distance, time, speed, pace and rankings. Trail groups show relative distance, check-in
 * time and elapsed race time. Missing values show as dash placeholders, and group views are reused
 * through convertView.
 */
package com.braberia.trailme.ui.customView.checkpointListView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.CheckpointSummaryModel
import com.braberia.trailme.data.appsync.model.TrailModel
import com.braberia.trailme.helper.DateTimeFormatHelper

class ExpandableListAdapter(private val ctx: Context, private var checkpoint: CheckpointSummaryModel) : BaseExpandableListAdapter() {

    /**
     * Sentinel that getGroup returns when trails is null or holds null at the index, so getGroup
     * never returns null.
     */
    private val EMPTY_ELEMENT = "EMPTY_ELEMENT"

    override fun getGroupCount(): Int {
        // One group for the checkpoint plus one per trail, so 3 trails give 4 groups and null
        // trails give 1.
        return ((checkpoint.trails?.size ?: 0) + 1)
    }

    override fun getChildrenCount(groupIdx: Int): Int {
        // Start and finish checkpoints have no detail row, so their group 0 cannot expand;
        // toLowerCase lets "Start" or "FINISH" match, and a null title falls through to the
        // ordinary case.
        if (groupIdx == 0 && (checkpoint.title?.toLowerCase() == "start" || checkpoint.title?.toLowerCase() == "finish"))
            return 0
        // only the checkpoint group has a child
        return if (groupIdx == 0) 1 else 0
    }

    override fun getGroup(groupIdx: Int): Any {
        // Group n maps to trails[n - 1], so group 1 is the first trail.
        return if (groupIdx == 0) checkpoint else (checkpoint.trails?.get(groupIdx - 1) ?: EMPTY_ELEMENT)
    }

    override fun getGroupTypeCount(): Int {
        return 2
    }

    override fun getGroupType(groupIdx: Int): Int {
        // The checkpoint group and the trail groups use different layouts.
        return if (groupIdx == 0) 0 else 1
    }

    /**
     * The child carries the same object as its group, which is the checkpoint for group 0.
     */
    override fun getChild(groupIdx: Int, childIdx: Int): Any {
        return getGroup(groupIdx)
    }

    override
    fun getGroupView(groupIdx: Int, isExpanded: Boolean, convertView: View?, parentview: ViewGroup): View {
        // A recycled view is bound as is; inflation only happens when none is passed, choosing the
        // layout by the same title test the binding below uses.
        var checkpointGroupView = convertView
        if (checkpointGroupView == null) {
            val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            when {
                groupIdx == 0 && checkpoint.title?.toLowerCase() == "start"
                -> checkpointGroupView = inflater.inflate(R.layout.leaderboard_list_item_group_start, parentview, false) // start location
                groupIdx == 0 && checkpoint.title?.toLowerCase() == "finish"
                -> checkpointGroupView = inflater.inflate(R.layout.leaderboard_list_item_group_finish, parentview, false) // finish location
                groupIdx == 0
                -> checkpointGroupView = inflater.inflate(R.layout.leaderboard_list_item_group_cp, parentview, false) // checkpoint
                else
                -> checkpointGroupView = inflater.inflate(R.layout.leaderboard_list_item_group_st, parentview, false)
            }
        }

        if (groupIdx == 0 && checkpoint.title?.toLowerCase() == "start") {
            val tvStartTime : TextView = checkpointGroupView!!.findViewById(R.id.tvStartTime)
            // A present check-in time goes through the shared time formatter; null shows
            // "--:--:--".
            tvStartTime.text = checkpoint.checkInTime?.let { DateTimeFormatHelper.dateTimeToCourseSummaryCheckpointTimeString(it)} ?: run { "--:--:--" }
            return checkpointGroupView
        }

        if (groupIdx == 0 && checkpoint.title?.toLowerCase() == "finish") {
            val tvFinishTime : TextView = checkpointGroupView!!.findViewById(R.id.tvFinishTime)
            tvFinishTime.text = checkpoint.checkInTime?.let { DateTimeFormatHelper.dateTimeToCourseSummaryCheckpointTimeString(it)} ?: run { "--:--:--" }
            return checkpointGroupView
        }

        if (groupIdx == 0) {
            // first list item
            val tvCheckin : TextView = checkpointGroupView!!.findViewById(R.id.tvCheckin)
            val tvCheckout : TextView = checkpointGroupView.findViewById(R.id.tvCheckout)
            val tvTransition : TextView = checkpointGroupView.findViewById(R.id.tvTransition)
            val tvEmptySpace : TextView = checkpointGroupView.findViewById(R.id.tvEmptySpace)

            tvCheckin.text = checkpoint.checkInTime?.let { DateTimeFormatHelper.dateTimeToCourseSummaryCheckpointTimeString(it)} ?: run { "--:--:--" }
            tvCheckout.text = checkpoint.checkOutTime?.let { DateTimeFormatHelper.dateTimeToCourseSummaryCheckpointTimeString(it)} ?: run { "--:--:--" }
            // Transition is already a string and is shown unformatted.
            tvTransition.text = checkpoint.transition ?: run { "--:--:--" }

            val indicator : ImageView = checkpointGroupView.findViewById(R.id.indicator)
            // When expanded, the spacer is removed and the indicator shows the collapse icon;
            // collapsed restores both.
            if (isExpanded) {
                tvEmptySpace.visibility = View.GONE
                indicator.setImageDrawable(ctx.getDrawable(R.drawable.ico_checkpoint_collapse))
            }
            else  {
                tvEmptySpace.visibility = View.VISIBLE
                indicator.setImageDrawable(ctx.getDrawable(R.drawable.ico_checkpoint_expand))
            }
            val tvCPName : TextView = checkpointGroupView.findViewById(R.id.tvCPName)
            tvCPName.text = checkpoint.title // set group name
            return checkpointGroupView
        } else {
            // group list item
            val trailModel : TrailModel? = checkpoint.trails?.get(groupIdx - 1)
            if (trailModel != null) {
                val tvCPName : TextView = checkpointGroupView!!.findViewById(R.id.tvCPName)
                val tvGroupSubTitle : TextView = checkpointGroupView.findViewById(R.id.tvGroupSubTitle)
                val tvElapsedRaceTime : TextView = checkpointGroupView.findViewById(R.id.tvElapsedRaceTime)

                // The distance is printed as stored with a " km" suffix, e.g. 12.5 becomes "12.5
                // km".
                tvCPName.text = "${trailModel.relativeDistance} km"
                tvGroupSubTitle.text = trailModel.checkInTime?.let { DateTimeFormatHelper.dateTimeToCourseSummaryCheckpointTimeString(it)} ?: run { "-" }
                // Parentheses wrap the value or placeholder, e.g. "(01:23:45)" or "(--:--:--)".
                tvElapsedRaceTime.text = "(${trailModel.elapsedRaceTime ?: "--:--:--"})"
            }
        }

        return checkpointGroupView!!
    }

    override
    /**
     * Only group 0 of an ordinary checkpoint has a child, so this always reads the checkpoint's
     * own fields and ignores groupIdx and childIdx.
     */
    fun getChildView(groupIdx: Int, childIdx: Int, isLastChild: Boolean, convertView: View?, parentview: ViewGroup): View {
        var categoryResultView = convertView

        if (categoryResultView == null) {
            val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            categoryResultView = inflater.inflate(R.layout.leaderboard_list_item_child_cp, parentview, false)
        }

        val tvDistance : TextView = categoryResultView!!.findViewById(R.id.tvDistance)
        val tvElapsedRaceTime : TextView = categoryResultView.findViewById(R.id.tvElapsedRaceTime)
        val tvSpeed : TextView = categoryResultView.findViewById(R.id.tvSpeed)
        val tvPace : TextView = categoryResultView.findViewById(R.id.tvPace)
        val tvRanking : TextView = categoryResultView.findViewById(R.id.tvRanking)
        val tvRankingGender : TextView = categoryResultView.findViewById(R.id.tvRankingGender)
        val tvRankingGenderAgeGroup : TextView = categoryResultView.findViewById(R.id.tvRankingGenderAgeGroup)

        // Each null field gets its own placeholder with the unit kept, e.g. null avgSpeed shows
        // "-.-- km/h".
        tvDistance.text = "${checkpoint.distance ?: "-.--"} km" // set child distance number
        tvElapsedRaceTime.text = "${checkpoint.elapsedRaceTime ?: "--:--:--"}"
        tvSpeed.text = "${checkpoint.avgSpeed ?: "-.--"} km/h"
        tvPace.text = "${checkpoint.avgPace ?: "-.--"} h/km"

        // The three rankings show as "-" when absent.
        tvRanking.text = "${checkpoint.ranking ?: "-"}"
        tvRankingGender.text = "${checkpoint.rankingGender ?: "-"}"
        tvRankingGenderAgeGroup.text = "${checkpoint.rankingGenderAgeGroup ?: "-"}"

        return categoryResultView
    }

    /**
     * Child ids are positions within the group, so the single child has id 0.
     */
    override fun getChildId(parent: Int, child: Int): Long {
        return child.toLong()
    }

    /**
     * Group ids are list positions, so group n has id n.
     */
    override fun getGroupId(parent: Int): Long {
        return parent.toLong()
    }

    /**
     * Child rows ignore selection.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    override fun hasStableIds(): Boolean {
        return true
    }

}
