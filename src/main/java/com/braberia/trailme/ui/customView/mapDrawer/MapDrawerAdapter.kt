/*
 * Fills a RecyclerView list of racers, where each row shows a profile picture, a name with bib
 * number, the team name and sequence, a status code and icon, and a rank. Row data comes from
 * racerList. Status and rank are looked up for each racer by its identifier in the optional
 * OnLiveViewModel's statusMap and rankingMap. Every view in a row is written on each bind, with
 * fallback text or a null image, so a recycled row never keeps the previous racer's values.
 */
package com.braberia.trailme.ui.customView.mapDrawer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.ImageHelper
import com.braberia.trailme.viewModel.OnLiveViewModel

/**
 * With no viewModel, every row shows "-" as its status, "RANK -" as its rank and an empty status
 * icon.
 */
class MapDrawerAdapter (
    var racerList:ArrayList<RankingRegisterModel>, var viewModel:OnLiveViewModel? =null,
    private val context: Context
) : RecyclerView.Adapter<MapDrawerAdapter.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapDrawerAdapter.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.race_list_adapter_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return racerList.size
    }

    override fun onBindViewHolder(holder: MapDrawerAdapter.ViewHolder, position: Int) {

        val race = racerList[position]

        //racer icon
        if (race.user?.profilePicture.isNullOrEmpty()) {
            // Cancelling first stops a Picasso load still pending for this recycled view from
            // later replacing the placeholder. The placeholder is picked per user id.
            Picasso.get().cancelRequest(holder.itemView.findViewById<ImageView>(R.id.ivRacerIcon))
            holder.itemView.findViewById<ImageView>(R.id.ivRacerIcon)
                .setImageDrawable(context.getDrawable(ImageHelper.getPlaceholderImageId(race.user!!._id)))
        } else {
            // Shows picasso_loading while fetching, and on failure falls back to the same per-user
            // placeholder used when there is no picture.
            Picasso.get().load(race.user!!.profilePicture).error(ImageHelper.getPlaceholderImageId(race.user._id)).placeholder(R.drawable.picasso_loading)
                .into(holder.itemView.findViewById<ImageView>(R.id.ivRacerIcon))
        }

        //racer name
        if (race.user._id != null && race.user._id == Repository.loggedInUser?._id) {
            // Only the logged-in user's own row gets the R.string.me text instead of the nickname.
            // A null id never matches, even when no user is logged in.
            holder.itemView.findViewById<TextView>(R.id.tvRacerName).text =
                context.getString(R.string.me) + " #" + race.bibNumber
        }else{
            holder.itemView.findViewById<TextView>(R.id.tvRacerName).text =
                race.user.nickname!! + " #" + race.bibNumber
        }

        //racer team
        if(race.teamName==null||race.teamName.isBlank()){
            // A null or blank team name gives a single space rather than an "@" prefix.
            holder.itemView.findViewById<TextView>(R.id.tvRacerTeamName).text =" "
        }else{
            holder.itemView.findViewById<TextView>(R.id.tvRacerTeamName).text ="@"+race.teamName
        }
        // The sequence is appended to whatever the team line already holds. Team "Wolves" with
        // sequence "3" gives "@Wolves#3", and no team with sequence "3" gives " #3".
        if(race.teamSequence==null||race.teamSequence.isBlank()){
        }else{
            holder.itemView.findViewById<TextView>(R.id.tvRacerTeamName).text =  holder.itemView.findViewById<TextView>(R.id.tvRacerTeamName).text.toString() + "#" + race.teamSequence
        }

        //racer status
        holder.itemView.findViewById<TextView>(R.id.tvRacerStatus).text =
            viewModel?.statusMap?.get(race.identifier)?.code ?: "-"

        //racer Ranking
        updateRanking(holder,position)

        // A missing status gives a null name (plain let, not ?.let), so no named branch matches and
        // ivStatus is cleared. START and RACING share one icon.
        viewModel?.statusMap?.get(race.identifier)?.name.let {
            when (it) {
                RacerStatusEnum.PRESTART.name -> {
                    holder.itemView.findViewById<ImageView>(R.id.ivStatus)
                        .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.prestart))
                }
                RacerStatusEnum.START.name -> {
                    holder.itemView.findViewById<ImageView>(R.id.ivStatus)
                        .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.start))
                }
                RacerStatusEnum.RACING.name -> {
                    holder.itemView.findViewById<ImageView>(R.id.ivStatus)
                        .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.start))
                }
                RacerStatusEnum.FINISH.name -> {
                    holder.itemView.findViewById<ImageView>(R.id.ivStatus)
                        .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.finish))
                }
                RacerStatusEnum.DNS.name -> {
                    holder.itemView.findViewById<ImageView>(R.id.ivStatus)
                        .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dns))
                }
                RacerStatusEnum.DNF.name -> {
                    holder.itemView.findViewById<ImageView>(R.id.ivStatus)
                        .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dnf))
                }
                RacerStatusEnum.TBD.name -> {
                    holder.itemView.findViewById<ImageView>(R.id.ivStatus)
                        .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tbd_andriod))
                }
                RacerStatusEnum.GIVEUP.name -> {
                    holder.itemView.findViewById<ImageView>(R.id.ivStatus)
                        .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.giveup))
                }
                else -> {
                    holder.itemView.findViewById<ImageView>(R.id.ivStatus)
                        .setImageDrawable(null)
                }
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Ranks below 10 are padded with a zero, so 7 gives "RANK 07" and 12 gives "RANK 12". A
     * missing viewModel or a missing entry gives "RANK -".
     */
    private fun updateRanking(holder: MapDrawerAdapter.ViewHolder,position: Int) {
        val race = racerList[position]

        if(viewModel?.rankingMap?.get(race.identifier)!=null){

            val ranking = if(viewModel!!.rankingMap[race.identifier]!! < 10) {
                "RANK 0${viewModel!!.rankingMap[race.identifier]}"

            }else{
                "RANK ${viewModel!!.rankingMap[race.identifier]}"
            }
            holder.itemView.findViewById<TextView>(R.id.tvRanking).text =ranking
        }else{
            holder.itemView.findViewById<TextView>(R.id.tvRanking).text ="RANK -"
        }
    }

    /**
     * Only swaps the reference and does not notify the adapter. getItemCount sees the new size at
     * once, so the caller must notify before the next layout binds rows by position.
     */
    fun updateDataset(racerList: ArrayList<RankingRegisterModel>){
        this.racerList = racerList
    }

    /**
     * The new maps are read only when rows are next bound. Rows already on screen keep their old
     * status and rank until they are rebound.
     */
    fun setupViewModel(viewModel: OnLiveViewModel){
        this.viewModel = viewModel
    }

}
