/*
 * Runs the startup sequence behind the splash screen's progress bar. onCreate waits for the
 * dynamic-link lookup to finish, then determineLaunch reads the saved AppSync token and checks the
 * app version. After any update dialog is closed, goToLoginOrMainPage either opens the login
 * screen or fetches the FCM token and calls login. login refreshes the user and starts the home
 * screen. appsyncToken and eachIncreaseStep are set in determineLaunch, and the later steps depend
 * on them, so that method must run first.
 */
package com.braberia.trailme.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.messaging.FirebaseMessaging
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.exception.ServiceUnderMaintenanceException
import com.braberia.trailme.helper.ImageLoader
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.showErrorMessage
import com.braberia.trailme.helper.showMessage
import com.braberia.trailme.ui.common.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import type.UserInput
import java.util.HashMap

class LaunchSplashActivity: BaseActivity() {

    /**
     * Amount added to the bar at each step. It stays 50 when no token is saved and drops to 25
     * when one is, because the logged-in path has more steps.
     */
    private var eachIncreaseStep : Int = 50
    /**
     * Read from shared preferences in determineLaunch. A null value later routes the user to
     * LoginActivity.
     */
    private var appsyncToken: String? = null

    /**
     * Adds eachIncreaseStep to the bar's current progress. For example, from 25 with a step of 25
     * the bar goes to 50.
     */
    private fun increaseStep(){
        findViewById<ProgressBar>(R.id.progressBar).progress = findViewById<ProgressBar>(R.id.progressBar).progress + eachIncreaseStep
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch_splash)
        //Deep link param
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(OnSuccessListener<PendingDynamicLinkData> { pendingDynamicLinkData ->
                // Get deep link from result (may be null if no link is found)
                var deepLink: Uri? = null
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.link
                }
                // Both the success and the failure listener lead here, so startup continues
                // whatever the link lookup returns.
                determineLaunch(null)
            }).addOnFailureListener { determineLaunch(null) }
    }

    //TODO Handle Deep Link here
    private fun determineLaunch(deepLinkParams: HashMap<String, String>?){
        // Resetting to 25 here also restarts the bar when the maintenance dialog's retry calls
        // this method again.
        findViewById<ProgressBar>(R.id.progressBar).progress = 25
        appsyncToken = SharedPreferencesHelper.getString(SharedPreferencesHelper.Fields.APPSYNC_TOKEN.toString())

        /**
         * Provide two different types of progress bar length
         * If user's already logged in, the progress bar increases in smaller steps
         */

        if (appsyncToken != null){
            // Logged-in trace: 25 at start, 50 after the version check, 75 after the user update,
            // 100 after the icon download, and 125 after the check-in reset.
            eachIncreaseStep = 25
        }
        val checkVersionRes = Repository.checkVersion()
        observeOnce(checkVersionRes, this, Observer {
                jobResult->
            increaseStep()
            LiveDataHandler.go(jobResult, { versionResult ->
                if(versionResult.hasUpdate) {
                    // The cancel label is passed only for optional updates. For a forced update it
                    // is null, so no cancel text is given.
                    val cancelMessage = if(!versionResult.forceUpdate) resources.getString(R.string.cancel) else null

                    showMessage(resources.getString(R.string.version_title),null, resources.getString(R.string.version_go_to_update),{
                        //Open the update download link
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(versionResult.downloadLink)))
                    }, cancelMessage, { dialog ->
                        dialog.dismiss()
                        // Dismissing an optional update continues the normal launch.
                        goToLoginOrMainPage()
                    })
                }
                else{
                    goToLoginOrMainPage()
                }
            }, {exception->
                if(exception is ServiceUnderMaintenanceException){
                    // Retry re-runs the whole launch, including a fresh token read and version
                    // check, and then closes the dialog.
                    showMessage(resources.getString(R.string.maintenance), exception.message, resources.getString(R.string.retry),{
                        determineLaunch(deepLinkParams)
                        it.dismiss()
                    })
                }
                else{
                    // Any error other than maintenance is ignored, and startup continues as if no
                    // update were needed.
                    goToLoginOrMainPage()
                }
            })
        })
    }

   private fun login(token : String?) {
        // The device token may be null when FCM failed. Hardware is brand plus model in upper
        // case, and the OS is written as "Android" plus the release.
        val userInput = UserInput.builder().deviceToken(token).
            mobileHW((Build.BRAND + " " + Build.MODEL).toUpperCase()).
            mobileOS("Android " + Build.VERSION.RELEASE).build()
        val updateUserRes = Repository.updateAndGetUser(userInput)

        observeOnce(updateUserRes, this, Observer {
            userModelResult ->
            increaseStep()
            LiveDataHandler.go(userModelResult, { userModel ->
                //Store user data
                Repository.loggedInUser = userModel
                //Store notification settings
                SharedPreferencesHelper.saveData(SharedPreferencesHelper.Fields.SETTING_PUSH_NOTIFICATION.name, userModel.notification)
                SharedPreferencesHelper.saveData(SharedPreferencesHelper.Fields.SETTING_SMS_RESULT.name, userModel.sms)
                SharedPreferencesHelper.saveData(SharedPreferencesHelper.Fields.SETTING_NEWSLETTER_RESULT.name, userModel.newsletter)
                // Navigation waits for the profile picture download callback, so the home screen
                // opens only after that callback runs.
                ImageLoader.downloadUserIcon(userModel.profilePicture){
                    increaseStep()
                    GlobalScope.launch(Dispatchers.Main) {
                        //Reset status of all checkIns
                        withContext(Dispatchers.IO){
                            // Runs on the IO dispatcher. Navigation to HomeActivity happens only
                            // after the reset finishes.
                            Repository.database.checkInDao().resetAllUploading()
                        }
                        increaseStep()
                        //Go to home page
                        val homeActivityIntent = Intent(this@LaunchSplashActivity, HomeActivity::class.java)
                        startActivity(homeActivityIntent)
                        finish()
                    }
                }
            }, {
                    // On failure the user stays on the splash screen with an error message.
                    e -> showErrorMessage(getString(R.string.fail_to_obtain_user_profile) + " " + e.message)
            })
        })
    }


    private fun goToLoginOrMainPage() {
        // A null token sends the user to the login screen. On the not-logged-in path the bar
        // reaches 125 (25 plus two steps of 50).
        if(appsyncToken == null){
            increaseStep()
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
        else{
            Log.d("TrailMe", "AppSync: token found")

            //FCM Token
            FirebaseMessaging.getInstance().token.addOnSuccessListener(OnSuccessListener<String> { deviceToken ->
                Log.d("TrailMe", "Device Token: received")
                login(deviceToken)
            }).addOnFailureListener(OnFailureListener {
                // Login continues without a device token if the FCM request fails.
                login(null)
            })
        }
    }
}
