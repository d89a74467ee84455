/*
 * Application entry point: onCreate puts the app context in the companion, restores the logged-in
 * user, and starts Firebase, Crashlytics and Mapbox. It then starts network monitoring and sets
 * the app to English. The companion holds process-wide state: the context, a nullable current
 * activity, and a LiveData connectivity flag fed by a network callback.
 * restartAndCleanSharedPreference depends on onCreate having set the context first.
 */
package com.braberia.trailme

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize
import com.mapbox.mapboxsdk.Mapbox
import com.braberia.trailme.data.Repository
import com.braberia.trailme.helper.RoutineTimer
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.ui.LoginActivity
import com.braberia.trailme.ui.common.BaseActivity
import java.util.Locale

class TrailMeApplication : Application() {

    val MAPBOX_ACCESS_TOKEN =
        "YOUR_MAPBOX_ACCESS_TOKEN"

    companion object {
        lateinit var applicationContext: Context
        var currentActivity: BaseActivity? = null

        fun restartAndCleanSharedPreference() {
            SharedPreferencesHelper.removeAll()

            val intent = Intent(applicationContext, LoginActivity::class.java)
            // The intent is started from the application context rather than an activity, so
            // Android requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(
                BaseActivity.ARRIVE_REASON,
                BaseActivity.RESTART_DUE_TO_APPSYNC_TOKEN_EXPIRED
            )

            applicationContext.startActivity(intent)
            // Ends the process right after the launch request, dropping in-memory state such as
            // AppSyncManager's cached client and Repository.loggedInUser.
            Runtime.getRuntime().exit(0)
        }

        val isConnectedToInternet = MutableLiveData<Boolean>()
        fun isConnectInternet(): Boolean {
            // A value not yet delivered (null) counts as offline; since updates arrive through
            // postValue, a read just after a change can still see the old value.
            return isConnectedToInternet.value == true
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Assigned first because AppSyncManager.client and restartAndCleanSharedPreference read
        // this lateinit field, which throws if read before assignment.
        TrailMeApplication.applicationContext = applicationContext

        RoutineTimer.start()
        Repository.loggedInUser = SharedPreferencesHelper.toUserModel()

        Firebase.initialize(applicationContext)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        Mapbox.getInstance(applicationContext, MAPBOX_ACCESS_TOKEN)

        startMonitorNetwork()

        // Force the English locale for the whole app
        val res = this.resources
        val conf = res.configuration
        val locale: Locale = Locale("en")
        Locale.setDefault(locale)
        // setLocale exists only from API 17; older versions write the deprecated locale field
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(locale)
        } else {
            conf.locale = locale
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            createConfigurationContext(conf)
        }
        resources.updateConfiguration(
            conf,
            resources.displayMetrics
        )
    }

    private fun startMonitorNetwork() {
        // Starts as offline until a network is reported available; postValue is used because
        // ConnectivityManager callbacks run off the main thread.
        isConnectedToInternet.postValue(false)
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.requestNetwork(NetworkRequest.Builder().build(), object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                isConnectedToInternet.postValue(true)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                isConnectedToInternet.postValue(false)
            }
        })
    }
}
