/*
 * Shows race courses as rows in a load-more list, each with a live countdown to registration start
 * and an emergency contact button. The adapter inflates one row layout for every item. Each holder
 * joins the shared RoutineTimer through insertTaskWhileAttached in its init block, and
 * onViewRecycled takes it out again. The timer then calls execute to redraw the day, hour, minute
 * and second fields, and bind also calls it once. Tapping a row passes its CourseModel to the
 * gotToLive callback.
 */
package com.braberia.trailme.ui.live

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.internal.ContextUtils
import com.squareup.picasso.Picasso
import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.RoutineTask
import com.braberia.trailme.helper.RoutineTimer
import com.braberia.trailme.helper.localeFormat
import com.braberia.trailme.helper.setupListStatusBanner
import com.braberia.trailme.ui.common.ContactInformationDialog
import com.braberia.trailme.ui.event.list.LoadMoreItem
import com.braberia.trailme.ui.event.list.LoadMoreListAdapter
import java.util.Date
import kotlinx.android.synthetic.main.my_race_list_item.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LiveListAdapter(
    context: Context,
    list: ArrayList<LoadMoreItem<CourseModel>>,
    private val gotToLive: (CourseModel) -> Unit
) : LoadMoreListAdapter<CourseModel>(context, list) {
    /**
     * Every item returns the same type 1, so getViewHolder never branches on viewType.
     */
    override fun getViewType(item: CourseModel): Int {
        return 1
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.my_race_list_item, parent, false)
        return LiveItemViewHolder(
            view,
            context,
            gotToLive
        )
    }

    /**
     * A recycled holder leaves RoutineTimer here, so the timer stops calling execute for a row
     * that no longer shows its item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is LiveItemViewHolder) {
            RoutineTimer.removeTask(holder)
        }
    }

    class LiveItemViewHolder(
        itemView: View,
        val context: Context,
        val gotToLive: (CourseModel) -> Unit
    ) : NormalViewHolder<CourseModel>(itemView), RoutineTask {

        /**
         * execute reads this field, so a run of execute before the first bind would throw
         * UninitializedPropertyAccessException.
         */
        private lateinit var item: CourseModel
        /**
         * Keeps the dialog from the most recent emergency tap.
         */
        private var currentDialog: ContactInformationDialog? = null

        init {
            // The holder is in the timer only while its row is attached to a window.
            RoutineTimer.insertTaskWhileAttached(itemView, this)
        }

        override fun bind(item: CourseModel) {
            this.item = item

            // The emergency button is only shown when the event has some contact information
            if (item.event?.emergencyServiceContact.isNullOrBlank() && item.event?.organizerContact.isNullOrBlank() && item.event?.organizerEmail.isNullOrBlank()) {
                itemView.bEmergency.visibility = View.GONE
            } else {
                itemView.bEmergency.visibility = View.VISIBLE
                itemView.bEmergency.setOnClickListener {
                    // If CALL_PHONE is not yet granted, this tap only requests it with request
                    // code 0 and shows no dialog, so the user must tap again after granting.
                    // getActivity!! throws if the context has no Activity behind it.
                    if (ContextCompat.checkSelfPermission(
                            ContextUtils.getActivity(context)!!,
                            Manifest.permission.CALL_PHONE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            ContextUtils.getActivity(context)!!,
                            arrayOf(Manifest.permission.CALL_PHONE),
                            0
                        )
                    } else {
                        currentDialog = ContactInformationDialog(ContextUtils.getActivity(context)!!, item.event)
                        currentDialog!!.show()
                    }
                }
            }

            // This runs once right away, so a newly bound row shows its countdown without waiting
            // for the next timer tick.
            execute()

            // The text is cleared when there is no start time, so a reused row never keeps a date
            // from the item it showed before.
            item.registerStartTime?.let { startTime ->
                itemView.tvDate.text = DateTimeFormatHelper.dateTimeToShortDateString(startTime)
            } ?: run { itemView.tvDate.text = "" }

            itemView.tvLocation.text = item.location

            setupListStatusBanner(context, itemView.ivStatus, itemView.tvStatus, item.status)

            var name =  "${item.event?.name ?: ""}"
            itemView.tvEventName.text = name
            itemView.tvCourseList.text = item.name

            // A pending image load for the row's previous item is cancelled first, so it cannot
            // land on this item after the row is reused.
            Picasso.get().cancelRequest(itemView.ivEventImg)
            if (!item.coursePicture.isNullOrEmpty()) {
                Picasso.get().load(item.coursePicture)
                    .error(R.drawable.img_event_default)
                    .fit()
                    .centerCrop()
                    .into(itemView.ivEventImg)
            }else{
                itemView.ivEventImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.img_event_default
                    )
                )
            }

            // The listener captures the item from this bind, so a reused row reports its current
            // course.
            itemView.setOnClickListener {
                gotToLive.invoke(item)
            }
        }

        // Refreshes the countdown to the registration start
        override fun execute() {
            // All view updates run on the main thread, whatever thread calls execute.
            GlobalScope.launch(Dispatchers.Main){
                // With no start time, all four fields show "00" rather than values left over from
                // another item.
                if(item.registerStartTime == null){
                    itemView.tvDays.text = localeFormat("%02d", 0)
                    itemView.tvHours.text = localeFormat("%02d", 0)
                    itemView.tvMinutes.text = localeFormat("%02d", 0)
                    itemView.tvSeconds.text = localeFormat("%02d", 0)
                    return@launch
                }
                // Each part is padded to at least two digits: 3 days becomes "03", and 125 days
                // stays "125".
                val diff = DateTimeFormatHelper.subtract2Time(Date(), item.registerStartTime!!)
                itemView.tvDays.text = localeFormat("%02d", diff.days)
                itemView.tvHours.text = localeFormat("%02d", diff.hours)
                itemView.tvMinutes.text = localeFormat("%02d", diff.minutes)
                itemView.tvSeconds.text = localeFormat("%02d", diff.seconds)
            }
        }

    }
}
