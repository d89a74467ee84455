/*
 * Extends the shared load-more course list so that the empty-state view's button sends the host
 * HomeActivity to its event page.
 */
package com.braberia.trailme.ui.myRace.list

import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.ui.HomeActivity
import com.braberia.trailme.ui.customView.NoRecordView
import com.braberia.trailme.ui.event.list.AbstractLoadMoreListFragment

/**
 * Base list of the user's races.
 *
 * Subclasses provide their own detail route through goToCourseDetail().
 */
abstract class AbstractMyRaceListFragment : AbstractLoadMoreListFragment<CourseModel>() {

    override fun initView() {
        super.initView()
        // Layouts without a noRecordView are skipped, and the cast fails if the host is not a
        // HomeActivity.
        containerView.findViewById<NoRecordView>(R.id.noRecordView)?.let { noRecordView ->
            noRecordView.setButtonEvent {
                (activity as HomeActivity).goToEventPage()
            }
        }
    }

    abstract fun goToCourseDetail(courseId: String)

}
