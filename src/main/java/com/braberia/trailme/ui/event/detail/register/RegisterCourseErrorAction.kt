/*
 * Error callback for course registration that hides the loading overlay and shows an alert built
 * from the register_success_but_download_offline_info_fail string.
 */
package com.braberia.trailme.ui.event.detail.register

import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.showMessage
import com.braberia.trailme.ui.customView.FullScreenLoadingView

internal class RegisterCourseErrorAction(
    private val fragment: RegisterInfoFragment,
    private val rankingRegister: RankingRegisterModel
) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        fragment.containerView.findViewById<FullScreenLoadingView>(R.id.progressView).hide(fragment.activity!!)

        // The exception itself is not shown; OK still runs RegisterCourseDialogAction with the
        // same rankingRegister, continuing to the well-done screen.
        showMessage(
            fragment.getString(R.string.oops),
            fragment.getString(R.string.register_success_but_download_offline_info_fail),
            fragment.getString(R.string.ok),
            RegisterCourseDialogAction(fragment, rankingRegister)
        )
    }
}
