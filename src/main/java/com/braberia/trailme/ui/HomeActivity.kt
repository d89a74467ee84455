/*
 * Hosts the main screen: a navigation host fragment wired to a bottom navigation bar, plus public
 * methods other code calls to switch to the event tab and to show or hide that bar. On creation it
 * starts two upload helpers and then tries to resume a course that was running. It reads the
 * course id from shared preferences and fetches the course once. Then it either opens
 * OnLiveActivity or clears the saved course and stops the beacon service. Three mutable flags back
 * the permission overrides from TrailMePermissionActivity, so their values can be changed at run
 * time.
 */
package com.braberia.trailme.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.lifecycle.Observer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.ReUploadCheckInHelper
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.UploadCSVHelper
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.service.BeaconDetectionService
import com.braberia.trailme.ui.common.TrailMePermissionActivity
import com.braberia.trailme.ui.live.onLive.OnLiveActivity
import java.util.Date

class HomeActivity : TrailMePermissionActivity() {
    /**
     * All three flags default to true, and each one is returned unchanged by its matching override
     * below.
     */
    var permissionHideCloseButton = true
    var permissionAutoTrigger = true
    var permissionShowDetailButton = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        initView()
        // Both helpers are started on every onCreate, which also runs when the activity is
        // recreated.
        ReUploadCheckInHelper.start()
        UploadCSVHelper.start()
        restoreService()
    }

    private fun initView() {

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val navController = navHostFragment.navController
        // NavigationUI switches fragments when a bar item is selected, so menu item ids must match
        // destination ids in the navigation graph.
        NavigationUI.setupWithNavController(
            findViewById<BottomNavigationView>(R.id.bottomNavBar),
            navController
        )

    }
    override fun hideCloseButton(): Boolean {
        return permissionHideCloseButton
    }

    override fun autoTrigger(): Boolean {
        return permissionAutoTrigger
    }

    override fun showDetailButton(): Boolean {
        return permissionShowDetailButton
    }


    private fun restoreService() {
        // A missing or empty saved id means no course is running, and the method returns without
        // fetching anything.
        SharedPreferencesHelper.getString(SharedPreferencesHelper.Fields.CURRENT_RUNNING_COURSE.name)
            ?.let { courseId ->
                if (courseId.isEmpty()) return

                // The fetch's error branch is empty, so on failure the saved course and the beacon
                // service are left as they were.
                Repository.getCourseForDetailPage(courseId).observeOnce(this, Observer { result ->
                    LiveDataHandler.go(result, success = {

                        val registerCutoffTime = it.registerCutoffTime
                        val registerStartTime = it.registerStartTime

                        if (registerCutoffTime == null || registerStartTime == null) {
                            // When either registration time is missing, nothing is cleared or
                            // opened, and the saved course stays in place.
                            return@go
                        }

                        if (!Date().after(registerStartTime) || !Date().before(registerCutoffTime)) {
                            SharedPreferencesHelper.removeCurrentCourse()
                            BeaconDetectionService.stopService()
                            return@go
                        }

                        if (it.validSelfRegisterRecord == null) {
                            SharedPreferencesHelper.removeCurrentCourse()
                            BeaconDetectionService.stopService()
                            return@go
                        }

                        val intent = Intent(this, OnLiveActivity::class.java)
                        intent.putExtra("courseId", courseId)
                        startActivity(intent)

                    }, error = {

                    })
                })

            }
    }

    /**
     * Setting selectedItemId fires the same item-selection listener that NavigationUI installed,
     * so the event tab's destination opens as if the user had tapped it.
     */
    public fun goToEventPage() {

        findViewById<BottomNavigationView>(R.id.bottomNavBar).selectedItemId = R.id.eventTab

    }

    //Set visibility of footer button bar
    public fun isHideButtonBar(isHide: Boolean) {
        // GONE also frees the bar's layout space, unlike INVISIBLE, which would keep an empty gap.
        if (isHide) {
            findViewById<BottomNavigationView>(R.id.bottomNavBar).visibility = View.GONE;
        } else {
            findViewById<BottomNavigationView>(R.id.bottomNavBar).visibility = View.VISIBLE;
        }
    }
}
