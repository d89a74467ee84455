/*
 * Binds the rows of a past race's ranking into a load-more list, showing for each racer a photo,
 * flag, team, names, bib, last check-in figures, status icon, rank and a certificate button. The
 * adapter sends every row to one view holder type. That holder reads the view model's tab counter
 * for the rank total and observes its course model to show or hide the certificate button. Holders
 * are reused, so each bind first cancels the pending rank update and observer left by the item
 * bound before, then installs new ones.
 */
package com.braberia.trailme.ui.myRace.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.data.appsync.model.UserModel
import com.braberia.trailme.helper.ImageHelper
import com.braberia.trailme.helper.ImageLoader
import com.braberia.trailme.helper.localeToEmoji
import com.braberia.trailme.ui.event.list.LoadMoreItem
import com.braberia.trailme.ui.event.list.LoadMoreListAdapter
import com.braberia.trailme.viewModel.PastRaceViewModel
import java.util.Locale

class PastRaceResultListAdapter (
    context: Context,
    list: ArrayList<LoadMoreItem<RankingRegisterModel>>,
    private val viewModel: PastRaceViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
    private val goToOtherRaceDetail: (String)->Unit
): LoadMoreListAdapter<RankingRegisterModel>(context, list) {
    override fun getViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return PastRaceItenViewHolder(
            LayoutInflater.from(context).inflate(R.layout.other_racer_past_list_item, parent, false),
            context,
            viewModel,
            viewLifecycleOwner,
            goToOtherRaceDetail
        )
    }

    /**
     * Every row returns the same type 1, so getViewHolder always builds a PastRaceItenViewHolder.
     */
    override fun getViewType(item: RankingRegisterModel): Int = 1

    class PastRaceItenViewHolder(
        itemView: View,
        private val context: Context,
        private val viewModel: PastRaceViewModel,
        private val viewLifecycleOwner: LifecycleOwner,
        private val goToOtherRaceDetail: (String)->Unit
    ) : NormalViewHolder<RankingRegisterModel>(itemView) {

        /**
         * Kept so the next bind can remove it; otherwise every item this holder has shown would
         * stay subscribed to viewModel.courseModel.
         */
        var observer: Observer<CourseModel>? = null

        /**
         * Delayed rank update still waiting on tvRanking, kept so a rebind can cancel it before it
         * writes an old item's rank.
         */
        private var rankingRunnable: Runnable? = null

        override fun bind(item: RankingRegisterModel) {
            // for users
            item.user?.let { user ->
                if (user.profilePicture.isNullOrEmpty()) {
                    ImageLoader.loadImageToRound(
                        ImageHelper.getPlaceholderImageId(user._id),
                        context.resources.getDimension(R.dimen.course_icon_radius).toInt(),
                        itemView.findViewById<ImageView>(R.id.ivUserIcon),
                        context.resources.getDimension(R.dimen.map_racer_width).toInt()
                    )
                } else {
                    ImageLoader.loadImageToRound(
                        user.profilePicture!!,
                        context.resources.getDimension(R.dimen.course_icon_radius).toInt(),
                        itemView.findViewById<ImageView>(R.id.ivUserIcon),
                        context.resources.getDimension(R.dimen.map_racer_width).toInt()
                    )
                }
            }

            // The nationality string is used as a country code with an empty language, which
            // localeToEmoji turns into the flag text. With no nationality, the view is hidden.
            item.nationality?.let {
                itemView.findViewById<TextView>(R.id.nationality).run {
                    this.visibility = View.VISIBLE
                    this.text = localeToEmoji(Locale("",it))
                }
            } ?:run {
                itemView.findViewById<TextView>(R.id.nationality).run {
                    this.visibility = View.GONE
                }
            }

            // for team
            if(! item.teamName.isNullOrBlank()) {
                // Cleared in the else branch because the view may still hold the previous item's
                // team.
                itemView.findViewById<TextView>(R.id.tvTeamName).text = "@${item.teamName}"
            }
            else{
                itemView.findViewById<TextView>(R.id.tvTeamName).text = ""
            }
            // The sequence is appended to whatever the name step wrote. For example, team "Wolves"
            // with sequence "2" gives "@Wolves#2", and a blank team name with sequence "2" gives
            // "#2".
            if(! item.teamSequence.isNullOrBlank()) {
                itemView.findViewById<TextView>(R.id.tvTeamName).text = "${itemView.findViewById<TextView>(R.id.tvTeamName).text}#${item.teamSequence}"
            }
            itemView.findViewById<TextView>(R.id.tvNickname).text = item.user?.nickname ?: "-"
            itemView.findViewById<TextView>(R.id.tvFirstName).text = item.user?.firstName ?: "-"
            itemView.findViewById<TextView>(R.id.tvLastName).text = item.user?.lastName ?: "-"
            // Both a null bib and an empty bib show "----".
            itemView.findViewById<TextView>(R.id.tvBib).text = item.bibNumber?.takeIf { it.isNotEmpty() } ?: "----"
            itemView.findViewById<TextView>(R.id.tvTotalTime).text = item.lastCheckIn?.elapsedRaceTime ?: "--:--:--"
            // Without a last check-in, this reads "-.-- km" and the pace reads "-.-- h/km".
            itemView.findViewById<TextView>(R.id.tvTotalDistance).text = "${(item.lastCheckIn?.distance) ?: "-.--"} km"
            itemView.findViewById<TextView>(R.id.tvAvgPace).text = "${(item.lastCheckIn?.avgPace) ?: "-.--"} h/km"

            itemView.findViewById<TextView>(R.id.tvStatus).text = item.racerStatus.code
            // Matches on the enum constant name. START and RACING share the same start drawable.
            when(item.racerStatus.name) {
                RacerStatusEnum.PRESTART.name -> itemView.findViewById<ImageView>(R.id.img_status).setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.prestart))
                RacerStatusEnum.START.name -> itemView.findViewById<ImageView>(R.id.img_status).setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.start))
                RacerStatusEnum.RACING.name -> itemView.findViewById<ImageView>(R.id.img_status).setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.start))
                RacerStatusEnum.FINISH.name -> itemView.findViewById<ImageView>(R.id.img_status).setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.finish))
                RacerStatusEnum.DNS.name -> itemView.findViewById<ImageView>(R.id.img_status).setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.dns))
                RacerStatusEnum.DNF.name -> itemView.findViewById<ImageView>(R.id.img_status).setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.dnf))
                RacerStatusEnum.TBD.name -> itemView.findViewById<ImageView>(R.id.img_status).setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.tbd_andriod))
                RacerStatusEnum.GIVEUP.name -> itemView.findViewById<ImageView>(R.id.img_status).setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.giveup))
            }
            // Cancels the rank update posted by an earlier bind of this holder so it cannot
            // overwrite the new item's rank.
            rankingRunnable?.let { itemView.findViewById<TextView>(R.id.tvRanking).removeCallbacks(it) }
            rankingRunnable = null
            // A total of zero gets one more try after 1000 ms, when setRankingTextView reads the
            // counter again. A total of -1, when the counter is missing, goes straight to the
            // fallback text.
            if(getTotalByStatus(item.racerStatus.name) == 0){
                val runnable = Runnable { setRankingTextView(item) }
                rankingRunnable = runnable
                itemView.findViewById<TextView>(R.id.tvRanking).postDelayed(runnable, 1000)
            }
            else{
                setRankingTextView(item)
            }
            // Tapping a row does nothing when the item has no user. Otherwise it passes the item
            // identifier, not the user id.
            itemView.setOnClickListener {
                item.user?.let { user: UserModel ->
                    goToOtherRaceDetail.invoke(item.identifier)
                }
            }

            // for race cert button
            observer?.let {
                // Detaches the observer created for the previously bound item before replacing it.
                viewModel.courseModel.removeObserver(it)
            }
            observer = object: Observer<CourseModel> {
                override fun onChanged(courseModel: CourseModel?) {
                    // The button shows only when the item allows certificate display, the course
                    // enables the button and a non-blank certificate URL exists. Any null counts
                    // as false.
                    if(item.courseCert?.allowDisplayCert == true &&
                        courseModel?.showCertButton == true &&
                        item.courseCert?.certUrl.isNullOrBlank() == false) {
                        itemView.findViewById<TextView>(R.id.btnCert).visibility = View.VISIBLE
                    }
                    else {
                        itemView.findViewById<TextView>(R.id.btnCert).visibility = View.GONE
                    }
                }
            }
            observer?.let {
                // Tied to viewLifecycleOwner, so LiveData stops delivering when that lifecycle is
                // destroyed. An existing course value is delivered once the owner is active.
                viewModel.courseModel.observe(viewLifecycleOwner, it)
            }

        }

        /**
         * START and RACING both read the racing count, and every status other than PRESTART,
         * START, RACING and FINISH reads others. A null tabCounter throws at !!, is caught, and
         * returns -1.
         */
        private fun getTotalByStatus(racerStatus: String): Int {
            return try {
                when {
                    racerStatus == RacerStatusEnum.PRESTART.name -> viewModel.tabCounter!!.preStart
                    racerStatus == RacerStatusEnum.START.name -> viewModel.tabCounter!!.racing
                    racerStatus.equals(RacerStatusEnum.RACING.name) -> viewModel.tabCounter!!.racing
                    racerStatus == RacerStatusEnum.FINISH.name  -> viewModel.tabCounter!!.finish
                    else -> viewModel.tabCounter!!.others
                }
            }
            catch(e: Exception) {
                e.printStackTrace()
                -1
            }
        }
        private fun setRankingTextView(item: RankingRegisterModel){
            // A null rank or one below 1 is shown as "-".
            val ranking = if (item.ranking != null && item.ranking!! >= 1) {
                "${item.ranking}"
            } else "-"
            // The total is looked up twice, once to check it and once to print it. For example,
            // rank 3 among 40 racing gives "RANK 3/40", while a zero total gives "RANK 3/0".
            // Without a counter, the text falls back to formattedRanking or "RANK -".
            itemView.findViewById<TextView>(R.id.tvRanking).text =
                if(viewModel.tabCounter != null && getTotalByStatus(item.racerStatus.name) > -1) {
                    "RANK ${ranking}/${getTotalByStatus(item.racerStatus.name)}"
                } else {
                    item.formattedRanking?.let { "RANK ${it}" } ?: run{ "RANK -" }
                }

        }
    }
}
