/*
 * Shows a finishing-result panel that slides up from the bottom. The layout is inflated into this
 * RelativeLayout with the ranking block hidden. setRankingRegisterModel then fills in either the
 * ranking figures or a fallback message, and setViewRankingButton sends the ranking button to the
 * leaderboard. show and hide only animate visibility, so callers set the content first and then
 * call show; the close button calls hide.
 */
package com.braberia.trailme.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.findNavController
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.braberia.trailme.R
import com.braberia.trailme.TrailMeApplication
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.ui.live.onLive.liveTracking.LiveTrackingFragmentDirections

class CongratulationsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Because inflate is called with attachToRoot true, it returns this view itself rather than
     * the layout's root, so visibility and parent lookups below act on the whole panel.
     */
    private val containerView: View

    init {
        containerView = LayoutInflater.from(context).inflate(R.layout.congratulations_view, this, true)

        containerView.findViewById<LinearLayout>(R.id.rankingContainer).apply {
            visibility = View.GONE
        }

        containerView.findViewById<ImageButton>(R.id.btnClose).setOnClickListener {
            hide()
        }

        // Consume clicks so they don't reach the views underneath
        containerView.findViewById<RelativeLayout>(R.id.container).setOnClickListener {
        }
    }

    /**
     * Each call replaces the click listener and captures this courseModel and registerId.
     * courseModel.event must be non-null when the button is tapped, because the !! throws
     * otherwise. The NavController is found through this view's parents, so the panel must sit
     * inside a navigation host.
     */
    fun setViewRankingButton(courseModel: CourseModel, registerId: String) {
        containerView.findViewById<TrailMeButtonView>(R.id.btnViewRanking).setOnClickListener {
            // When offline, a tap only shows a toast and does not navigate.
            if (TrailMeApplication.isConnectInternet()) {
                val toLeaderBoard = LiveTrackingFragmentDirections.actionLiveTrackingToLeaderboard()
                toLeaderBoard.courseId = courseModel._id
                toLeaderBoard.eventId = courseModel.event!!._id
                toLeaderBoard.registerId = registerId
                findNavController().navigate(toLeaderBoard)
            } else {
                Toast.makeText(context, "Please enable network connection to view ranking.", Toast.LENGTH_SHORT).show()
            }

        }
    }

    fun setRankingRegisterModel(register: RankingRegisterModel?) {
        // A null register means no ranking is available yet: the ranking block is hidden and only
        // the general message is shown.
        if (register == null) {
            containerView.findViewById<LinearLayout>(R.id.rankingContainer).apply {
                visibility = View.GONE
            }
            containerView.findViewById<TextView>(R.id.tvMessage).apply {
                text = "Finalized ranking will be published after the event is over. You can check your detailed race results in Ranking."
            }
        } else {
            containerView.findViewById<LinearLayout>(R.id.rankingContainer).apply {
                visibility = View.VISIBLE
            }
            // Missing ranks fall back to "-": a rank of 12 shows "12" and a null rank shows "-". A
            // missing last check-in shows "--:--:--" as the time.
            containerView.findViewById<TextView>(R.id.tvRankingOverall).apply {
                text =(register.ranking ?: "-").toString()
            }
            containerView.findViewById<TextView>(R.id.tvRankingGender).apply {
                text = (register.rankingGender ?: "-").toString()
            }
            containerView.findViewById<TextView>(R.id.tvRankingGenderAgeGroup).apply {
                text = (register.rankingGenderAgeGroup ?: "-").toString()
            }
            containerView.findViewById<TextView>(R.id.tvTime).apply {
                text = register.lastCheckIn?.elapsedRaceTime ?: "--:--:--"
            }
            // The category labels are copied from the register as they are, with no fallback.
            containerView.findViewById<TextView>(R.id.tv_ranking_gender).apply {
                text = register.gender
            }
            containerView.findViewById<TextView>(R.id.tv_ranking_genderAgeGroup).apply {
                text = register.genderAgeGroup
            }

            containerView.findViewById<TextView>(R.id.tvMessage).apply {
                text = "This is your temporary results. Finalized ranking will be published after the event is over. You can check your detailed race results in Ranking."
            }
        }
    }

    /**
     * The 200 ms slide is started on the parent, so the panel must already be attached to a
     * ViewGroup; a null parent makes the cast throw.
     */
    fun show() {
        val transition = Slide(Gravity.BOTTOM).apply {
            duration = 200
        }
        transition.addTarget(containerView)
        TransitionManager.beginDelayedTransition((containerView.parent as ViewGroup), transition)
        containerView.visibility = View.VISIBLE
    }

    /**
     * Works like show, with the same 200 ms bottom slide, but ends with the panel GONE so it takes
     * no space and gets no clicks.
     */
    fun hide() {
        val transition = Slide(Gravity.BOTTOM).apply {
            duration = 200
        }
        transition.addTarget(containerView)
        TransitionManager.beginDelayedTransition((containerView.parent as ViewGroup), transition)
        containerView.visibility = View.GONE
    }
}
