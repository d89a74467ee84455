/*
 * Shows the user's courses as rows in a load-more RecyclerView list, each with a live countdown to
 * registration start, a status banner, an image and an emergency contact button. Each row holder
 * adds itself to RoutineTimer while attached, and the timer calls execute to refresh the
 * countdown. The adapter also removes a holder from the timer when its row is recycled. bind must
 * run before execute, because execute reads the item that bind sets. Tapping a row passes the
 * course id to the adapter's callback.
 */
package com.braberia.trailme.ui.myRace.list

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

class MyRaceListAdapter(
    context: Context,
    list: ArrayList<LoadMoreItem<CourseModel>>,
    private val goToCourseDetail: (courseId: String) -> Unit
) :
    LoadMoreListAdapter<CourseModel>(context, list) {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.my_race_list_item, parent, false)
        // Each inflated row gets its own holder, which joins the timer in its init block.
        return MyRaceItemViewHolder(view, context,goToCourseDetail)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        when (holder) {
            is MyRaceItemViewHolder -> {
                // Recycled rows also leave the timer here, on top of the attach-based registration
                // made in the holder's init.
                RoutineTimer.removeTask(holder)
            }
        }
    }

    override fun getViewType(item: CourseModel): Int {
        // Every course row uses the same view type, 1.
        return 1
    }

    class MyRaceItemViewHolder(
        itemView: View,
        val context: Context,
        val goToCourseDetail: (courseId: String) -> Unit

    ) : NormalViewHolder<CourseModel>(itemView), RoutineTask {
        private var currentDialog: ContactInformationDialog? = null
        /**
         * Set only by bind; an execute before the first bind would fail on reading it.
         */
        private lateinit var item: CourseModel

        init {
            // The holder is in the timer only while its row is attached to a window.
            RoutineTimer.insertTaskWhileAttached(itemView, this)
        }

        override fun execute() {
            // The view updates run on the main dispatcher, so execute may be called from any
            // thread.
            GlobalScope.launch(Dispatchers.Main) {
                // Courses without a registration start time have no countdown
                val registerStartTime = item.registerStartTime ?: return@launch
                // Each part is zero-padded to two digits, so a gap of 3 days 7 hours shows 03 and
                // 07.
                val diffDate = DateTimeFormatHelper.subtract2Time(Date(), registerStartTime)
                itemView.tvDays.text = "%02d".localeFormat(diffDate.days)
                itemView.tvHours.text = "%02d".localeFormat(diffDate.hours)
                itemView.tvMinutes.text = "%02d".localeFormat(diffDate.minutes)
                itemView.tvSeconds.text = "%02d".localeFormat(diffDate.seconds)

            }

        }

        override fun bind(item: CourseModel) {
            this.item = item
            // Filling the countdown right away keeps a freshly bound row from showing stale digits
            // until the timer next calls execute.
            this.execute()
            // The date is cleared when there is no start time, so a reused row does not keep the
            // previous course's date.
            item.registerStartTime?.let {
                itemView.tvDate.text = DateTimeFormatHelper.dateTimeToShortDateString(it)
            } ?: run { itemView.tvDate.text = "" }

            itemView.tvLocation.text = item.location

            setupListStatusBanner(context, itemView.ivStatus, itemView.tvStatus, item.status)
            itemView.tvEventName.text = item.event?.name ?: ""
            itemView.tvCourseList.text = item.name


            // Cancelling any pending load for this reused ImageView stops an earlier course's
            // image from landing after this bind.
            Picasso.get().cancelRequest(itemView.ivEventImg)
            if (!item.coursePicture.isNullOrEmpty()) {
                Picasso.get().load(item.coursePicture)
                    .error(R.drawable.img_event_default)
                    .fit()
                    .centerCrop()
                    .into(itemView.ivEventImg)
            } else {
                itemView.ivEventImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.img_event_default
                    )
                )
            }


            itemView.setOnClickListener {
                // A course with a null _id throws here when tapped.
                goToCourseDetail(item._id!!)
            }

            //緊急連絡
            if (item.event?.emergencyServiceContact.isNullOrBlank() &&
                item.event?.organizerContact.isNullOrBlank() &&
                item.event?.organizerEmail.isNullOrBlank()
            ) {
                // The button is hidden only when all three event contacts are null or blank.
                itemView.bEmergency.visibility = View.GONE
            } else {
                itemView.bEmergency.visibility = View.VISIBLE
                itemView.bEmergency.setOnClickListener {
                    // Without CALL_PHONE, a tap only requests the permission (request code 0), and
                    // the dialog opens on a later tap once it is granted. Each getActivity!!
                    // throws if the context has no activity.
                    if (ContextCompat.checkSelfPermission(
                            ContextUtils.getActivity(context)!!,
                            Manifest.permission.CALL_PHONE
                        )
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            ContextUtils.getActivity(context)!!,
                            arrayOf(Manifest.permission.CALL_PHONE),
                            0
                        )
                    } else {
                        currentDialog = ContactInformationDialog(ContextUtils.getActivity(context)!!, item.event)
                        currentDialog?.show()
                    }
                }
            }
        }
    }
}
