/*
 * Shows the racers registered for a course as rows with a round icon, nickname and bib number.
 * Each bind creates a Picasso Target, tags the row view with it and has ImageLoader load either
 * the user's picture or a placeholder picked from the user id. When the bitmap arrives, the target
 * rounds it with a border and sets it only if the row still carries that same target, so a
 * recycled row never shows an earlier racer's icon.
 */
package com.braberia.trailme.ui.live

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.ImageHelper
import com.braberia.trailme.helper.ImageLoader
import kotlinx.android.synthetic.main.pre_start_user_list_item.view.*

class PreStartRacerListAdapter(
    private var registerList: ArrayList<RankingRegisterModel>,
    private val context: Context
) :
    RecyclerView.Adapter<PreStartRacerListAdapter.ViewHolder>() {

    // Holds each Target from its bind until its load succeeds or fails, keeping it strongly
    // reachable while Picasso works with it; each target removes itself when done.
    private val downloadingTargetList = arrayListOf<Target>()
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val v: View = LayoutInflater.from(context)
            .inflate(R.layout.pre_start_user_list_item, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return registerList.size
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    // Keeps the passed list itself rather than a copy, and redraws every row since no per-item
    // change is worked out.
    fun updateDataset(registerList: ArrayList<RankingRegisterModel>) {
        this.registerList = registerList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item = registerList[position]
        val target = object : Target {
            override fun onBitmapFailed(
                e: Exception?,
                errorDrawable: Drawable?
            ) {
                downloadingTargetList.remove(this)
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

            }

            override fun onBitmapLoaded(
                bitmap: Bitmap?,
                from: Picasso.LoadedFrom?
            ) {
                val rounded = ImageHelper.getRoundedWithBorderIcon(
                    bitmap!!,
                    context.resources.getDimension(R.dimen.pre_start_icon_stroke),
                    context.resources.getDimension(R.dimen.pre_start_icon_radius)
                )
                // A row rebound before this load finished carries a newer target in its tag, so
                // this stale result is dropped, though the target is still removed from the list
                // below.
                if (holder.itemView.getTag(R.id.ivUserIcon) === this) {
                    holder.itemView.ivUserIcon.setImageBitmap(rounded)
                }
                downloadingTargetList.remove(this)
            }
        }
        // The tag is set before the load starts, so even a result delivered at once from cache
        // passes the tag check.
        holder.itemView.setTag(R.id.ivUserIcon, target)
        // A null user or a null or empty picture falls back to a placeholder chosen from the user
        // id.
        if (item.user?.profilePicture.isNullOrEmpty()) {
            ImageLoader.loadImageToRound(
                ImageHelper.getPlaceholderImageId(item.user?._id),
                context.resources.getDimension(R.dimen.pre_start_icon_radius).toInt(),
                target,
                iconSize = context.resources.getDimension(R.dimen.map_racer_width).toInt()
            )
        } else {
            ImageLoader.loadImageToRound(
                item.user?.profilePicture, context.resources.getDimension(
                    R
                        .dimen.pre_start_icon_radius
                ).toInt(),
                target, iconSize = context.resources.getDimension(R.dimen.map_racer_width).toInt()
            )
        }
        downloadingTargetList.add(target)
        holder.itemView.tvNickname.text = item.user?.nickname
        holder.itemView.tvBib.text = item.bibNumber
    }
}
