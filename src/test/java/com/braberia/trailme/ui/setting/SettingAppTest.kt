package com.braberia.trailme.ui.setting

import android.content.pm.PackageManager
import android.view.View
import androidx.fragment.app.Fragment
import com.braberia.trailme.AppTest
import com.braberia.trailme.R
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.ui.HomeActivity
import com.squareup.picasso.PicassoProvider
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Home after sign-in, on one of its tabs (Setting unless told), with the helpers the settings tests share.
 */
abstract class SettingAppTest : AppTest() {
    lateinit var homeController: ActivityController<HomeActivity>
    val home: HomeActivity get() = homeController.get()

    fun openHome(tab: Int = R.id.settingTab) {
        // Robolectric starts a manifest provider only when it is first queried: Picasso's takes its context here.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.braberia.trailme.com.squareup.picasso")
        val user = signIn()
        // The login screen keeps the user's server-side settings on the phone.
        SharedPreferencesHelper.saveData(SharedPreferencesHelper.Fields.SETTING_PUSH_NOTIFICATION.name, user.notification)
        SharedPreferencesHelper.saveData(SharedPreferencesHelper.Fields.SETTING_SMS_RESULT.name, user.sms)
        SharedPreferencesHelper.saveData(SharedPreferencesHelper.Fields.SETTING_NEWSLETTER_RESULT.name, user.newsletter)
        // A phone the app runs on has Bluetooth LE.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        homeController = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home.findViewById<View>(tab).performClick()
    }

    /** The message of the alert dialog shown last. */
    fun lastMessage(): String? = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    /** The screen the navigation shows now. */
    fun screen(): Fragment? = home.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        .childFragmentManager.primaryNavigationFragment

    inline fun <reified T : Fragment> open(): T {
        waitFor { screen() is T && screen()!!.view != null }
        return screen() as T
    }

    /** Clicks a view, or the inner button of a TrailMeButtonView. */
    fun click(root: View, id: Int) = root.findViewById<View>(id).let { (it.findViewById(R.id.btnTrailMe) ?: it).performClick() }

    /** The signed-in user as the backend holds it, read over its GraphQL API with the stored token. */
    fun backendUser(): JSONObject {
        val c = URL("http://127.0.0.1:8765/graphql").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", SharedPreferencesHelper.getString(SharedPreferencesHelper.Fields.APPSYNC_TOKEN.name))
        val fields = "firstName notification sms newsletter deviceToken profilePicture"
        c.outputStream.use { it.write(JSONObject().put("query", "query { getUser { $fields } }").toString().toByteArray()) }
        return JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data").getJSONObject("getUser")
    }
}
