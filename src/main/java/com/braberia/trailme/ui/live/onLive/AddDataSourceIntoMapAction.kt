/*
 * Prepares the live map for a course when invoked. It sets the zoom, waits one second off the main
 * thread, then positions the camera and passes the course sequences and live racer data to the map
 * fragment. All of this runs in a global coroutine on the main dispatcher, which is not tied to
 * the fragment's lifecycle. When it finishes, it clears the loading flag.
 */
package com.braberia.trailme.ui.live.onLive

import com.braberia.trailme.data.appsync.model.CourseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AddDataSourceIntoMapAction(private val fragment: OnLiveMapFragment, private val courseModel: CourseModel) : () -> Unit {
    override fun invoke() {
        GlobalScope.launch(Dispatchers.Main) {
            val mapViewFragment = fragment.mapViewFragment
            // If the course has no zoom level, 16.0 is used.
            val zoomLevel = courseModel.mapZoomLevel ?: 16.0
            mapViewFragment.setZoomLevel(zoomLevel)
            withContext(Dispatchers.IO) {
                delay(1000)
            }
            // Stops here if the screen was left during the wait.
            if (!fragment.isAdded || fragment.view == null) return@launch
            var latitude: Double? = null
            var longitude: Double? = null
            val selectedRacerIdx = fragment.viewModel.selectedRacer.value
            // A null or -1 index means no racer is selected. Any other value indexes the register
            // list, so it must be within its bounds.
            if (selectedRacerIdx != null && selectedRacerIdx > -1) {
                val groupId = courseModel.register[selectedRacerIdx].identifier
                // The racer's last check-in sequence id is looked up in the course's
                // id-to-sequence map. A miss at any step leaves the coordinate null.
                latitude = fragment.viewModel.racerLastCheckIn[groupId]?.sequence?._id
                    ?.let { courseModel.sequencesHashSequenceId?.get(it)?.latitude }
                longitude = fragment.viewModel.racerLastCheckIn[groupId]?.sequence?._id
                    ?.let { courseModel.sequencesHashSequenceId?.get(it)?.longitude }
            }
            // If either coordinate is missing, both come from the map centre, so a racer value is
            // never paired with a centre value.
            if (latitude == null || longitude == null) {
                latitude = courseModel.mapCenterLatitude
                longitude = courseModel.mapCenterLongitude
            }
            // Any coordinate that is still null becomes 0.0.
            mapViewFragment.moveCamera(latitude ?: 0.0, longitude ?: 0.0)
            // A failure here is only printed, so the rest of the setup still runs.
            try {
                mapViewFragment.createPath(courseModel.sequences)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mapViewFragment.setUpInfoWindowLayer()
            // A course with null sequences throws at this step.
            mapViewFragment.initBeaconContainRacerMap(courseModel.sequences!!)
            // The tap callback posts the chosen position to selectedRacer.
            fragment.mapViewFragment.insertRacers(fragment.viewModel.liveTrackingMap, fragment.viewModel.courseModel.value!!, fragment.viewModel.racerLastCheckIn) { selectedPosition ->
                fragment.viewModel.selectedRacer.postValue(selectedPosition)
            }
            fragment.viewModel.isLoading.postValue(false)
        }

    }
}
