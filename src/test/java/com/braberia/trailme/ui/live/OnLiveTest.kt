/*
 * Robolectric tests of the on-live screen of the live 25K course and of the detection it starts.
 * openOnLiveMap opens OnLiveActivity for the course without scanning. It waits until the view
 * model has loaded and the map style holds layers. runStartedDetection takes the
 * BeaconDetectionService start a screen requested, builds and starts the service, and waits for
 * its BLE scan callback. The tests check what the map and elevation chart draw, the drawer's pace,
 * distance and ETA, and updates arriving by subscription. They also cover the give-up flow and the
 * upload, after giving up, of a detection log written during the race.
 */
package com.braberia.trailme.ui.live

import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import backend.BackendServer
import com.braberia.trailme.helper.CSVHelper
import com.braberia.trailme.helper.OfflineDownloader
import com.braberia.trailme.service.BeaconDetectionService
import com.braberia.trailme.ui.HomeActivity
import com.braberia.trailme.ui.setting.device
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.android.controller.ServiceController
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import org.junit.Assert.assertEquals
import com.github.mikephil.charting.charts.LineChart
import org.junit.Assert.assertNotEquals
import androidx.navigation.fragment.NavHostFragment
import com.braberia.trailme.AppTest
import com.braberia.trailme.R
import com.braberia.trailme.ui.live.onLive.OnLiveActivity
import com.braberia.trailme.ui.live.onLive.OnLiveMapFragment
import com.braberia.trailme.ui.live.onLive.liveTracking.LiveTrackingFragment
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import android.view.ViewGroup
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.Shadows.shadowOf

/** Opens the on-live screen of the live 25K as the racer, without scanning, and waits for its map. */
fun AppTest.openOnLiveMap(): OnLiveMapFragment {
    signIn()
    val intent = Intent(RuntimeEnvironment.getApplication(), OnLiveActivity::class.java)
        .putExtra("courseId", "crs_live_25k").putExtra("isNotScan", true)
    val activity = Robolectric.buildActivity(OnLiveActivity::class.java, intent).setup().get()
    val host = activity.supportFragmentManager.findFragmentById(R.id.onLiveNavHostFragment) as NavHostFragment
    val map = host.childFragmentManager.primaryNavigationFragment as OnLiveMapFragment
    // Allows up to 20 s, since both the course load and the drawing of the style must finish.
    waitFor(20000) { map.viewModel.isLoading.value == false && map.mapViewFragment.mapboxMap?.style?.layers?.isNotEmpty() == true }
    return map
}

/** Runs the beacon detection that a screen asked the system to start, once it scans. */
fun AppTest.runStartedDetection(): ServiceController<BeaconDetectionService> {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var intent: Intent? = null
    // nextStartedService consumes each intent it returns, so other services started meanwhile are
    // taken and skipped until the detection service appears.
    waitFor { intent = app.nextStartedService?.takeIf { it.component?.className == BeaconDetectionService::class.java.name }; intent != null }
    // The requested service isn't run automatically, so it is built from the screen's own intent
    // and given one start command, with startId 1.
    val service = Robolectric.buildService(BeaconDetectionService::class.java, intent).create().startCommand(0, 1)
    // A registered scan callback shows the service has started scanning.
    waitFor { shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).scanCallbacks.isNotEmpty() }
    return service
}

@RunWith(RobolectricTestRunner::class)
class OnLiveTest : AppTest() {
    @Test
    fun onLiveMapDrawsCourseIntoStyle() {
        val map = openOnLiveMap()
        val style = map.mapViewFragment.mapboxMap!!.style!!
        val sequences = map.viewModel.courseModel.value!!.sequences!!
        val ids = style.layers.map { it.id }
        assertTrue(ids.containsAll(listOf("NODE_LAYER", "START_NODE_LAYER", "END_NODE_LAYER")))
        // There is one racer layer per sequence that has coordinates, named by the sequence's
        // order.
        assertTrue(ids.containsAll(sequences.filter { it.latitude != null }.map { "RACER_LAYER|" + it.order }))
        // The elevation chart: one point per distinct (distance, altitude) of the course.
        val profile = map.view!!.findViewById<LineChart>(R.id.chart).data.getDataSetByIndex(0)
        // Pairs are made distinct first, because sequences at the same distance and altitude give
        // a single point. For example, two sequences both at (5.0, 120) count once.
        assertEquals(sequences.map { it.accumulatedDistanceStartToST to it.altitude }.distinct().size, profile.entryCount)
        assertEquals(sequences.maxOf { it.altitude!! }.toFloat(), profile.yMax)
    }

    @Test
    fun ownFinishArrivingThroughSubscriptionShowsCongratulations() {
        val map = openOnLiveMap()
        val congratulations = map.view!!.findViewById<View>(R.id.congratulationsView)
        assertNotEquals(View.VISIBLE, congratulations.visibility)
        // Sets the racer's own status to FINISH on the backend; the screen can only learn of it
        // through its subscription.
        await(Repository.updateRegisterCourse("crs_live_25k", "reg_live_racer", null, RacerStatusEnum.FINISH, null, null, null, null, null))
        waitFor { congratulations.visibility == View.VISIBLE }
        assertEquals(RacerStatusEnum.FINISH, map.viewModel.statusMap["reg_live_racer"])
    }

    @Test
    fun drawerShowsTheOwnRacesPaceDistanceLeftAndEta() {
        val map = openOnLiveMap()
        val drawer = map.view!!.findViewById<View>(R.id.mapDrawer)
        fun shown(id: Int) = drawer.findViewById<TextView>(id).text.toString()
        // First check-in 90 minutes ago, Checkpoint 1 (5 km done, 20 km left) 20 minutes ago.
        waitFor { shown(R.id.tvAvgPace) == "4.29" }
        assertEquals("20.00", shown(R.id.tvRemainingDistance))
        // The ETA is the time of day of the last check-in plus the 20 km left at that pace: 4 h 40 min.
        val fmt = SimpleDateFormat("HH:mm:ss")
        // 20 km at that rate takes 20 × 70 / 5 = 280 minutes, which is 16,800,000 ms. Formatting
        // and then parsing HH:mm:ss keeps only the time of day, so the result can be compared with
        // the shown text.
        val expected = fmt.parse(fmt.format(Date(map.viewModel.racerLastCheckIn["reg_live_racer"]!!.checkInTime!!.time + 16800000)))
        // A trailing "+" on the shown ETA is stripped before parsing; the 1 s tolerance covers
        // rounding.
        assertTrue(abs(fmt.parse(shown(R.id.tvETA).removeSuffix("+")).time - expected.time) <= 1000)
    }

    @Test
    fun stopAndConfirmGivesUpOnTheBackend() {
        val map = openOnLiveMap()
        val stop = map.view!!.findViewById<View>(R.id.btnStop)
        assertEquals(View.VISIBLE, stop.visibility)
        stop.performClick()
        // Runs the posted work, so the confirmation dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(map.getString(R.string.give_up_content), shadowOf(confirm).message)
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits for both the new status and the dialog closing.
        waitFor { map.viewModel.statusMap["reg_live_racer"] == RacerStatusEnum.GIVEUP && !confirm.isShowing }
        assertEquals(View.INVISIBLE, stop.visibility)
        // Polls the backend until the racer's own register also shows GIVEUP.
        waitFor { await(Repository.getCourseForDetailPage("crs_live_25k")).success!!.lastSelfRegisterRecord?.racerStatus == RacerStatusEnum.GIVEUP }
    }

    @Test
    fun theMapIsBackAfterLiveTrackingAndDrawsALaterCheckIn() {
        val map = openOnLiveMap()
        val host = map.parentFragment as NavHostFragment
        map.view!!.findViewById<View>(R.id.btnLiveTracking).findViewById<View>(R.id.btnMapButton).performClick()
        waitFor { host.childFragmentManager.primaryNavigationFragment is LiveTrackingFragment }
        host.requireActivity().onBackPressed()
        // Identity check: the same fragment instance must be back, with its view recreated.
        waitFor { host.childFragmentManager.primaryNavigationFragment === map && map.view != null }
        fun mapViews(v: View): List<MapView> = if (v is MapView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { mapViews(g.getChildAt(it)) } } ?: emptyList()
        // Exactly one MapView must be in the restored view.
        val shown = mapViews(map.view!!).single()
        assertTrue(shown.isAttachedToWindow)
        var shownMap: MapboxMap? = null
        shown.getMapAsync { shownMap = it }
        // The map handed out by the shown view must be the one the fragment holds, and it must
        // have the order-4 racer source. Otherwise a later drawing could land on a map that isn't
        // shown.
        waitFor { shownMap != null && map.mapViewFragment.mapboxMap === shownMap && shownMap!!.style?.getSource("RACER_SOURCE|4") != null }

        // The tracked peak racer checks in at Checkpoint 2 (order 4) on her phone; the subscription brings it here.
        val cp2 = map.viewModel.courseModel.value!!.sequences!!.first { it.order == 4 }
        // Signs in as the tracked racer's account to send the check-in, then back to the racer's
        // own account.
        assertNull(await(Repository.login("peak@trailme.test", "Summit2024")).error)
        assertNull(await(Repository.checkIn("user_peak", "crs_live_25k", cp2.beaconId!!, cp2._id!!, "reg_live_peak", Date(), null)).error)
        assertNull(await(Repository.login("racer@trailme.test", "Trail1234")).error)
        val source = shownMap!!.style!!.getSource("RACER_SOURCE|4") as GeoJsonSource
        // The check-in adds a feature whose racerId is reg_live_peak to the order-4 source.
        waitFor { source.querySourceFeatures().any { it.getStringProperty("racerId") == "reg_live_peak" } }
    }

    @Test
    fun afterAGiveUpTheDetectionLogReachesTheBackend() {
        // The racer keeps the course offline, as registering for it does
        thread { Repository.database.clearAllTables() }.join()
        signIn()
        device(bluetooth = true, locationGranted = true, gps = true, battery = true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        var kept = false
        // Stores the course offline just as registering does; any error is rethrown.
        OfflineDownloader.downloadFullCourse(home, "crs_live_25k", { kept = true }, { throw it })
        waitFor { kept }
        liveRow(home, "Lantau 25K").performClick()
        // Builds OnLiveActivity from the intent Home started when the row was tapped.
        val onLive = Robolectric.buildActivity(OnLiveActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val service = runStartedDetection()
        fun register() = runBlocking(Dispatchers.IO) { Repository.database.registerDao().getRegister("reg_live_racer") }!!
        // Waits until detection has created the CSV log named on the local register.
        waitFor { register().csvFileName?.let { CSVHelper.getCSVFile(it).exists() } == true }

        val map = (onLive.supportFragmentManager.findFragmentById(R.id.onLiveNavHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment as OnLiveMapFragment
        val stop = map.view!!.findViewById<View>(R.id.btnStop)
        waitFor { stop.visibility == View.VISIBLE }
        stop.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirms the give-up.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        service.destroy()
        // The upload helper Home started takes it at its next pass, within 30 s
        waitFor(40000) { (register().csvUploadCompleteTime ?: 0) > 0 }
        // The uploaded file's name ends with the course id, the register id and the local CSV file
        // name.
        assertTrue(BackendServer.uploadedFiles().any { it.startsWith("detection_log-") && it.endsWith("-crs_live_25k-reg_live_racer-" + register().csvFileName) })
    }
}
