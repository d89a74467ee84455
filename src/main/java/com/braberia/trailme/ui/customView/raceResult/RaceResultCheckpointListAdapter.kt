/*
 * Shows a race result as a scrolling list: the first row is a header with the ranking totals plus
 * either the racer's own info or a button to other racers, and one row follows for each checkpoint
 * summary. getItemCount adds one for the header, so every later position maps to
 * checkpointSummary[position - 1]. getItemViewType picks the row kind from that entry's title,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the data to that
 * holder's setupItem. Whether the nullable goToOtherRacerList callback is present decides which
 * header section is visible.
 */
package com.braberia.trailme.ui.customView.raceResult

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.CheckpointSummaryModel
import com.braberia.trailme.data.appsync.model.CourseSummaryModel
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.ImageHelper
import com.braberia.trailme.helper.ImageLoader
import com.braberia.trailme.ui.customView.TrailMeButtonView

/**
 * courseSummary is a var so updateDataset can replace it; its checkpointSummary must be non-null
 * whenever the list is counted or bound, since the item count, type lookup and binding all
 * force-unwrap it.
 */
class RaceResultCheckpointListAdapter(private var courseSummary: CourseSummaryModel,
                                      private val goToOtherRacerList: (() -> Unit)?,
                                      private val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; only
     * position 0 gets the header type.
     */
    private val header = 0
    private val startEndPointType = 1
    private val checkpointType = 2

    /**
     * Middle checkpoint row showing the title, the transition text, and the check-in and check-out
     * times, each time shown as "-" when absent.
     */
    class CheckPointViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun setupItem(item: CheckpointSummaryModel) {
            itemView.findViewById<TextView>(R.id.tvCheckpointSeq).text = item.title
            itemView.findViewById<TextView>(R.id.tvTime).text = item.transition

            itemView.findViewById<TextView>(R.id.tvTransitionIn).text = item.checkInTime?.let { DateTimeFormatHelper.dateTimeToCourseSummaryCheckpointTimeString(it) } ?: "-"
            itemView.findViewById<TextView>(R.id.tvTransitionOut).text = item.checkOutTime?.let { DateTimeFormatHelper.dateTimeToCourseSummaryCheckpointTimeString(it) } ?: "-"
        }
    }

    class StartEndPointViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun setupItem(item: CheckpointSummaryModel, context: Context) {
            // The title is force-unwrapped and compared in lowercase; "start" gives the start
            // labels and any other title gives the finish labels, and getItemViewType sends only
            // "start" and "finish" rows to this holder.
            itemView.findViewById<TextView>(R.id.tvStartEndStatus).text = when (item.title!!.toLowerCase()) {
                "start" -> {
                    context.getString(R.string.start_time)
                }
                else -> {
                    context.getString(R.string.finish_time)
                }
            }
            itemView.findViewById<TextView>(R.id.tvStartEndPoint).text = when (item.title!!.toLowerCase()) {
                "start" -> {
                    context.getString(R.string.start)
                }
                else -> {
                    context.getString(R.string.finish)
                }
            }
            // Start and finish rows show only the check-in time.
            itemView.findViewById<TextView>(R.id.tvTime).text = item.checkInTime?.let { DateTimeFormatHelper.dateTimeToCourseSummaryCheckpointTimeString(it) } ?: "-"
        }
    }

    class HeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun setupItem(courseSummary: CourseSummaryModel, goToOtherRacerList: (() -> Unit)?, context: Context) {
            // The racer's own info is only shown when there is no link to the other racers
            if (goToOtherRacerList != null) {
                itemView.findViewById<RelativeLayout>(R.id.rlOtherRacer).visibility = View.GONE
            } else {
                itemView.findViewById<RelativeLayout>(R.id.rlOtherRacer).visibility = View.VISIBLE
                val bibStr = courseSummary.bibNumber
                // In this branch courseSummary.user must be non-null, because it is
                // force-unwrapped.
                val user = courseSummary.user!!
                if (user.profilePicture.isNullOrEmpty()) {
                    // With no profile picture, a placeholder picked from the user's id is loaded
                    // at the same corner radius and size as a real picture.
                    val placeHolderImage = ImageHelper.getPlaceholderImageId(user._id)
                    ImageLoader.loadImageToRound(placeHolderImage, context.resources.getDimension(R.dimen.course_icon_radius).toInt(), itemView.findViewById<ImageView>(R.id.ivUserIcon).findViewById<ImageView>(R.id.ivUserIcon), context.resources.getDimension(R.dimen.map_racer_width).toInt())
                } else {
                    ImageLoader.loadImageToRound(user.profilePicture!!, context.resources.getDimension(R.dimen.course_icon_radius).toInt(), itemView.findViewById<ImageView>(R.id.ivUserIcon).findViewById<ImageView>(R.id.ivUserIcon), context.resources.getDimension(R.dimen.map_racer_width).toInt())
                }
                itemView.findViewById<TextView>(R.id.tvNickname).text = user.nickname
                // A missing or empty bib number shows as "----".
                itemView.findViewById<TextView>(R.id.tvBib).text = if (bibStr.isNullOrEmpty()) {
                    "----"
                } else {
                    bibStr
                }
            }
            itemView.findViewById<RaceResultRankingView>(R.id.rankingView).setInfo(courseSummary)

            // The other-runners button and the ranking background swap visibility: with a callback
            // the button shows and runs it on click, and without one the background image shows
            // instead.
            if (goToOtherRacerList == null) {
                itemView.findViewById<TrailMeButtonView>(R.id.btnOtherRunners).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.ivRankingBackground).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TrailMeButtonView>(R.id.btnOtherRunners).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.ivRankingBackground).visibility = View.GONE
                itemView.findViewById<TrailMeButtonView>(R.id.btnOtherRunners).setOnClickListener {
                    goToOtherRacerList()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            header -> {
                HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.race_result_ranking_item, parent, false))
            }
            startEndPointType -> {
                StartEndPointViewHolder(LayoutInflater.from(context).inflate(R.layout.race_result_start_end_point_item, parent, false))
            }
            else -> {
                CheckPointViewHolder(LayoutInflater.from(context).inflate(R.layout.race_result_checkpoint_item, parent, false))
            }
        }
    }

    /**
     * Position 0 is the header; otherwise, for example, position 3 reads checkpointSummary[2], and
     * its lowercase title "start" or "finish" selects the start/end row while any other title
     * selects the checkpoint row.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return header
        }
        when (courseSummary.checkpointSummary!![position - 1].title!!.toLowerCase()) {
            "start", "finish" -> {
                return startEndPointType
            }
            else -> {
                return checkpointType
            }
        }
    }

    override fun getItemCount(): Int {
        return courseSummary.checkpointSummary!!.count() + 1
    }

    /**
     * The header binds from the whole summary and returns early, before the position - 1 lookup,
     * which would be index -1 at position 0.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.setupItem(courseSummary, goToOtherRacerList, context)
            return
        }

        val item = courseSummary.checkpointSummary!![position - 1]
        if (holder is CheckPointViewHolder) {
            holder.setupItem(item)
        } else if (holder is StartEndPointViewHolder) {
            holder.setupItem(item, context)
        }
    }

    /**
     * Replaces the summary and redraws every row, so the item count and every row type are worked
     * out again from the new checkpoint list.
     */
    fun updateDataset(courseSummary: CourseSummaryModel) {
        this.courseSummary = courseSummary
        notifyDataSetChanged()
    }
}
