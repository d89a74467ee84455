/*
 * Hosts the live-race screens: it starts loading course data through OnLiveViewModel, then builds
 * the navigation graph so a pre-start launch opens liveTracking with the course id and any other
 * launch opens onLiveMap. A forever observer on the course turns on the auto-trigger and shows the
 * dialog once the user is registered and registration has started. onDestroy removes that observer
 * and stops the beacon service. Permission readiness is passed to the view model unless the launch
 * asked not to scan.
 */
package com.braberia.trailme.ui.live.onLive

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.showMessage
import com.braberia.trailme.service.BeaconDetectionService
import com.braberia.trailme.ui.common.TrailMePermissionActivity
import com.braberia.trailme.viewModel.OnLiveViewModel

class OnLiveActivity : TrailMePermissionActivity() {
    /**
     * Stays false until the course observer sees a registered, started course; autoTrigger reports
     * it to the parent activity.
     */
    private var needAutoTrigger = false
    override fun autoTrigger(): Boolean {
        return needAutoTrigger
    }

    private lateinit var viewModel: OnLiveViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_live)
        // Runs before the graph is set, so data is already loading before any destination fragment
        // is created.
        initData()
        val isPreStart = intent.getBooleanExtra("isPrestart", false)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.onLiveNavHostFragment) as
                NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(R.navigation.on_live_navigation)
        val bundle = Bundle()
        // Only the pre-start path passes arguments; the map destination gets an empty bundle.
        if (isPreStart) {
            bundle.putBoolean("isPrestart", isPreStart)
            bundle.putString("courseId", intent.getStringExtra("courseId"))
            graph.startDestination = R.id.liveTracking
        } else {
            graph.startDestination = R.id.onLiveMap
        }
        navHostFragment.navController.setGraph(graph, bundle)
    }

    private val observer = object : Observer<CourseModel> {

        override fun onChanged(t: CourseModel) {
            // The started flag is read from the view model's current value, not from t.
            if (t.isRegisteredThisCourse() && viewModel.courseModel.value!!.registerHasStart) {
                needAutoTrigger = true
                autoShowHideDialog(true)
            }
        }

    }

    private fun initData() {
        viewModel = ViewModelProviders.of(this).get(
            OnLiveViewModel
            ::class.java
        )
        // observeForever is not tied to this activity's lifecycle, hence the removeObserver in
        // onDestroy.
        viewModel.courseModel.observeForever(observer)
        val courseId = intent.getStringExtra("courseId")
        val isStart = intent.getBooleanExtra("isStart", false)
        viewModel.isLoading.postValue(true)
        viewModel.getData(courseId!!, isStart, this) {
            showMessage(
                getString(R
                    .string.network_error),
                it.message,
                getString(R.string.yes),
                { dialog -> dialog.dismiss() }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.courseModel.removeObserver(observer)
        if (BeaconDetectionService.isStarted) {
            BeaconDetectionService.stopService()
        }
    }

    override fun onPermissionReady() {
        //start scanning
        if (intent.getBooleanExtra("isNotScan", false)) {
            return
        }
        viewModel.isPermissionReady.postValue(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        return Navigation.findNavController(this, R.id.onLiveNavHostFragment).navigateUp()
    }
}
