/*
 * Displays one racer's leaderboard entry in a RecyclerView. Position 0 is a header with rankings,
 * elapsed time, race status and livestream count, and each later position shows one checkpoint
 * summary as an expandable list. getItemViewType chooses the holder type by position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder and calls
 * its setup. A map of expanded flags, keyed by checkpoint title, is filled at construction and
 * handed to every checkpoint holder, so a checkpoint's open state outlives view recycling.
 */
package com.braberia.trailme.ui.customView.checkpointListView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.CheckpointSummaryModel
import com.braberia.trailme.data.appsync.model.LeaderboardModel
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import com.braberia.trailme.ui.customView.LeaderboardListView.CustomExpandableListView
import com.braberia.trailme.viewModel.LeaderboardViewModel

class LeaderboardListAdapter(
    private val ctx: Context,
    private val leaderboard: LeaderboardModel,
    private val viewModel: LeaderboardViewModel
): RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * View type codes compared in onCreateViewHolder; the two values must differ, or every row
     * would inflate the header layout.
     */
    private var HEADER_VIEW = 0
    private val CHECKPOINT_VIEW = 1

    // expanded state of each checkpoint, keyed by checkpoint title
    private val isExpendedMap: HashMap<String, Boolean> = HashMap<String, Boolean> ()

    init {
        initCPExpendedMap()
    }

    /**
     * Every checkpoint starts collapsed. This throws if checkpointSummary or any title is null,
     * and checkpoints with the same title share one map entry.
     */
    private fun initCPExpendedMap(){
        for(i in 0 until leaderboard.checkpointSummary!!.size){
            val key: String = leaderboard.checkpointSummary!![i].title!!
            isExpendedMap.put(key, false)
        }
    }


    override fun getItemCount(): Int {
        // The extra item is the header; with 3 checkpoints there are 4 items, and positions 1 to 3
        // map to checkpointSummary indices 0 to 2.
        return leaderboard.checkpointSummary!!.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        if(position == 0) {
            return HEADER_VIEW
        }
        return CHECKPOINT_VIEW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder

        if(viewType == HEADER_VIEW){
            val v: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.leaderboard_list_item_status, parent, false)
            vh = HeaderViewHolder(v)

        }else{
            val v: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.leaderboard_list_item, parent, false)
            vh = CheckpointViewHolder(v)
        }

        return vh
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts are valid only because getItemViewType returns the header type for position 0
        // alone; the position-1 offset skips the header.
        if(position == 0){
            (holder as HeaderViewHolder).setup(ctx, leaderboard, viewModel)
        }else{
            (holder as CheckpointViewHolder).setup(ctx, leaderboard.checkpointSummary!![position-1], isExpendedMap)
        }
    }



    class HeaderViewHolder(var view: View) : RecyclerView.ViewHolder(view){

        fun setup(
            ctx: Context,
            leaderboard: LeaderboardModel,
            viewModel: LeaderboardViewModel
        ){
            //ranking status
            view.findViewById<TextView>(R.id.tv_ranking_gender).text = leaderboard.gender?.toLowerCase()
            // Yields null, leaving the field empty, when the course has not loaded yet or the slug
            // matches no group.
            view.findViewById<TextView>(R.id.tv_ranking_genderAgeGroup).text = viewModel.courseLiveData.value?.getGenderAgeGroupNameBySlug(
                leaderboard.genderAgeGroup
            )?.toLowerCase()
            // A dash replaces any ranking that is still null.
            view.findViewById<TextView>(R.id.tvRankingOverall).text = (leaderboard.ranking ?: "-").toString()
            view.findViewById<TextView>(R.id.tvRankingGender).text = (leaderboard.rankingGender ?: "-").toString()
            view.findViewById<TextView>(R.id.tvRankingGenderAgeGroup).text = (leaderboard.rankingGenderAgeGroup ?: "-").toString()
            // The team row is hidden when teamRank is null, blank or the literal "NA"; otherwise
            // it shows the rank and the team category.
            if( leaderboard.teamRank == null || leaderboard.teamRank.isBlank() || leaderboard.teamRank == "NA"){
                view.findViewById<RelativeLayout>(R.id.layout_team_ranking).visibility = View.GONE
            }else{
                view.findViewById<RelativeLayout>(R.id.layout_team_ranking).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvRankingTeam).text = leaderboard.teamRank.toString()
                view.findViewById<TextView>(R.id.tv_ranking_team).text = "team[" + leaderboard.teamCategory + "]"
            }
            // A placeholder time is shown until the racer has a last check-in.
            view.findViewById<TextView>(R.id.tvTime).text = leaderboard.lastCheckIn?.elapsedRaceTime ?: "--:--:--"
            // FINISH shows its display code, while every other status shows its raw enum name.
            view.findViewById<TextView>(R.id.tvStatus).text = if(leaderboard.racerStatus.name == RacerStatusEnum.FINISH.name) RacerStatusEnum.FINISH.code else leaderboard.racerStatus.name
            // The livestream count reads 0 until the live data has a value.
            view.findViewById<TextView>(R.id.tvLivestream).text = (viewModel.livestreamLiveData.value ?: 0 ).toString()
            //status bg
            view.findViewById<TextView>(R.id.tvStatus).background = when(leaderboard.racerStatus.name) {
                // Statuses are matched by name, and an unmatched status gets the prestart
                // background.
                RacerStatusEnum.PRESTART.name -> ContextCompat.getDrawable(ctx, R.drawable.racer_status_prestart)
                RacerStatusEnum.START.name -> ContextCompat.getDrawable(ctx, R.drawable.racer_status_start)
                RacerStatusEnum.RACING.name -> ContextCompat.getDrawable(ctx, R.drawable.racer_status_racing)
                RacerStatusEnum.FINISH.name -> ContextCompat.getDrawable(ctx, R.drawable.racer_status_finish)
                RacerStatusEnum.GIVEUP.name -> ContextCompat.getDrawable(ctx, R.drawable.racer_status_giveup)
                RacerStatusEnum.DNF.name -> ContextCompat.getDrawable(ctx, R.drawable.racer_status_dnf)
                RacerStatusEnum.DNS.name -> ContextCompat.getDrawable(ctx, R.drawable.racer_status_dns)
                RacerStatusEnum.TBD.name -> ContextCompat.getDrawable(ctx, R.drawable.racer_status_tbd)
                else -> ContextCompat.getDrawable(ctx, R.drawable.racer_status_prestart)
            }
        }



    }

    class CheckpointViewHolder( var view: View): RecyclerView.ViewHolder(view){

        fun setup(ctx: Context, checkpoint: CheckpointSummaryModel, isExpendedMap: HashMap<String, Boolean>){
            // A fresh checkpoint adapter is built on each bind, so the list content always matches
            // the checkpoint now bound.
            var adapter = ExpandableListAdapter(
                ctx = ctx,
                checkpoint = checkpoint
            )
            view.findViewById<CustomExpandableListView>(R.id.exp_list).apply {
                this.setAdapter(adapter)

                // The listeners write to the adapter's shared map, keyed by this checkpoint's
                // title, so the state is found again when the row is rebound.
                setOnGroupExpandListener {
                    val key: String = checkpoint.title!!
                    isExpendedMap.put(key, true)
                }
                setOnGroupCollapseListener {
                    val key: String = checkpoint.title!!
                    isExpendedMap.put(key, false)
                }

                // Only group 0 is reopened, so restoring state depends on the checkpoint adapter
                // placing its content in its first group.
                if(isExpendedMap[checkpoint.title!!] == true){
                    expandGroup(0)
                }
            }
        }

    }

}
