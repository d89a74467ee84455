/*
 * Binds a live-tracking list of racers in a RecyclerView, one row per RankingRegisterModel,
 * through the load-more list base class. The adapter hands every view holder the same tracking
 * map, course, callbacks and view model. When the course is missing, the holder falls back to the
 * view model's course. Each bind fills the profile, rank and status, the ETA or finish time, the
 * tracking switch and the pre-start check-in block, in that order. Toggling the switch goes out
 * through updateTrackingStatus, and a failed update reverts the switch through the callback it
 * receives.
 */
package com.braberia.trailme.ui.live.onLive.liveTracking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.data.appsync.model.SequenceModel
import com.braberia.trailme.data.appsync.model.UserModel
import com.braberia.trailme.helper.ImageHelper
import com.braberia.trailme.helper.ImageLoader
import com.braberia.trailme.helper.RacingSummaryCalculator
import com.braberia.trailme.helper.localeFormat
import com.braberia.trailme.helper.localeToEmoji
import com.braberia.trailme.ui.event.list.LoadMoreItem
import com.braberia.trailme.ui.event.list.LoadMoreListAdapter
import com.braberia.trailme.viewModel.OnLiveViewModel
import kotlinx.android.synthetic.main.live_tracking_list_item.view.*
import java.util.ArrayList
import java.util.Locale

/**
 * The adapter only reads liveTrackingMap and passes it on. Tracking state changes leave through
 * updateTrackingStatus and come back only when the caller updates the map it supplied.
 */
class LiveTrackingListAdapter(
    context: Context,
    list: ArrayList<LoadMoreItem<RankingRegisterModel>>,
    private var liveTrackingMap: HashMap<String, Boolean>,
    private val courseModel: CourseModel?,
    private val gotToLeaderBoard: (String) -> Unit,
    private val updateTrackingStatus: (String, Boolean, (Boolean) -> Unit) -> Unit,
    private val onLiveViewModel: OnLiveViewModel?
) : LoadMoreListAdapter<RankingRegisterModel>(context, list) {

    /**
     * Every holder gets the same map and callbacks. A change the owner makes to that map object
     * shows up on a row's next bind.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LiveTrackingItemViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.live_tracking_list_item,
                parent,
                false
            ), context, liveTrackingMap, courseModel, gotToLeaderBoard, updateTrackingStatus, onLiveViewModel
        )
    }

    /**
     * All rows share one layout, so each item reports the same view type.
     */
    override fun getViewType(item: RankingRegisterModel): Int {
        return 1
    }

    /**
     * courseModel is a var so that bind can fill it in later from the view model when the adapter
     * was built without one.
     */
    class LiveTrackingItemViewHolder(
        itemView: View,
        private val context: Context,
        private var liveTrackingMap: HashMap<String, Boolean>,
        private var courseModel: CourseModel?,
        private val gotToLeaderBoard: (String) -> Unit,
        val updateTrackingStatus: (String, Boolean, (Boolean) -> Unit) -> Unit,
        private val onLiveViewModel: OnLiveViewModel?
    ) : LoadMoreListAdapter.NormalViewHolder<RankingRegisterModel>(itemView) {
        /**
         * The course must be resolved before the helpers run, because the switch, ETA, cert button
         * and pre-start code all read it. setUpPreStartUI runs after calETA because it overrides
         * the ETA views' visibility. If the view model also has no course, the field stays null
         * and the lookup is tried again on the next bind.
         */
        override fun bind(item: RankingRegisterModel) {
            if(courseModel==null)
                courseModel = onLiveViewModel?.courseModel?.value
            setUpProfile(item)
            setUpRankingAndStatus(item)
            calETA(item)
            setUpSwitch(item)
            setUpPreStartUI(item)

            itemView.setOnClickListener {
                gotToLeaderBoard(item.identifier)
            }
        }

        private fun setUpSwitch(item: RankingRegisterModel) {
            // Recycled holders still carry the previous row's listener. It is cleared first so
            // that restoring the switch state cannot fire an update for the wrong racer.
            itemView.btnLiveTackingSwitch.setOnStatusChangeListener(null)
            // Hidden by default, so rows without a user never show a switch.
            itemView.btnLiveTackingSwitch.visibility = View.GONE
            if (item.user != null) {

                // The row matching the course's validSelfRegisterRecord identifier gets no switch.
                if (item.identifier == courseModel?.validSelfRegisterRecord?.identifier) {
                    itemView.btnLiveTackingSwitch.visibility = View.GONE
                }else {
                    itemView.btnLiveTackingSwitch.visibility = View.VISIBLE
                    // A racer with no entry in the map is shown as not tracked.
                    itemView.btnLiveTackingSwitch.setCheckedNoEvent(
                        isChecked = liveTrackingMap[item.identifier] ?: false,
                        isAnimated = false
                    )
                    // The listener captures this bind's item, so the identifier sent matches the
                    // row currently shown.
                    itemView.btnLiveTackingSwitch.setOnStatusChangeListener { status ->
                        updateTrackingStatus(item.identifier, status) { success ->
                            if (!success) {
                                // On failure the switch goes back to its previous state, so it never
                                // shows a tracking change the server did not accept.
                                itemView.btnLiveTackingSwitch.setCheckedNoEvent(isChecked = !status, isAnimated = true)
                            }
                        }
                    }
                }
            }
        }


        private fun calETA(item: RankingRegisterModel) {

            // read passing time from "Ranking Register" record
            val firstCheckIn = item.firstCheckIn
            val lastCheckIn = item.lastCheckIn
            // The placeholder stays whenever no ETA can be computed.
            var eta = "--:--:--"

            if (item.racerStatus != RacerStatusEnum.FINISH) {
                // Without a course or both check-ins, the placeholder is kept, but the label is
                // still set to ETA.
                if (courseModel != null && firstCheckIn != null && lastCheckIn != null) {

                    // no ETA while the last check-in is at the same sequence as the first one
                    if (firstCheckIn.sequence?._id == lastCheckIn.sequence?._id) {
                        // skip
                    } else {
                        // read sequence info from course data
                        val sequenceModel: SequenceModel? = courseModel!!.sequencesHashSequenceId?.get(lastCheckIn.sequence!!._id!!)

                        // only once time has passed since the first check-in
                        if (sequenceModel != null && (lastCheckIn.checkInTime!!.time - firstCheckIn.checkInTime!!.time) > 0) {
                            // calculate eta
                            val eta1 = RacingSummaryCalculator.eta(
                                start = firstCheckIn.checkInTime!!,
                                end = lastCheckIn.checkInTime!!,
                                completedDistance = sequenceModel.accumulatedDistanceStartToST!!,
                                remainingDistance = sequenceModel.remainingDistanceSTToFinish!!
                            )

                            // Only hours, minutes and seconds are formatted, and whole days are
                            // just flagged. For example, days 1, hours 2, minutes 5, seconds 9
                            // shows as "02:05:09+".
                            eta = localeFormat("%02d:%02d:%02d", eta1.hours, eta1.minutes, eta1.seconds)
                            if (eta1.days > 0) {
                                eta = "$eta+"
                            }
                        }
                    }
                }
                itemView.tvETAOrFinish.text = context.getString(R.string.eta)
            } else {
                // finished, display finish time
                eta = lastCheckIn?.elapsedRaceTime ?: "-"
                // A finished racer shows the last check-in's elapsed race time, or "-" if there is
                // no last check-in.
                itemView.tvETAOrFinish.text = context.getString(R.string.finish_time)
            }

            itemView.tvETA.text = eta
        }

        private fun setUpProfile(item: RankingRegisterModel) {
            val user: UserModel? = item.user
            run {
                // The nickname becomes "Me" when this row's user id equals the logged-in user's
                // id.
                val loggedInUser: UserModel? = Repository.loggedInUser
                var isLoggedInUser = false
                // Ids are compared only when the row's user has an id, so two null ids never
                // count as a match.
                if (user?._id != null && user?._id == loggedInUser?._id) {
                    isLoggedInUser = true
                }
                //tvNickname
                itemView.tvNickname.text = if (isLoggedInUser) "Me" else user?.nickname ?: "-"

            }

            // bib number
            itemView.tvBib.text = if (!item.bibNumber.isNullOrBlank()) item.bibNumber else "----"

            // name (FirstName LastName)
            itemView.tvFirstName.text = user?.firstName ?: "-"
            itemView.tvLastName.text = user?.lastName ?: "-"

            // team name
            if (!item.teamName.isNullOrBlank()) {
                // The team name is written unconditionally in both branches, so a recycled row
                // never keeps a previous racer's team.
                itemView.tvTeamName.text = "@" +  item.teamName

            } else {
                itemView.tvTeamName.text =  ""
            }


            // team sequence
            if (!item.teamSequence.isNullOrBlank()) {
                // The team sequence is appended to whatever the team line now holds. Team "Hawks"
                // with sequence "2" gives "@Hawks#2", and a blank team with sequence "2" gives
                // "#2".
                itemView.tvTeamName.text = "${itemView.tvTeamName.text as String}#${item.teamSequence}"
            }

            // profile icon
            val profilePicture = user?.profilePicture
            val view = itemView.ivIcon
            // The dimension values are truncated to whole pixels for the image loader.
            val round = context.resources.getDimension(R.dimen.racer_icon_radius).toInt()
            val width = context.resources.getDimension(R.dimen.racer_icon_width).toInt()

            if (profilePicture.isNullOrEmpty()) {
                // With no picture, the placeholder image is chosen from the user id, which may be
                // null.
                ImageLoader.loadImageToRound(ImageHelper.getPlaceholderImageId(user?._id), round, view, width)
            } else {
                ImageLoader.loadImageToRound(profilePicture, round, view, width)
            }

            //nationality
            val tvNationality = itemView.nationality
            // The nationality code is used as the region of an empty-language Locale and shown as
            // an emoji. The view is hidden when the code is null.
            tvNationality.visibility = if (item.nationality == null) View.GONE  else View.VISIBLE
            if (item.nationality != null) {
                tvNationality.text = localeToEmoji(Locale("", item.nationality))
            }

            // cert button
            val showCertButton = item.courseCert != null && item.courseCert.allowDisplayCert && courseModel != null && courseModel!!.showCertButton &&
                    (item.courseCert.certUrl?.isNotBlank() == true)
            // The cert button needs the record's cert to allow display, the course to enable the
            // button and a non-blank cert URL. If any of these fails, the button is hidden.
            itemView.btnCert.visibility = if (showCertButton)  View.VISIBLE  else View.GONE

        }


        private fun setUpRankingAndStatus(item: RankingRegisterModel) {

            // status: prestart, start, finish, dns, dnf...
            itemView.tvStatus.text = item.racerStatus.code

            // The match is on enum names. START and RACING share the same start drawable.
            when (item.racerStatus.name) {
                RacerStatusEnum.PRESTART.name -> itemView.img_status.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.prestart))
                RacerStatusEnum.START.name -> itemView.img_status.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.start))
                RacerStatusEnum.RACING.name -> itemView.img_status.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.start))
                RacerStatusEnum.FINISH.name -> itemView.img_status.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.finish))
                RacerStatusEnum.DNS.name -> itemView.img_status.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dns))
                RacerStatusEnum.DNF.name -> itemView.img_status.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dnf))
                RacerStatusEnum.TBD.name -> itemView.img_status.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tbd_andriod))
                RacerStatusEnum.GIVEUP.name -> itemView.img_status.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.giveup))
            }


            // A null or zero ranking is shown as "-".
            val ranking = if (item.ranking != null && item.ranking!! >= 1) {"${item.ranking}"} else {"-"}

            // With counters available, the rank is shown against its status group. For example,
            // ranking 3 while racing with a racing count of 40 gives "RANK 3/40". A total of -1
            // falls through to formattedRanking, and then to "RANK -".
            val total = if(onLiveViewModel?.tabCounter != null && getTotalByStatus(item.racerStatus.name)>-1) {
                "RANK $ranking" + "/" + getTotalByStatus(item.racerStatus.name)
            } else if(item.formattedRanking!=null) {
                "RANK " + item.formattedRanking
            } else {
                "RANK -"
            }

            // ranking
            itemView.tvRanking.text = total

        }

        /**
         * PRESTART, START or RACING and FINISH each map to a counter bucket, and every other
         * status uses the "others" bucket. Any exception, including a null counter hitting !!, is
         * printed and turned into -1, which the caller treats as no total.
         */
        private fun getTotalByStatus(status:String): Int{

            try {
                return when(status){
                    RacerStatusEnum.PRESTART.name ->  onLiveViewModel?.tabCounter?.preStart!!.toInt()
                    RacerStatusEnum.START.name,RacerStatusEnum.RACING.name ->  onLiveViewModel?.tabCounter?.racing!!.toInt()
                    RacerStatusEnum.FINISH.name ->  onLiveViewModel?.tabCounter?.finish!!.toInt()
                    else -> onLiveViewModel?.tabCounter?.others!!.toInt()
                }
            }catch (ex:Exception){
                ex.printStackTrace()
                return -1
            }

        }

        /**
         * Both ETA views are made visible first, so a recycled row hidden by an earlier pre-start
         * bind shows them again.
         */
        private fun setUpPreStartUI(item: RankingRegisterModel) {
            itemView.tvETAOrFinish.visibility = View.VISIBLE
            itemView.tvETA.visibility = View.VISIBLE
            //not yet ready to start
            if (courseModel == null) return
            // For a pre-start racer in a non-virtual race, the check-in block replaces the ETA. In
            // a virtual race the block is hidden and the ETA stays.
            if(item.racerStatus.name ==  RacerStatusEnum.PRESTART.name) {
                if(!courseModel!!.isVirtualRace){
                    // show check-in if it's not a virtual race
                    itemView.ll_Checkin.visibility = View.VISIBLE
                    itemView.tvETAOrFinish.visibility = View.GONE
                    itemView.tvETA.visibility = View.GONE

                } else {
                    // hide check-in and show ETA for a virtual race
                    itemView.ll_Checkin.visibility = View.GONE
                    itemView.tvETAOrFinish.visibility = View.VISIBLE
                    itemView.tvETA.visibility = View.VISIBLE

                }

                // The check-in icon is always shown for a pre-start racer, as a tick when checked
                // in and a no-check-in mark otherwise.
                if(item.checkedIn!!){
                    itemView.iv_checkin_prestart.visibility = View.VISIBLE
                    itemView.iv_checkin_prestart.setImageResource(R.drawable.ic_tick)
                } else {
                    itemView.iv_checkin_prestart.visibility = View.VISIBLE
                    itemView.iv_checkin_prestart.setImageResource(R.drawable.ic_no_checkin)
                }


            } else {

                // Any status other than PRESTART hides the check-in block.
                itemView.ll_Checkin.visibility = View.GONE
            }

        }
    }

}
