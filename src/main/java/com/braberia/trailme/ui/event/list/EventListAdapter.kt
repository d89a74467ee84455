/*
 * Renders each event row of a paged event list on top of the load-more adapter, which handles the
 * trailing spinner row. Every event gets view type 1 and one inflated row layout. Each bind fills
 * date, country with flag, registration highlight, name, joined course names and image, because
 * holders are reused across positions. A row click hands the event id to the callback the adapter
 * was built with.
 */
package com.braberia.trailme.ui.event.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.squareup.picasso.Picasso
import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.EventModel
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.localeToEmoji
import java.util.ArrayList
import java.util.Locale

class EventListAdapter(context: Context, list: ArrayList<LoadMoreItem<EventModel>>, private val isUpcoming : Boolean, private val goToEventDetail : (eventId : String) -> Unit) :
    LoadMoreListAdapter<EventModel>(context, list)
{
    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.event_list_item, parent, false)

        return EventItemViewHolder(
            view,
            context,
            isUpcoming,
            goToEventDetail
        )
    }

    /**
     * Every event maps to type 1, which must stay different from the base class's load-more type
     * 999.
     */
    override fun getViewType(item: EventModel): Int {
        return 1
    }

    class EventItemViewHolder(itemView: View, val context: Context, val isUpcoming : Boolean,
                              val goToEventDetail : (eventId : String) -> Unit) :
        NormalViewHolder<EventModel>(itemView) {
        override fun bind(item: EventModel) {
            // A missing start time shows "-" instead of a date.
            this.itemView.findViewById<TextView>(R.id.tvDate).text = item.startTime?.let {
                DateTimeFormatHelper.dateTimeToShortDateString(it)
            } ?: "-"

            // A blank or missing country clears the text rather than leaving a recycled row's old
            // value.
            this.itemView.findViewById<TextView>(R.id.tvLocation).text = if (item.country.isNullOrBlank()) {
                null
            } else {
                // A locale with an empty language and only the country code makes displayCountry
                // give the country's name in the device's default language.
                val locale  = Locale("", item.country)
                localeToEmoji(locale) + "  " + locale.displayCountry
            }

            // Both branches set background, tick icon and text colour, so a recycled row never
            // keeps another event's registered look.
            if (item.simpleCourseInfo?.isRegisteredThisEvent == true) {
                this.itemView.findViewById<RelativeLayout>(R.id.row).background = context.getDrawable(R.drawable.registered_bg)
                this.itemView.findViewById<ImageView>(R.id.ivIsMyRace).setImageDrawable(context.getDrawable(R.drawable.tick_2))
                this.itemView.findViewById<TextView>(R.id.tvRegister).setTextColor(ContextCompat.getColor(context, R.color.white))
            }else {
                this.itemView.findViewById<RelativeLayout>(R.id.row).setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                this.itemView.findViewById<ImageView>(R.id.ivIsMyRace).setImageDrawable(context.getDrawable(R.drawable.tick_1))
                this.itemView.findViewById<TextView>(R.id.tvRegister).setTextColor(ContextCompat.getColor(context, R.color.black))
            }

            this.itemView.findViewById<TextView>(R.id.tvEventName).text = item.name

            // Names are joined with " / ", e.g. ["10K", "21K"] gives "10K / 21K"; a null name adds
            // nothing, and no name list leaves the text empty.
            var courseNames = ""
            item.simpleCourseInfo?.names?.let { names ->
                for (i in names.indices) {
                    courseNames = if (i == 0) {
                        "$courseNames${item.simpleCourseInfo?.names?.get(i)?:""}"
                    } else {
                        "$courseNames / ${item.simpleCourseInfo?.names?.get(i)?:""}"
                    }
                }
            }
            this.itemView.findViewById<TextView>(R.id.tvCourseList).text = courseNames

            // Cancels any load still pending for this recycled ImageView, so an earlier event's
            // image cannot land after the default drawable is set below.
            Picasso.get().cancelRequest(this.itemView.findViewById<ImageView>(R.id.ivEventImg))

            if (!item.image.isNullOrEmpty()) {
                // The default image also shows when loading fails; fit and centerCrop scale the
                // image to the view's measured size.
                val builder = Picasso.get().load(
                    item.image
                )
                    .error(R.drawable.img_event_default)
                    .fit()
                    .centerCrop()

                builder.into(this.itemView.findViewById<ImageView>(R.id.ivEventImg))
            } else {
                this.itemView.findViewById<ImageView>(R.id.ivEventImg).setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.img_event_default))

            }

            // The id is expected to be set, since it is unwrapped with !! when the row is clicked.
            this.itemView.setOnClickListener {
                goToEventDetail(item._id!!)
            }

        }
    }
}
