/*
 * Base class for the app's activities. It records itself as the application's shared current
 * activity on create and on resume, and clears that reference on destroy. On create it also shows
 * a restart notice when the launch intent's arrival reason equals the token-expired code.
 */
package com.braberia.trailme.ui.common

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.braberia.trailme.R
import com.braberia.trailme.TrailMeApplication
import com.braberia.trailme.helper.showMessage

abstract class BaseActivity : AppCompatActivity() {

    companion object {
        val ARRIVE_REASON = "ARRIVE_REASON"
        val RESTART_DUE_TO_APPSYNC_TOKEN_EXPIRED = 999
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TrailMeApplication.currentActivity = this
        checkAnyIntentMessage()
    }

    override fun onResume() {
        super.onResume()
        TrailMeApplication.currentActivity = this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clear only if the reference still points here, so a newer activity that resumed before
        // this one was destroyed stays recorded.
        if (TrailMeApplication.currentActivity == this) {
            TrailMeApplication.currentActivity = null
        }
    }

    private fun checkAnyIntentMessage() {
        // A missing extra gives 0, which never matches 999, so normal launches show nothing.
        val reason = intent.getIntExtra(ARRIVE_REASON, 0)
        if (reason == RESTART_DUE_TO_APPSYNC_TOKEN_EXPIRED) {
            showMessage(getString(R.string.restart_application_title),
                getString(R.string.restart_application_message),
                getString(R.string.ok), { dialog ->
                    dialog.dismiss()
                })
        }
    }
}
