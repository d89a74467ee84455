/*
 * Shows a list of courses as RecyclerView rows, each with a rounded picture, the course name, a
 * status banner, and icons for virtual races and TrailMe courses. Tapping a row passes the course
 * id to the callback. Each ViewHolder registers itself as a RoutineTask with RoutineTimer while
 * its row is attached. bind stores the item and then calls execute once, so the register row is
 * set for the new item right away. updateDataset swaps the whole list and redraws every row.
 */
package com.braberia.trailme.ui.event.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.ImageLoader
import com.braberia.trailme.helper.RoutineTask
import com.braberia.trailme.helper.RoutineTimer
import com.braberia.trailme.helper.setupListStatusBanner
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import type.CourseType

class EventCourseListAdapter(private var list: List<CourseModel>,
                             private val context: Context,
                             private  val goToCourseDetail:(id: String) -> Unit):
    RecyclerView.Adapter<EventCourseListAdapter.ViewHolder>()  {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.course_list_item, parent, false)
        // Every holder gets the same context and click callback that the adapter was built with.
        return ViewHolder(view, context, goToCourseDetail)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = list[position]
        viewHolder.bind(item)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View, val context: Context,
                     val goToCourseDetail:(id: String) -> Unit):
        RecyclerView.ViewHolder(itemView), RoutineTask {
        /**
         * Holds the last bound item and is read by execute. It is null before the first bind, and
         * in that case execute hides the register row.
         */
        var courseModel: CourseModel? = null

        init {
            // The holder is in the timer only while its row is attached to a window.
            RoutineTimer.insertTaskWhileAttached(itemView, this)
        }

        fun bind(item: CourseModel) {
            courseModel = item
            // A null or empty picture falls back to the default event drawable. Both branches use
            // the same corner radius and target width.
            if (item.coursePicture.isNullOrEmpty())
                ImageLoader.loadImageToRound(R.drawable.img_event_default,
                    context.resources.getDimension(R.dimen.course_icon_radius).toInt(),
                    itemView.findViewById<ImageView>(R.id.ivCourseImg),
                    context.resources.getDimension(R.dimen.map_racer_width).toInt())
            else
                ImageLoader.loadImageToRound(item.coursePicture!!,
                    context.resources.getDimension(R.dimen.course_icon_radius).toInt(),
                    itemView.findViewById<ImageView>(R.id.ivCourseImg),
                    context.resources.getDimension(R.dimen.map_racer_width).toInt())

            itemView.findViewById<TextView>(R.id.tvDistanceInfo).text = item.name
            itemView.setOnClickListener {
                goToCourseDetail(item._id!!)
            }

            setupListStatusBanner(context, itemView.findViewById(R.id.ivStatus),
                itemView.findViewById(R.id.tvStatus), item.status)

            // This is called after courseModel is assigned, so execute sees this item and not the
            // one the holder showed before.
            this.execute()

            if (item.isVirtualRace)
                itemView.findViewById<ImageView>(R.id.ivVirtualRace).visibility = View.VISIBLE
            else
                itemView.findViewById<ImageView>(R.id.ivVirtualRace).visibility = View.GONE

            if (item.type == CourseType.TrailMe)
                itemView.findViewById<ImageView>(R.id.ivTrailMeCourse).visibility = View.VISIBLE
            else
                itemView.findViewById<ImageView>(R.id.ivTrailMeCourse).visibility = View.GONE
        }

        // For virtual races the register row stays visible only while the register cutoff
        // lies ahead or the own register record has no cutoff time
        override fun execute() {
            // The coroutine runs on the main thread because it changes view visibility. The change
            // lands on a later main-thread turn, after bind has returned.
            GlobalScope.launch(Dispatchers.Main) {
                if (courseModel?.validSelfRegisterRecord == null)
                    itemView.findViewById<RelativeLayout>(R.id.rowRegister).visibility = View.GONE
                else if (courseModel?.isVirtualRace ?: false) {
                    // Inside this branch isVirtualRace is true, so the row is hidden only when the
                    // cutoff is null or already passed and the own record has a cutOffTime. For
                    // example, with a past cutoff and a record cutOffTime set, the row is GONE;
                    // with a record cutOffTime of null, it is VISIBLE.
                    if (!(courseModel?.registerCutoffTime != null && Date().before(courseModel?.registerCutoffTime!!)) &&
                        !(courseModel?.isVirtualRace ?: false &&
                                ((courseModel?.validSelfRegisterRecord?.cutOffTime) == null))) {
                        itemView.findViewById<RelativeLayout>(R.id.rowRegister).visibility =
                            View.GONE
                    }
                    else
                        itemView.findViewById<RelativeLayout>(R.id.rowRegister).visibility =
                            View.VISIBLE

                } else
                    itemView.findViewById<RelativeLayout>(R.id.rowRegister).visibility =
                        View.VISIBLE
            }
        }
    }

    fun updateDataset(dataset: List<CourseModel>) {
        // The adapter keeps the given list as it is, and notifyDataSetChanged rebinds every
        // visible row.
        this.list = dataset

        notifyDataSetChanged()
    }

}
