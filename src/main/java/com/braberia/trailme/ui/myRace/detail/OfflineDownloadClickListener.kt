/*
 * Handles a tap that downloads the fragment's whole course for offline use. It shows a transparent
 * full-screen loading view, then passes the course id and the fragment's view lifecycle owner to
 * OfflineDownloader. On either completion or failure it hides the loader and shows a one-button
 * dialog with the matching message.
 */
package com.braberia.trailme.ui.myRace.detail

import android.view.View

import com.braberia.trailme.R
import com.braberia.trailme.helper.OfflineDownloader
import com.braberia.trailme.helper.showMessage
import com.braberia.trailme.ui.customView.FullScreenLoadingBackground
import com.braberia.trailme.ui.customView.FullScreenLoadingView

internal class OfflineDownloadClickListener(private val fragment: UpcomingMyRaceFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // Does nothing while the fragment has no course model; once a model is present, its _id
        // must be non-null or the !! throws.
        fragment.courseModel?.let { model ->
            fragment.containerView.findViewById<FullScreenLoadingView>(R.id.loadingIndicator)
                .show(fragment.activity!!, FullScreenLoadingBackground.Transparent)
            // Both callbacks look the loader up again, and they need activity and context still
            // attached when they run.
            OfflineDownloader.downloadFullCourse(
                fragment.viewLifecycleOwner,
                model._id!!,
                onComplete = {
                    fragment.containerView.findViewById<FullScreenLoadingView>(R.id.loadingIndicator)
                        .hide(fragment.activity!!)
                    showMessage(
                        message = fragment.context!!.getString(R.string.download_complete_offline_course),
                        posBtnTitle = fragment.context!!.getString(R.string.ok),
                        posAction = {
                            it.dismiss()
                        }
                    )
                },
                onFail = {
                    fragment.containerView.findViewById<FullScreenLoadingView>(R.id.loadingIndicator)
                        .hide(fragment.activity!!)
                    showMessage(
                        message = fragment.context!!.getString(R.string.download_fail_offline_course),
                        posBtnTitle = fragment.context!!.getString(R.string.ok),
                        posAction = {
                            it.dismiss()
                        }
                    )
                }
            )
        }
    }
}
