/*
 * Runs the live race map screen. On the first onCreateView it inflates and caches the layout,
 * takes the activity-scoped OnLiveViewModel and the child map and chart fragments, and wires the
 * buttons and the bottom sheet through initView. On every onViewCreated, initObserver subscribes
 * to the view-model LiveData that add, remove, move and focus racers on the map and start
 * BeaconDetectionService once permissions are ready. Check-ins go through
 * lastCheckInUpdateObserver to the map marker, both charts and the elevation button set by
 * calculateAltitudeDifference. Subscriptions, the beacon observers and the RoutineTimer task are
 * torn down together in onDestroy rather than when the view is destroyed.
 */
package com.braberia.trailme.ui.live.onLive

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.braberia.trailme.BuildConfig
import com.braberia.trailme.R
import com.braberia.trailme.TrailMeApplication
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.CheckInModel
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.ElevationTypeEnum
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.data.appsync.model.SequenceModel
import com.braberia.trailme.helper.localeFormat
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.RoutineTask
import com.braberia.trailme.helper.RoutineTimer
import com.braberia.trailme.service.BeaconData
import com.braberia.trailme.service.BeaconDetectionService
import com.braberia.trailme.ui.common.MapViewFragment
import com.braberia.trailme.ui.customView.CustomMapButton
import com.braberia.trailme.ui.customView.FullScreenLoadingBackground
import com.braberia.trailme.ui.customView.LoggerView
import com.braberia.trailme.ui.customView.mapDrawer.MapDrawer
import com.braberia.trailme.viewModel.OnLiveViewModel
import kotlinx.android.synthetic.main.fragment_on_live_map.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The fragment is a RoutineTask, so RoutineTimer calls execute from the time onResume inserts it
 * until onDestroy removes it.
 */
class OnLiveMapFragment: Fragment(), RoutineTask {
    lateinit var mapViewFragment: MapViewFragment
    private lateinit var chartFragment: OnLiveChartFragment
    private lateinit var largeChartFragment: OnLiveChartFragment
    /**
     * Holds the last value passed to setDisplayBigChart; the shown code only writes it.
     */
    private var allowDisplayBigChart = false
    lateinit var containerView:View
    /**
     * Stays true until initView has run once, so a later onCreateView on the same instance returns
     * the cached containerView instead of inflating again and adding a second set of listeners.
     */
    private var isFirstTimeInitEnv = true
    lateinit var viewModel: OnLiveViewModel

    /**
     * Becomes true when the congratulations view has been shown, or when initView finds the stored
     * register already FINISH, so the view appears at most once per fragment instance.
     */
    internal var isShowedCongratulation = false

    /**
     * On a repeated call the cached view and its child fragments are returned unchanged, and only
     * onViewCreated work (initObserver) runs again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        if (isFirstTimeInitEnv) {
            containerView = inflater.inflate(R.layout.fragment_on_live_map, container, false)

            // Scoping to the activity means every fragment that asks
            // ViewModelProviders.of(activity) shares this instance and its LiveData.
            viewModel = ViewModelProviders.of(activity!!).get(OnLiveViewModel::class.java)

            // The map and both charts are declared in the layout, so they are found by id; the
            // casts throw if an id is missing or hosts another fragment type.
            mapViewFragment =
                childFragmentManager.findFragmentById(R.id.mapViewFragment) as MapViewFragment
            chartFragment =
                childFragmentManager.findFragmentById(R.id.chartFragment) as OnLiveChartFragment
            largeChartFragment =
                childFragmentManager.findFragmentById(R.id.largeChartFragment) as OnLiveChartFragment

            initView()
            // Cleared only after initView so a failure inside initView leaves the next
            // onCreateView to try the full setup again.
            isFirstTimeInitEnv = false
        }

        return containerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers bound to viewLifecycleOwner are dropped when the view is destroyed, so
        // repeating this per view does not stack them; re-adding the same
        // lastCheckInUpdateObserver with observeForever is ignored by LiveData.
        initObserver()
    }

    /**
     * Teardown sits here and not in onDestroyView because the view and its subscriptions are kept
     * for the lifetime of the fragment instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        containerView.mapDrawer.onDestroy()
        viewModel.unsubscribeCourseRegister(activity!!)
        viewModel.unsubscribeSelf(activity!!)
        // This observer was added with observeForever, so it has no lifecycle owner and must be
        // removed by hand to stop it firing after the fragment is gone.
        viewModel.racerUpdateCheckIn.removeObserver(lastCheckInUpdateObserver)
        // Removes every observer owned by the activity on the detected-beacon LiveData, including
        // the one added in onBindComplete.
        BeaconDetectionService.beaconHandler
            ?.detectedBeaconLiveData
            ?.removeObservers(activity!!)

        if (viewModel.retryCallHandler != null) {
            // A null token clears every pending callback and message on the handler, not only the
            // course subscription retry.
            viewModel.retryCallHandler.removeCallbacksAndMessages(null)
            Log.v("RetryCallHandler", "remove subscribeCourse")
        }

        // Pairs with insertTask in onResume so execute is no longer called on a destroyed
        // fragment.
        RoutineTimer.removeTask(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The large chart follows the current orientation: gone in portrait, shown in landscape;
        // other orientation values leave it as it is.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                containerView.largeChartContainer.visibility = FrameLayout.GONE
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                containerView.largeChartContainer.visibility = FrameLayout.VISIBLE
            }
        }
    }

    /**
     * Unlocking the orientation is what allows the large chart to appear, since the landscape
     * branch of onConfigurationChanged shows it; locking to portrait keeps it hidden.
     */
    private fun setDisplayBigChart(allow:Boolean) {
        allowDisplayBigChart = allow
        if (allow) {
            activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Test helper: fills testSpinner with the course's sequence orders and makes testButton feed a
     * fake BeaconData for the chosen sequence into BeaconDetectionService.testAccumulateBeacons.
     * It needs the view to exist and the course with its sequences loaded, otherwise the !! calls
     * throw.
     */
    internal fun initTesting() {
        val dataArr = viewModel.courseModel.value?.sequences?.map { Pair(it.order!!, it) }!!
        val labelArr = dataArr.map { it.first.toString() }

        view!!.findViewById<Spinner>(R.id.testSpinner).adapter = ArrayAdapter<String>(context!!, R.layout.support_simple_spinner_dropdown_item, labelArr)

        view!!.findViewById<Button>(R.id.testButton).setOnClickListener {
            // The spinner position indexes dataArr directly because labelArr was built from
            // dataArr in the same order.
            val mockSequence = dataArr[view!!.findViewById<Spinner>(R.id.testSpinner).selectedItemPosition].second
            BeaconDetectionService.testAccumulateBeacons(BeaconData(
                Date(),
                mockSequence.mac_address!!,
                mockSequence.order.toString(),
                null,
                0,
                null,
                null,
                mockSequence.uuid,
                mockSequence.major,
                mockSequence.minor,
                mockSequence.beaconId!!,
                mockSequence.order!!
            ))
        }
    }

    private fun initView() {
        // init links
        containerView.mapDrawer.setUpViewModel(viewModel, activity!!)
        // Both chart fragments get the same view model and activity, so the small and large charts
        // show the same data.
        chartFragment.setUpViewModel(viewModel, activity!!)
        largeChartFragment.setUpViewModel(viewModel, activity!!)

        // init bottom sheet
        val behavior = BottomSheetBehavior.from(containerView.bottomDrawer)
        // The same peek height is subtracted from the map container in the global layout listener
        // below.
        behavior.peekHeight = resources.getDimension(R.dimen.on_live_map_drawer_min_height).toInt()
        behavior.apply {
            isHideable = false
            // Keeping the sheet non-hideable means it can collapse to the peek height but never
            // disappear by dragging.
            addBottomSheetCallback(BottomSheetSlideCallback(this@OnLiveMapFragment))
        }

        // init button
        containerView.btnChart.setOnClickListener(object:View.OnClickListener {
            // Toggles between the bottom drawer and the chart: the first tap hides the drawer,
            // shows the chart and unlocks rotation; the next tap restores the drawer and locks
            // portrait again.
            override fun onClick(view: View) {
                if (containerView.bottomDrawer.visibility == NestedScrollView.VISIBLE) {
                    containerView.bottomDrawer.visibility = NestedScrollView.GONE
                    containerView.chartContainer.visibility = FrameLayout.VISIBLE
                    setDisplayBigChart(true)
                } else {
                    containerView.bottomDrawer.visibility = NestedScrollView.VISIBLE
                    containerView.chartContainer.visibility = FrameLayout.GONE
                    setDisplayBigChart(false)
                }
            }
        })
        containerView.btnFriend.setOnClickListener(object:View.OnClickListener {
            // Shows the logger view on top of the chart container, or hides both and restores the
            // drawer; in both branches rotation stays locked to portrait.
            override fun onClick(view: View) {
                if (containerView.loggerView.visibility == View.GONE) {
                    containerView.bottomDrawer.visibility = NestedScrollView.GONE
                    containerView.chartContainer.visibility = FrameLayout.VISIBLE
                    containerView.loggerView.visibility = View.VISIBLE
                    setDisplayBigChart(false)
                } else {
                    containerView.bottomDrawer.visibility = NestedScrollView.VISIBLE
                    containerView.chartContainer.visibility = FrameLayout.GONE
                    containerView.loggerView.visibility = View.GONE
                    setDisplayBigChart(false)
                }
            }
        })
        containerView.btnLiveTracking.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View) {
                // Navigation waits until the course has loaded, so taps before then do nothing.
                if (viewModel.courseModel.value != null) {
                    val mapTrackingToLiveTracking = OnLiveMapFragmentDirections.actionOnLiveMapToLiveTracking(viewModel.courseModel.value?._id ?: "")
                    findNavController().navigate(mapTrackingToLiveTracking)
                }
            }
        })
        containerView.btnLocationUser.setOnClickListener(object:View.OnClickListener {
            override fun onClick(view: View) {
                // Passes the course map centre, which is null before the course loads.
                mapViewFragment.onUserLocationClick(viewModel.courseModel.value?.mapCenterLatitude,viewModel.courseModel.value?.mapCenterLongitude)
                return
            }
        })
        containerView.btnCompress.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
               mapViewFragment.onCompressClick()
            }
        })
        // Runs once after the first layout, when the real height is known, and removes itself so
        // later layouts don't shrink the map again. Example: a 1800 px container with a 300 px
        // peek height becomes 1500 px, so the collapsed sheet does not cover the map.
        containerView.mapContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                containerView.mapContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val mapContainerParams = containerView.mapContainer.layoutParams
                val mapContainerHeight = containerView.mapContainer.height
                val bottomBehavior = BottomSheetBehavior.from(containerView.bottomDrawer)
                mapContainerParams.height = mapContainerHeight - bottomBehavior.peekHeight
                containerView.mapContainer.layoutParams = mapContainerParams
            }
        })

        // The friend button, which opens the logger view, is available only in builds whose type
        // is not release.
        if (BuildConfig.BUILD_TYPE == "release") {
            containerView.btnFriend.visibility = View.GONE
        } else {
            containerView.btnFriend.visibility = View.VISIBLE
        }

        // Restores the racer status from the locally stored register for the user's last
        // self-registration, mapping the stored string to RacerStatusEnum; a missing register or
        // any other string gives PRESTART.
        if (viewModel.courseModel.value != null  && viewModel.courseModel.value!!.lastSelfRegisterRecord != null) {
            val register = Repository.database.registerDao().getRegister(viewModel.courseModel.value!!.lastSelfRegisterRecord!!.identifier)

            val racerStatus = if (register?.racerStatus == "START") {
                RacerStatusEnum.START
            } else if (register?.racerStatus == "RACING") {
                RacerStatusEnum.RACING
            } else if (register?.racerStatus == "FINISH") {
                isShowedCongratulation = true
                RacerStatusEnum.FINISH
            } else {
                RacerStatusEnum.PRESTART
            }

            viewModel.updateOfflineRacerStatus(racerStatus)
        }
    }

    private fun initObserver() {
        // The flag check means a second ranking emission, or one after a stored FINISH, does not
        // show the view again.
        viewModel.showCongratulationsView.observe(viewLifecycleOwner,
            object: Observer<RankingRegisterModel> {
                override fun onChanged(rankingRegisterModel: RankingRegisterModel) {
                    if (!isShowedCongratulation) {
                        containerView.congratulationsView.setRankingRegisterModel(rankingRegisterModel)
                        containerView.congratulationsView.show()
                        isShowedCongratulation = true
                    }
                }
            }
        )

        val updateScrollbarData = viewModel.updateScrollbar
        updateScrollbarData.observe(viewLifecycleOwner, object : Observer<Date> {
            override fun onChanged(t: Date?) {
                // Any exception thrown while updating the drawer is only logged.
                try{
                    view!!.findViewById<MapDrawer>(R.id.mapDrawer).updateRacerStatusAndRanking()
                }catch (e:Exception){
                    Log.d("Riley",e.message.toString())
                }
            }
        })

        // A null value is treated like false and hides the indicator.
        viewModel.isLoading.observe(viewLifecycleOwner, object : Observer<Boolean>{
            override fun onChanged(isLoading: Boolean?) {
                if (isLoading == true) {
                    containerView.loadingIndicator.show(activity!!, FullScreenLoadingBackground.White)
                } else {
                    containerView.loadingIndicator.hide(activity!!)
                }
            }
        })

        viewModel.isPermissionReady.observeOnce(activity!!, object : Observer<Boolean> {
            override fun onChanged(isReady: Boolean?) {
                // Beacon detection starts only when permission is ready, the course is still
                // running and registration has started; courseModel must already be loaded here or
                // the !! throws. The service is started in Start mode with the last check-in
                // recorded for the user's valid self-registration.
                if (isReady == true && viewModel.courseModel.value!!.isStillRunningThisCourse() && viewModel.courseModel.value!!.registerHasStart) {
                    val bluetoothUnopenStr = String.format(resources.getString(R.string.pre_start_in), viewModel.courseModel.value!!.name)
                    val startInfo = OnBindCompleteReference(this@OnLiveMapFragment)
                    BeaconDetectionService
                        .startService(
                            BeaconDetectionService.ServiceInfo(
                                bluetoothUnopenStr,
                                resources.getString(R.string.have_fun_running_with_trail_me),
                                viewModel.courseModel.value!!,
                                BeaconDetectionService.Mode.Start,
                                viewModel.racerLastCheckIn[viewModel.courseModel.value!!.validSelfRegisterRecord!!.identifier]
                            ), startInfo)
                }
            }
        })

        val updateTrackingStatus = viewModel.updateTrackingStatus
        // Each value pairs a register identifier with a flag: true adds that racer to the map at
        // the beacon of its last check-in, false removes it. A racer with no check-in yet or an
        // unknown identifier is not drawn.
        updateTrackingStatus.observe(viewLifecycleOwner, object : Observer<Pair<String, Boolean>>{
            override fun onChanged(t: Pair<String, Boolean>) {
                if (t.second) {
                    val registerIndex = viewModel.getRegisterIndex(t.first)
                    if (registerIndex > -1) {
                        val model = viewModel.courseModel.value?.register?.get(registerIndex)
                        val lastLocation = viewModel.racerLastCheckIn[t.first]?.beaconId

                        if (model != null && lastLocation != null) {
                            // The beacon's sequence order is looked up so the map knows where
                            // along the course the racer stands; the lookup throws if the beacon
                            // is not in sequencesHashBeaconId.
                            val lastOrder = viewModel.courseModel.value!!.sequencesHashBeaconId!![lastLocation]!!.order!!
                            mapViewFragment.insertRacer(
                                registerIndex,
                                model,
                                lastLocation,
                                lastOrder
                            )
                        }
                    }
                } else {
                    mapViewFragment.removeRacer(t.first)
                }
            }
        })

        // move racers on the map and chart when a check-in arrives
        viewModel.racerUpdateCheckIn.observeForever(lastCheckInUpdateObserver)
        // CourseObserver receives this fragment to act on the loaded course.
        viewModel.courseModel.observeOnce(viewLifecycleOwner, CourseObserver(this@OnLiveMapFragment))

        val selectedRacer = viewModel.selectedRacer
        selectedRacer.observe(viewLifecycleOwner, object : Observer<Int>{
            override fun onChanged(selectedIndex: Int?) {
                // A null selection index throws here. When the racer has a last sequence, the
                // camera moves there if it has coordinates, the racer is focused and the elevation
                // button is recalculated; otherwise focus is cleared and the camera goes to the
                // course centre, or to 0.0, 0.0 before the course loads.
                val racerLastSequence = viewModel.getLastSequenceCheckInByRegisterIndex(selectedIndex!!)
                if (racerLastSequence != null) {
                    if (racerLastSequence.latitude != null && racerLastSequence.longitude != null) {
                        mapViewFragment.moveCamera(racerLastSequence.latitude, racerLastSequence.longitude)
                    }
                    mapViewFragment.focusRacer(viewModel.courseModel.value!!.register!![selectedIndex].identifier)
                    calculateAltitudeDifference(racerLastSequence)
                } else {
                    mapViewFragment.focusRacer(null)
                    mapViewFragment.moveCamera(
                        viewModel.courseModel.value?.mapCenterLatitude?:0.0,
                        viewModel.courseModel.value?.mapCenterLongitude?:0.0)
                }

                // reset the elevation button when the racer has no check-in yet
                try {
                   // Any exception here, such as an index outside the register list, is swallowed
                   // and the button keeps its state.
                   if ( viewModel.racerLastCheckIn[viewModel.courseModel.value!!.register!![selectedIndex].identifier] == null) {
                       containerView.btnChart.toElevationPlaceholderButton()
                   }
                } catch (CE:Exception) {}

            }
        })
    }

    /**
     * The activity check skips all work when the fragment is no longer attached. Earlier
     * activity-owned observers are removed first so repeated binds leave only one beacon observer,
     * and subscribeSelf runs only after that observer is in place.
     */
    internal fun onBindComplete() {
        // BeaconDetectionService init
        if (activity != null) {
            BeaconDetectionService.beaconHandler
                ?.detectedBeaconLiveData
                ?.removeObservers(activity!!)
            BeaconDetectionService.beaconHandler
                ?.detectedBeaconLiveData
                ?.observe(activity!!, object : Observer<List<BeaconData>>{
                    override fun onChanged(t: List<BeaconData>?) {
                        // Every detected list is passed to the logger view, whether or not it is
                        // visible.
                        containerView.loggerView.setBeaconList(t)

                        // update the racer status from detected beacons while offline
                        if (!TrailMeApplication.isConnectInternet()) {
                            // a trail beacon means racing, the finish beacon means finished
                            if (t!!.isNotEmpty()) {
                                // Only the first beacon in the list is compared. Sequences are
                                // scanned in course order and the first TRAIL or FINISH sequence
                                // with a matching beaconId decides; sequences with other purposes
                                // are skipped. Example: if t[0] matches the FINISH sequence's
                                // beacon, the status becomes FINISH.
                                for (i in viewModel.courseModel.value!!.sequences!!) {
                                    if (i.purpose == "TRAIL") {
                                        if (t[0].beaconId == i.beaconId) {
                                            viewModel.updateOfflineRacerStatus(RacerStatusEnum.RACING)
                                            break
                                        }
                                    }

                                    if (i.purpose == "FINISH") {
                                        if (t[0].beaconId == i.beaconId) {
                                            viewModel.updateOfflineRacerStatus(RacerStatusEnum.FINISH)
                                            break
                                        }
                                    }
                                }
                            }
                        }

                        // update map
                        val updateTrackData = viewModel.updateTrackingStatus.value
                        // The most recent tracking update is replayed on every beacon list,
                        // when it was an add, to redraw that racer.
                        if (updateTrackData != null && updateTrackData.second) {
                            // Same redraw logic as the updateTrackingStatus observer, applied to
                            // its current value.
                            val registerIndex = viewModel.getRegisterIndex(updateTrackData.first)

                            if (registerIndex > -1) {
                                val model = viewModel.courseModel.value?.register?.get(registerIndex)
                                val lastLocation =
                                    viewModel.racerLastCheckIn[updateTrackData.first]?.beaconId

                                if (model != null && lastLocation != null) {
                                    val lastOrder =
                                        viewModel.courseModel.value!!.sequencesHashBeaconId!![lastLocation]!!.order!!
                                    mapViewFragment.insertRacer(
                                        registerIndex,
                                        model,
                                        lastLocation,
                                        lastOrder
                                    )
                                }
                            }
                        }
                    }
                })

            viewModel.subscribeSelf(activity!!)
        }
    }

    /**
     * Requires the course to have a mapboxUrl; the action object gets this fragment and the course
     * to add their data once the map is ready.
     */
    internal fun addDataSourceIntoMap(courseModel: CourseModel) {
        mapViewFragment.getMapAsync(
            courseModel.mapboxUrl!!,
            AddDataSourceIntoMapAction(
                this,
                courseModel
            )
        )
    }

    /**
     * Handles one check-in: finds the racer's register index, moves its marker, adds the node to
     * both charts, refreshes the selected racer's elevation and hides the stop button when the
     * user reaches the finish. An unknown racer, a beacon not in the course or a missing ranking
     * model ends it early with no changes.
     */
    private val lastCheckInUpdateObserver:Observer<CheckInModel> = object: Observer<CheckInModel>{
        override fun onChanged(newCheckIn: CheckInModel?) {
            val registerIndex = viewModel.getRegisterIndex(newCheckIn!!.belonging)
            if (registerIndex > -1) {
                val registerModel:RankingRegisterModel? = viewModel.getRankingRegisterModel(registerIndex)
                val sequenceByBeaconId: SequenceModel = viewModel.getSequenceByBeaconId(newCheckIn.beaconId!!) ?:return
                if (registerModel == null) return

                // change map marker
                mapViewFragment.moveRacer(
                    registerIndex,
                    registerModel,
                    sequenceByBeaconId,
                    liveTrackingMap = viewModel.liveTrackingMap
                )

                // add node to chart
                chartFragment.userMoveIntoBeacon(registerModel, sequenceByBeaconId.beaconId!!)
                // The large chart is updated even while hidden, so it is current when the device
                // turns to landscape.
                largeChartFragment.userMoveIntoBeacon(registerModel, sequenceByBeaconId.beaconId!!)

                // change prediction data
                if (viewModel.selectedRacer.value != null && viewModel.selectedRacer.value!! > -1) {
                    // Compares by identifier because the selection is stored as an index into the
                    // register list.
                    val selectedRegister = viewModel.courseModel.value?.register?.get(viewModel.selectedRacer.value!!)
                    if (selectedRegister?.identifier == newCheckIn.belonging) {
                        // mapDrawer
                        viewModel.selectedRacer.postValue(registerIndex)
                        calculateAltitudeDifference(sequenceByBeaconId)
                    }
                }

                // disable stop button if finish
                val registerId = registerModel.identifier
                val currentSelfRegister = viewModel.courseModel.value?.validSelfRegisterRecord?.identifier
                // Only the user's own valid registration reaching a FINISH sequence hides the stop
                // button; other racers finishing leave it alone.
                if (registerId == currentSelfRegister && sequenceByBeaconId.purpose == "FINISH") {
                    containerView.btnStop.visibility = Button.INVISIBLE
                }
            }
        }
    }

    /**
     * Sets the elevation button from the gradient between this sequence and the one whose order is
     * one higher (the last such if orders repeat). Gradient = altitude change divided by
     * accumulated distance change times 1000, rounded to two decimals. Example: altitude 120 to
     * 150 and distance 2.0 to 2.5 give 30 / 500 = 0.06.
     */
    private fun calculateAltitudeDifference(sequence:SequenceModel) {
        try {
            val nextSequence = if (sequence.order != null) {
                viewModel.courseModel.value!!.sequences?.findLast {
                    it.order != null &&
                            it.order == sequence.order!! + 1
                }
            } else {
                null
            }

            // The last sequence, or one without an order, has no next segment, so the placeholder
            // is shown.
            if (nextSequence == null) {
                containerView.btnChart.toElevationPlaceholderButton()
                return
            }

            val deltaHeightAltitude = nextSequence.altitude?.toFloat()?.minus(sequence.altitude!!.toFloat())
            val deltaDistanceMeter =
                nextSequence.accumulatedDistanceStartToST?.toFloat()?.minus(sequence.accumulatedDistanceStartToST!!.toFloat())
                    ?.times(
                        1000
                    )
            // The value is formatted with two decimals and parsed back, so comparisons below use
            // the rounded number.
            val diffValue = "%.2f".localeFormat(deltaHeightAltitude?.div(deltaDistanceMeter!!)).toFloat()

            val predictionUp = viewModel.predictiveElevationMap[ElevationTypeEnum.Up]
            val predictionDown = viewModel.predictiveElevationMap[ElevationTypeEnum.Down]
            val predictionFlat = viewModel.predictiveElevationMap[ElevationTypeEnum.Flat]
            val predictionDoubleUp = viewModel.predictiveElevationMap[ElevationTypeEnum.SteepUp]
            val predictionDoubleDown = viewModel.predictiveElevationMap[ElevationTypeEnum.SteepDown]
            val predictionPlaceholderElevation = viewModel.predictiveElevationMap[ElevationTypeEnum.Placeholder]

            try {
                // A zero change in altitude or distance shows the flat button without consulting
                // the buckets. A diffValue that falls in no bucket leaves the button as it was.
                if (deltaHeightAltitude == 0F || deltaDistanceMeter == 0F) {
                    containerView.btnChart.toElevationFlatButton()
                } else {
                    when {
                        // The first matching branch wins. Each bucket includes its lower bound
                        // and excludes its upper bound. A missing entry in
                        // predictiveElevationMap throws an NPE and falls back to the placeholder.
                        predictionDoubleDown!!.lower!! <= diffValue && diffValue < predictionDoubleDown.upper!! -> {
                            containerView.btnChart.toElevationDoubleDownButton()
                        }
                        predictionDown!!.lower!! <= diffValue && diffValue < predictionDown.upper!! -> {
                            containerView.btnChart.toElevationDownButton()
                        }
                        predictionFlat!!.lower!! <= diffValue && diffValue < predictionFlat.upper!! -> {
                            containerView.btnChart.toElevationFlatButton()
                        }
                        predictionUp!!.lower!! <= diffValue && diffValue < predictionUp.upper!! -> {
                            containerView.btnChart.toElevationUpButton()
                        }
                        predictionDoubleUp!!.lower!! <= diffValue && diffValue < predictionDoubleUp.upper!! -> {
                            containerView.btnChart.toElevationDoubleUpButton()
                        }
                    }
                }
            } catch (e:NullPointerException) {
                containerView.btnChart.toElevationPlaceholderButton()
            }
        } catch (E:Exception) {
            // Any other failure, such as a missing altitude or distance on the current sequence,
            // is shown as a toast with the exception message.
            Toast.makeText(context, E.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Inserted on every resume; removal happens only in onDestroy.
        RoutineTimer.insertTask(this)
        // Refreshes the drawer's adapter and ranking, since check-ins may have arrived while the
        // fragment was not resumed.
        view!!.findViewById<MapDrawer>(R.id.mapDrawer).updateAdapterAndCorrectPosition()
        view!!.findViewById<MapDrawer>(R.id.mapDrawer).updateRacerStatusAndRanking()
    }

    // hide the stop button once the register cutoff time has passed
    override fun execute() {
        // Hides the stop button once the current time is strictly after the course's register
        // cutoff; without a cutoff nothing happens.
        val now = Date()
        if (viewModel.courseModel.value?.registerCutoffTime != null && now.after(viewModel.courseModel.value?.registerCutoffTime)) {
            // The view change is posted to the main dispatcher so it runs on the UI thread
            // whatever thread RoutineTimer calls execute on.
            GlobalScope.launch(Dispatchers.Main) {
                containerView.btnStop.visibility = Button.INVISIBLE
            }
        }
    }
}
