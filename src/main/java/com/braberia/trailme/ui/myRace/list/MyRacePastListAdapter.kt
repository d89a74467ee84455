/*
 * Shows a user's past race courses as list rows by extending LoadMoreListAdapter for CourseModel
 * items. getViewHolder inflates one row layout per holder and hands it the context and the
 * goToCourseDetail callback. MyRaceItemViewHolder.bind then fills that row from the course, its
 * event and its best result, loads the course picture with Picasso and wires the row tap to the
 * callback with the course id.
 */
package com.braberia.trailme.ui.myRace.list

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
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.ui.event.list.LoadMoreItem
import com.braberia.trailme.ui.event.list.LoadMoreListAdapter

class MyRacePastListAdapter(
        context: Context,
        list: ArrayList<LoadMoreItem<CourseModel>>,
        private val goToCourseDetail: ((courseId: String) -> Unit)) : LoadMoreListAdapter<CourseModel>(context, list)
{

    /**
     * Each holder gets the same context and callback, so taps from every row go to the one
     * function passed in by the fragment.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.my_race_past_list_item, parent, false)
        return MyRaceItemViewHolder(itemView, context, goToCourseDetail)
    }

    /**
     * Returns the same value, 1, for every course, so all normal rows share one layout and holder
     * type.
     */
    override fun getViewType(item: CourseModel) : Int {
        return 1
    }

    class MyRaceItemViewHolder(
            itemView: View,
            val context: Context,
            val goToCourseDetail: (courseId: String) -> Unit) : LoadMoreListAdapter.NormalViewHolder<CourseModel>(itemView)
    {
        override fun bind(item: CourseModel)
        {
            // bind needs registerStartTime and event to be non-null, because the !! operators
            // throw for null values.
            val dateTxt = DateTimeFormatHelper.dateTimeToShortDateString(item.registerStartTime!!)
            itemView.findViewById<TextView>(R.id.tvDate).text = dateTxt

            val locationTxt = item.location
            itemView.findViewById<TextView>(R.id.tvLocation).text = locationTxt

            val eventName = item.event!!.name
            itemView.findViewById<TextView>(R.id.tvEventName).text = eventName

            val courseListTxt = item.name
            itemView.findViewById<TextView>(R.id.tvCourseList).text = courseListTxt

            // Recycled rows may still have an unfinished load from an earlier course, so
            // cancelling it first keeps that image from landing on this row.
            Picasso.get().cancelRequest(itemView.findViewById<ImageView>(R.id.ivEventImg))
            if (item.coursePicture.isNullOrEmpty())
            {
                itemView.findViewById<ImageView>(R.id.ivEventImg).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_event_default))
            }
            else
            {
                Picasso.get().load(item.coursePicture).error(R.drawable.img_event_default)
                        .fit().centerCrop()
                        .into(itemView.findViewById<ImageView>(R.id.ivEventImg))
            }

            val bestResult = item.bestResult
            // A missing best result or last check-in gives zero-style text, so a course with no
            // result shows "00:00", "0.0km" and "0.00".
            val totalTimeTxt = bestResult?.lastCheckIn?.elapsedRaceTime ?: "00:00"
            itemView.findViewById<TextView>(R.id.tvTotalTime).text = totalTimeTxt

            val totalDistanceTxt = bestResult?.lastCheckIn?.distance?.toString() ?: "0.0"
            // The unit is appended with no space, so a distance of 12.5 shows as "12.5km".
            itemView.findViewById<TextView>(R.id.tvTotalDistance).text = StringBuilder(totalDistanceTxt).append("km").toString()

            val avgPaceTxt = bestResult?.lastCheckIn?.avgPace?.toString() ?: "0.00"
            itemView.findViewById<TextView>(R.id.tvAvgPace).text = avgPaceTxt

            // No fallback is used here, so a null ranking is passed straight to setText.
            itemView.findViewById<TextView>(R.id.tvRanking).text = bestResult?.formattedRanking

            // The listener is set again on each bind and captures this item, so the tap uses the
            // current course; _id must be non-null when tapped.
            itemView.setOnClickListener {
                goToCourseDetail(item._id!!)
            }
        }
    }
}
