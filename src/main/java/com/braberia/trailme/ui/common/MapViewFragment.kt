/*
 * Shows a race course and live racer positions on a Mapbox map inside a fragment. After
 * getMapAsync reports a loaded style, createPath builds node, start, finish and per-order racer
 * layers from the course sequences, and initBeaconContainRacerMap gives each order an empty stack;
 * only after both can insertRacers, moveRacer and focusRacer place racers. Each order's stack
 * holds the racers at that beacon, and its top decides which picture loadRacerImage puts into that
 * order's single racer icon. Map taps resolve to a beacon, then open or toggle a text bubble that
 * loadInfoWindowImage renders into a bitmap. A tap on a racer icon also focuses the racer on top
 * and reports its register index through the onRacerSelect callback.
 */
package com.braberia.trailme.ui.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAllowOverlap
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.pluginscalebar.ScaleBarOptions
import com.mapbox.pluginscalebar.ScaleBarPlugin
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.CheckInModel
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.data.appsync.model.SequenceModel
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.ImageHelper
import com.braberia.trailme.helper.ImageLoader
import com.braberia.trailme.ui.customView.BubbleView
import com.braberia.trailme.viewModel.OnLiveViewModel

import java.util.Stack

import kotlinx.android.synthetic.main.fragment_map_view.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Owns a MapView and the maps that tie course beacons and racers to style sources, images and
 * layers. That state is read and written from map callbacks, Picasso target callbacks and
 * main-dispatcher coroutines.
 */
class MapViewFragment : Fragment() {

    /**
     * Ids for style sources, layers and images. Ids built with a "|" suffix, such as RACER_SOURCE
     * + "|" + order, give each course order its own source, image and layer.
     */
    final val NODE_IMAGE = "NODE_IMAGE"
    final val NODE_LAYER = "NODE_LAYER"
    final val NODE_SOURCE = "NODE_SOURCE"
    final val INFO_LAYER = "INFO_LAYER"
    final val INFO_SOURCE = "INFO_SOURCE"
    final val START_NODE_LAYER = "START_NODE_LAYER"
    final val START_NODE = "START_NODE"
    final val FINISH_NODE_LAYER = "END_NODE_LAYER"
    final val FINISH_NODE = "FINISH_NODE"
    final val RACER_LAYER = "RACER_LAYER"
    final val RACER_SOURCE = "RACER_SOURCE"

    /**
     * Inflated layout, set in onCreateView, so every method that reaches mapView must run after
     * it.
     */
    private lateinit var containerView: View
    internal lateinit var liveViewModel: OnLiveViewModel
    /**
     * Null until getMapAsync's ready callback runs. Many methods dereference it with !!, so they
     * need that callback to have run first.
     */
    internal var mapboxMap: MapboxMap? = null
    private var parentScrollView: ScrollView? = null

    /**
     * Set by insertRacers. A tap that focuses a racer passes it the register index stored in
     * racerInfoMap.
     */
    private var onRacerSelect: ((Int) -> Unit)? = null

    /**
     * Maps each beacon id to its coordinates. createPath fills it for every sequence with a
     * position, and insertRacer, focusRacer, onUserLocationClick and the click handler look
     * positions up here.
     */
    private val beaconMap = HashMap<String, LatLng>()

    /**
     * Maps each beacon id to a feature that carries order, checkpoint, name, distance and icon id.
     * loadInfoWindowImage reads its bubble text from these properties, and the click handler and
     * showInfoWindow use the same instances.
     */
    internal val beaconFeaturesMap = HashMap<String, Feature>()
    private val beaconLayerMap = HashMap<Int, SymbolLayer>()

    private var currentDisplayInfoLayer: SymbolLayer? = null
    private var currentDisplayInfoFeature: Feature? = null

    /**
     * Maps each course order to the racers currently at that beacon. Stack extends Vector, so
     * lastOrNull is the top, and the top racer is the one whose picture the order's icon shows.
     */
    internal val beaconContainRacerMap = HashMap<Int, Stack<String>>()
    /**
     * Maps each racer id to (register index, profile picture URL, Pair(beacon id, order)).
     * insertRacer writes the entries and removeRacer leaves them in place.
     */
    private val racerInfoMap = HashMap<String, Triple<Int, String?, Pair<String, Int>>>()

    /**
     * Holds the racer who gets the bordered icon and who is kept on top of their order's stack;
     * null means no focus.
     */
    private var focusRacerId: String? = null

    /**
     * Maps each order to the Picasso target still loading that order's icon, or null. Keeping the
     * target here lets a newer load cancel the older one, and keeps the target referenced while
     * its load runs.
     */
    internal var downloadingIcon = HashMap<Int, Target?>()

    /**
     * Parent of the info window coroutines, so onDestroy can cancel any that are still running.
     */
    private val infoWindowJob = Job()

    private var zoomLevel = 16

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        containerView =
            inflater.inflate(R.layout.fragment_map_view, container, false)

        // The MapView needs its lifecycle calls forwarded; onStart, onResume, onPause, onStop,
        // onLowMemory and onDestroyView below do the rest.
        containerView.mapView.onCreate(savedInstanceState)

        // The view model comes from the activity's store, so this is the instance the activity
        // shares. loadInfoWindowImage reads register and check-in data from it.
        val viewModel = ViewModelProviders.of(activity!!).get(OnLiveViewModel::class.java)

        liveViewModel = viewModel

        return containerView
    }

    /**
     * Stores the map, turns the compass off and adds the scale bar before the style loads.
     * callback runs only once the style has loaded, and that is when createPath and the other
     * style-using methods can be called.
     */
    fun getMapAsync(mapboxURL: String, callback: () -> Unit) {
        containerView.mapView.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(mapboxMap: MapboxMap) {
                this@MapViewFragment.mapboxMap = mapboxMap
                this@MapViewFragment.mapboxMap!!.uiSettings.isCompassEnabled = false
                createScaleBar()
                mapboxMap.setStyle(Style.Builder().fromUri(mapboxURL), object : Style.OnStyleLoaded {
                    override fun onStyleLoaded(style: Style) {
                        callback()
                    }
                })
            }
        })
    }

    /**
     * Requires mapboxMap to be set, as it is inside the map ready callback. The scale bar shows
     * metric units.
     */
    internal fun createScaleBar(){
        val scaleBarPlugin =
            ScaleBarPlugin(containerView.mapView, mapboxMap!!)

        val options =
            ScaleBarOptions(context!!)
        options.setMetricUnit(true)

        scaleBarPlugin.create(options)
    }

    /**
     * Takes the racer out of the stack at its recorded order, then re-renders that order's icon so
     * the next racer down shows, or the placeholder once the stack is empty. The racerInfoMap
     * entry stays, and a racer who is not in the stack leaves it unchanged.
     */
    fun removeRacer(racerId: String) {
        val beaconId = racerInfoMap[racerId]?.third?.second
        if (beaconId != null) {
            beaconContainRacerMap[beaconId]?.remove(racerId)
            loadRacerImage(beaconId)
        }
    }

    /**
     * Places each registered racer at the order of the sequence their check-in names. A racer is
     * placed only when their live tracking flag is true and the check-in's beacon is listed in the
     * course's sequencesHashBeaconId. The index passed on is the racer's position in
     * courseModel.register.
     */
    fun insertRacers(
        liveTrackingMap: HashMap<String, Boolean>,
        courseModel: CourseModel,
        checkInMap: HashMap<String, CheckInModel>,
        onRacerSelect: (Int) -> Unit
    ) {
        this.onRacerSelect = onRacerSelect
        // register must be non-null. A racer with no check-in entry is skipped.
        courseModel.register!!.forEachIndexed { index, racer ->
            val checkIn = checkInMap[racer.identifier]
            if (checkIn != null) {
                if (liveTrackingMap[racer.identifier] == true && checkIn.beaconId != null && courseModel.sequencesHashBeaconId != null && courseModel.sequencesHashBeaconId!![checkIn.beaconId] != null) {
                    val beaconId = checkIn.beaconId!!
                    val order = courseModel.sequencesHashBeaconId!![checkIn.beaconId]!!.order!!
                    insertRacer(index, racer, beaconId, order)
                }
            }
        }
    }

    /**
     * Points the order's racer source at the beacon, records the racer on that order's stack and
     * re-renders the icon. It needs the beacon position and the RACER_SOURCE|order source from
     * createPath, and the stack from initBeaconContainRacerMap. If any of these is missing, the
     * code inside the try throws and only a log line results.
     */
    fun insertRacer(index: Int, racer: RankingRegisterModel, beaconId: String, order: Int) {
        try {
            val lat = beaconMap[beaconId]!!.latitude
            val lng = beaconMap[beaconId]!!.longitude
            val feature = Feature.fromGeometry(Point.fromLngLat(lng, lat))
            feature.addStringProperty("racerId", racer.identifier)
            feature.addStringProperty("beaconId", beaconId)
            feature.addNumberProperty("order", order)
            // Each order has one racer source, so setGeoJson replaces whichever racer point was
            // there before.
            val source = mapboxMap!!.style!!.getSource(RACER_SOURCE + "|" + order)!!
            if (focusRacerId == null) {
                (source as GeoJsonSource).setGeoJson(feature)
                beaconContainRacerMap[order]!!.push(racer.identifier!!)
            } else {
                val lowestFocusedBeaconId = racerInfoMap[focusRacerId]?.third?.second
                // When the focused racer sits at this same order and the newcomer is someone else,
                // the feature keeps the focused racer's id and the newcomer goes just under the
                // top, so the focused racer stays visible. Example: stack [A, F] with F focused;
                // inserting B at index 1 gives [A, B, F]. An empty stack gives index -1, which is
                // clamped to 0.
                if (lowestFocusedBeaconId != null && lowestFocusedBeaconId == order && racer.identifier != focusRacerId) {
                    feature.removeProperty("racerId")
                    feature.addStringProperty("racerId", focusRacerId!!)
                    (source as GeoJsonSource).setGeoJson(feature)
                    val index = (beaconContainRacerMap[order]!!.size - 1)
                    beaconContainRacerMap[order]!!.insertElementAt(
                        racer.identifier,
                        if (index < 0) 0 else index
                    )
                } else {
                    (source as GeoJsonSource).setGeoJson(feature)
                    beaconContainRacerMap[order]!!.push(racer.identifier!!)
                }
            }
            // Overwrites any earlier record, so removeRacer and focusRacer use the latest order.
            racerInfoMap[racer.identifier!!] =
                Triple(index, (racer.user?.profilePicture), Pair(beaconId, order))
            loadRacerImage(order)
        } catch (e: Exception) {
            // Any exception in the block lands here, not just a missing beacon, and steps that
            // finished before it stay applied.
            Log.d("TODO:ERROR", "Beacon Missing ${beaconId}")
        }
    }

    /**
     * Jumps, without animation, to a camera built with only a zoom value.
     */
    fun setZoomLevel(zoom: Double) {
        mapboxMap?.cameraPosition = CameraPosition.Builder().zoom(zoom).build()
    }

    fun moveCamera(lat: Double, lng: Double) {
        Log.d("Jack",mapboxMap?.cameraPosition?.zoom.toString())
        // Animates to the given point over 1000 ms. A null map does nothing.
        val cp = CameraPosition.Builder().target(LatLng(lat, lng)).build()
        mapboxMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cp), 1000)
    }

    /**
     * Switches focus in two passes. The previous racer's bubble image and order icon are
     * re-rendered first; focusRacerId has already changed, so that icon loses the bordered style.
     * The new racer is then moved to the top of their stack and re-rendered with the bordered
     * style, and once the icon is added the camera animates to their beacon. Passing null only
     * clears the old focus, and all image work is skipped while the style is null.
     */
    fun focusRacer(racerId: String?) {
        val oldFocusRacerId = focusRacerId
        focusRacerId = racerId
        if (oldFocusRacerId != null) {
            // In the stored pair, third.first is the beacon id string and third.second is the
            // course order number.
            val beaconId = racerInfoMap[oldFocusRacerId]?.third?.first
            val lowestBeaconId = racerInfoMap[oldFocusRacerId]?.third?.second
            if (lowestBeaconId != null) {
                if (mapboxMap!!.style != null) {
                    loadInfoWindowImage(beaconId!!)
                    loadRacerImage(lowestBeaconId)
                }
            }
        }

        if (racerId != null) {
            val racerInfo = racerInfoMap[racerId]
            if (racerInfo != null) {
                val beaconId = racerInfo.third.first
                val lowestBeaconId = racerInfo.third.second
                // Removing and then pushing moves the racer to the top, so they are the one the
                // order's icon and the bubble show. The stack must exist, or !! throws.
                beaconContainRacerMap[lowestBeaconId]!!.remove(racerId)
                beaconContainRacerMap[lowestBeaconId]!!.push(racerId)
                if (mapboxMap!!.style != null) {
                    loadInfoWindowImage(beaconId)
                    // The camera move waits for the icon callback, which runs when Picasso either
                    // delivers a bitmap or fails.
                    loadRacerImage(lowestBeaconId) {
                        val lat = beaconMap[beaconId]?.latitude
                        val lng = beaconMap[beaconId]?.longitude
                        if (lat != null && lng != null) {
                            moveCamera(lat, lng)
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts only for racers whose live tracking flag is true. A racer already recorded is first
     * pulled from their old order's stack, then placed at the sequence's beacon and order. Either
     * way, any open info window is removed afterwards.
     */
    fun moveRacer(
        index: Int,
        racer: RankingRegisterModel,
        sequence: SequenceModel,
        liveTrackingMap: HashMap<String, Boolean>
    ) {
        if (liveTrackingMap[racer.identifier] == true) {

            if (racerInfoMap[racer.identifier!!] == null) {
                insertRacer(index, racer, sequence.beaconId!!, sequence.order!!)
            } else {
                removeRacer(racer.identifier)
                insertRacer(index, racer, sequence.beaconId!!, sequence.order!!)
            }

            updateDisplayedInfoWindow()
        }
    }

    /**
     * Only closes the bubble; the next tap renders it again from current data.
     */
    private fun updateDisplayedInfoWindow(){
        removeInfoWindow()
    }

    /**
     * Builds the bubble text for a beacon from its feature and from the racer on top of its
     * order's stack, draws the text to a bitmap, and stores it as image INFO_SOURCE|beaconId. That
     * is the id the feature's icon property names for the info layer. A beacon with no feature
     * does nothing.
     */
    private fun loadInfoWindowImage(beaconId: String) {
        GlobalScope.launch(Dispatchers.Main + infoWindowJob) {

            val feature = beaconFeaturesMap[beaconId] ?: return@launch
            // createPath wrote these properties. getNumberProperty returns a Number, so order is
            // converted to Int before it indexes the stack map.
            val order = feature.getNumberProperty("order").toInt()
            val checkpoint = feature.getNumberProperty("checkpoint")
            val checkpointName = feature.getStringProperty("checkpointName")
            val beaconId2 = feature.getStringProperty("beaconId")
            val beaconMac = feature.getStringProperty("mac")
            val distanceFromStart = feature.getNumberProperty("accumulatedDistanceStartToST")

            var infoWindowContent = ""

            //Neither anyone pass or is now at that checkpoint
            val racerId = beaconContainRacerMap[order]?.lastOrNull()
            if (racerId == null) {
                // A negative checkpoint number shows the distance only. Otherwise the CP number
                // and name go on the first line and the distance on the second.
                if(checkpoint.toInt() < 0){
                    infoWindowContent = "${distanceFromStart}km"
                }else{
                    infoWindowContent =
                        "CP${checkpoint} $checkpointName\n${distanceFromStart}km"
                }
            }
            //There is some one at cp/just pass cp
            else {
                // A negative index leaves the text empty, so an empty bubble is drawn.
                val racerIndex = liveViewModel.getRegisterIndex(racerId)
                if (racerIndex > -1) {
                    val racer = liveViewModel.getRankingRegisterModel(racerIndex)
                    val checkIn = liveViewModel.racerLastCheckIn[racerId]

                    val id = racer?.user?._id
                    val currentUser = Repository.loggedInUser?._id
                    // The ids are compared directly, so if both are null the label is also Me.
                    val name =
                        if (id == currentUser) "Me"
                        else racer?.user?.nickname

                    infoWindowContent = "$name\n${distanceFromStart}km"

                    // If their check-in information present
                    if (checkIn != null) {
                        // The long date-time string is split on spaces and its second piece kept,
                        // so that string must contain a space; a null check-in time gives an empty
                        // piece. The result reads like Me, a newline, then <distance>km ⏱<time>
                        // (⏱<elapsed>).
                        val time =
                            if (checkIn.checkInTime == null) ""
                            else DateTimeFormatHelper.dateTimeToLongDateTimeString(checkIn.checkInTime!!)
                                .split(
                                    " "
                                )[1]
                        val raceTime = "⏱${checkIn.elapsedRaceTime}"
                        infoWindowContent += " ⏱$time ($raceTime)"
                    }
                }
            }

            // createInfoBitmap calls no suspending function, so it runs inline on the main
            // dispatcher.
            val bitmap = createInfoBitmap(infoWindowContent)

            // The bitmap is built and the style is changed on the main thread. The old image is
            // removed first so the same id is replaced on re-render.
            launch(Dispatchers.Main) {
                mapboxMap?.style?.removeImage(INFO_SOURCE + "|" + beaconId2)
                mapboxMap?.style?.addImage(
                    INFO_SOURCE + "|" + beaconId2,
                    bitmap
                )
                bitmap.recycle()
            }
        }
    }

    /**
     * Re-renders the single icon image for one course order from the racer on top of that order's
     * stack. The focused racer gets a bordered hexagon picture, any other racer a round one, and
     * an empty stack resets the image to the placeholder drawable. The image id matches the
     * order's source and icon id from createPath, so adding it replaces what that layer shows.
     * callback runs after the image is added in either target, but not in the empty-stack branch.
     */
    private fun loadRacerImage(lowestBeaconId: Int, callback: (() -> Unit)? = null) {
        val imageId = RACER_SOURCE + "|" + lowestBeaconId
        val racerId = beaconContainRacerMap[lowestBeaconId]?.lastOrNull()

        if (racerId != null) {
            // Used only for the focused racer. Both outcomes frame the picture, or the racer's
            // placeholder if the load failed, in a hexagon with a stroke, then clear the pending
            // entry.
            val focusTarget = object : Target {
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }

                // Falls back to the racer's placeholder resource, which ImageHelper picks by racer
                // id.
                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    val placeHolder = BitmapFactory.decodeResource(
                        context!!.resources,
                        ImageHelper.getPlaceholderImageId(racerId)
                    )
                    val bordered = ImageHelper.createHexagonSelectedRacerIcon(
                        placeHolder,
                        resources.getDimension(R.dimen.map_racer_width),
                        resources.getDimension(R.dimen.map_racer_stroke),
                        R.color.deepSeaBlue
                    )
                    mapboxMap?.style?.addImage(
                        imageId,
                        bordered
                    )
                    callback?.invoke()
                    downloadingIcon[lowestBeaconId] = null
                    placeHolder.recycle()
                    bordered.recycle()
                }

                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
                    val bordered = ImageHelper.createHexagonSelectedRacerIcon(
                        bitmap,
                        resources.getDimension(R.dimen.map_racer_width),
                        resources.getDimension(R.dimen.map_racer_stroke),
                        R.color.deepSeaBlue
                    )

                    mapboxMap?.style?.addImage(
                        imageId,
                        bordered
                    )
                    callback?.invoke()
                    downloadingIcon[lowestBeaconId] = null
                    bordered.recycle()
                }
            }
            // Used for every racer who is not focused. The delivered bitmap, or the placeholder on
            // failure, is added as is.
            val normalTarget = object : Target {
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    val placeHolder = BitmapFactory.decodeResource(
                        context!!.resources,
                        ImageHelper.getPlaceholderImageId(racerId)
                    )
                    mapboxMap?.style?.addImage(
                        imageId,
                        placeHolder
                    )
                    callback?.invoke()
                    downloadingIcon[lowestBeaconId] = null
                    placeHolder.recycle()
                }

                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
                    mapboxMap?.style?.addImage(
                        imageId,
                        bitmap
                    )
                    callback?.invoke()
                    downloadingIcon[lowestBeaconId] = null
                }
            }
            // Cancelling the earlier target stops a slower, older load from overwriting the icon
            // after this one.
            if (downloadingIcon[lowestBeaconId] != null) {
                Picasso.get().cancelRequest(downloadingIcon[lowestBeaconId]!!)
            }

            val imageUrl = racerInfoMap[racerId]?.second
            // With no picture URL, the racer's placeholder resource is loaded instead, through the
            // same focused or normal path.
            if (imageUrl.isNullOrEmpty()) {
                if (racerId == focusRacerId) {
                    downloadingIcon[lowestBeaconId] = focusTarget
                    // Resized to a square of map_racer_width and center cropped before the hexagon
                    // step.
                    Picasso.get().load(ImageHelper.getPlaceholderImageId(racerId))
                        .resize(
                            context!!.resources.getDimension(R.dimen.map_racer_width).toInt(),
                            context!!.resources.getDimension(R.dimen.map_racer_width).toInt()
                        )
                        .centerCrop()
                        .into(focusTarget)
                } else {
                    downloadingIcon[lowestBeaconId] = normalTarget
                    ImageLoader.loadImageToRound(
                        ImageHelper.getPlaceholderImageId(racerId),
                        context!!.resources.getDimension(R.dimen.course_icon_radius).toInt(),
                        normalTarget,
                        context!!.resources.getDimension(R.dimen.map_racer_width).toInt()
                    )
                }
            } else {
                if (racerId == focusRacerId) {
                    downloadingIcon[lowestBeaconId] = focusTarget
                    Picasso.get().load(imageUrl)
                        .resize(
                            context!!.resources.getDimension(R.dimen.map_racer_width).toInt(),
                            context!!.resources.getDimension(R.dimen.map_racer_width).toInt()
                        )
                        .centerCrop()
                        .into(focusTarget)
                } else {
                    downloadingIcon[lowestBeaconId] = normalTarget
                    ImageLoader.loadImageToRound(
                        imageUrl, context!!.resources.getDimension(R.dimen.course_icon_radius).toInt(), normalTarget,
                        context!!.resources.getDimension(R.dimen.map_racer_width).toInt()
                    )
                }
            }
        } else {
            // Empty or missing stack: any pending load is cancelled, then the placeholder drawable
            // is put back for this order.
            if (downloadingIcon[lowestBeaconId] != null) {
                Picasso.get().cancelRequest(downloadingIcon[lowestBeaconId]!!)
            }
            downloadingIcon[lowestBeaconId] = null
            mapboxMap!!.style!!.addImage(
                imageId,
                context!!.getDrawable(R.drawable.map_racer_placeholder)!!
            )
        }
    }

    /**
     * Gives each sequence's order an empty stack; a repeated order is reset to a fresh stack. Must
     * run before racers are inserted, because insertRacer and focusRacer dereference these stacks
     * with !!.
     */
    fun initBeaconContainRacerMap(sequences: ArrayList<SequenceModel>) {
        sequences.forEach { sequence ->
            beaconContainRacerMap[sequence.order!!] = Stack()
        }
    }

    /**
     * Builds the course layers from the sequences in one pass, then adds racer icons in a second
     * pass; it needs the loaded style. Every sequence with a position gets a beaconMap entry and a
     * full info feature, while only displayed sequences become path nodes. Example: five displayed
     * sequences give a start node, a finish node and three middle nodes; one gives a node that is
     * both start and finish; none leaves only an empty node source.
     */
    fun createPath(sequences: ArrayList<SequenceModel>?) {
        val pointList = ArrayList<Feature>()

        var startFeature: Feature? = null
        var endFeature: Feature? = null

        sequences?.forEach { sequence ->
            if (sequence.latitude != null && sequence.longitude != null) {
                // beaconId must be non-null for every sequence that has a position, or !! throws.
                beaconMap[sequence.beaconId!!] =
                    LatLng(sequence.latitude!!, sequence.longitude!!)

                if (sequence.display) {
                    val pointFeature = Feature.fromGeometry(
                        Point.fromLngLat(sequence.longitude!!, sequence.latitude!!)
                    )
                    pointFeature.addNumberProperty("order", sequence.order)
                    pointFeature.addStringProperty("beaconId", sequence.beaconId)
                    pointList.add(pointFeature)
                }

                // loadInfoWindowImage and showInfoWindow use this feature, and its icon property
                // names the bubble image id.
                val feature = Feature.fromGeometry(
                    Point.fromLngLat(sequence.longitude!!, sequence.latitude!!)
                )
                feature.addNumberProperty("order", sequence.order)
                feature.addStringProperty("beaconId", sequence.beaconId)
                feature.addStringProperty("sequenceId", sequence._id)
                feature.addStringProperty("icon", INFO_SOURCE + "|" + sequence.beaconId)
                feature.addStringProperty("mac", sequence.identifier)
                feature.addNumberProperty(
                    "accumulatedDistanceStartToST",
                    sequence.accumulatedDistanceStartToST
                )
                feature.addStringProperty("checkpointName", sequence.checkpointName)
                feature.addNumberProperty("checkpoint", sequence.checkpoint)

                beaconFeaturesMap[sequence.beaconId!!] = feature
            }
        }

        // Start and finish are taken out of pointList, so only their own layers draw them and they
        // do not appear as plain nodes.
        if (pointList.size >= 2) {
            startFeature = pointList.removeAt(0)
            endFeature = pointList.removeAt(pointList.size - 1)
        } else if (pointList.size == 1) {
            startFeature = pointList.removeAt(0)
            endFeature = startFeature
        }

        //Draw Path
        mapboxMap!!.style!!.addSource(
            GeoJsonSource(
                NODE_SOURCE,
                FeatureCollection.fromFeatures(pointList)
            )
        )

        // The node source, image and layer are added without checking for existing ids, unlike the
        // per-order racer sources below.
        mapboxMap!!.style!!.addImage(
            NODE_IMAGE,
            context!!.getDrawable(R.drawable.map_circle_node)!!
        )

        val pathLayer = SymbolLayer(NODE_LAYER, NODE_SOURCE).withProperties(
            PropertyFactory.iconImage(NODE_IMAGE),
            iconAllowOverlap(true),
            textAllowOverlap(true)
        )
        mapboxMap!!.style!!.addLayer(pathLayer)


        // Runs after NODE_LAYER exists, because the start and finish layers are placed above it.
        setupStartFinishNode(startFeature, endFeature)



        //Draw Beacon Icon
        if (!sequences.isNullOrEmpty()) {
            // Adds one source, image and layer per order, all with the id suffix |order. Because
            // of the getSource check, a second sequence with the same order reuses the first
            // one's. These layers are added last, so they sit on top of the nodes.
            sequences.forEach { sequence ->
                if (sequence.latitude != null && sequence.longitude != null) {
                    val lat = beaconMap[sequence.beaconId!!]!!.latitude
                    val lng = beaconMap[sequence.beaconId!!]!!.longitude
                    val feature = Feature.fromGeometry(Point.fromLngLat(lng, lat))
                    feature.addStringProperty("beaconId", sequence.beaconId)
                    feature.addNumberProperty("order", sequence.order)

                    val imageId = RACER_SOURCE + "|" + sequence.order
                    if (mapboxMap!!.style!!.getSource(imageId) == null) {
                        mapboxMap!!.style!!.addSource(GeoJsonSource(imageId, feature))

                        // Starts as the placeholder drawable; loadRacerImage later swaps the image
                        // under this id for a racer picture.
                        mapboxMap!!.style!!.addImage(
                            imageId,
                            context!!.getDrawable(R.drawable.map_racer_placeholder)!!
                        )

                        val beaconLayer = SymbolLayer(
                            RACER_LAYER + "|" + sequence.order,
                            imageId
                        ).withProperties(
                            PropertyFactory.iconImage(imageId)!!,
                            iconAllowOverlap(true),
                            textAllowOverlap(true),
                            PropertyFactory.iconPitchAlignment("map")
                        )
                        mapboxMap!!.style!!.addLayer(beaconLayer)

                        beaconLayerMap[sequence.order!!] = beaconLayer
                    }
                }
            }
        }
    }

    /**
     * Each of start and finish gets its own image, source and layer. The finish layer goes above
     * START_NODE_LAYER, and since createPath sets both features or neither, that layer exists
     * whenever the finish is added.
     */
    private fun setupStartFinishNode(
        startFeature: Feature?,
        endFeature: Feature?
    ) {
        if (startFeature != null) {
            mapboxMap!!.style!!.addImage(
                START_NODE,
                context!!.getDrawable(R.drawable.btn_start)!!
            )
            mapboxMap!!.style!!.addSource(GeoJsonSource(START_NODE, startFeature))
            val startNodeLayer = SymbolLayer(START_NODE_LAYER, START_NODE).withProperties(
                PropertyFactory.iconImage(START_NODE),
                iconAllowOverlap(true),
                textAllowOverlap(true),
                PropertyFactory.iconPitchAlignment("map")
            )
            mapboxMap!!.style!!.addLayerAbove(startNodeLayer, NODE_LAYER)
        }

        if (endFeature != null) {
            mapboxMap!!.style!!.addImage(
                FINISH_NODE,
                context!!.getDrawable(R.drawable.btn_finish)!!
            )
            mapboxMap!!.style!!.addSource(GeoJsonSource(FINISH_NODE, endFeature))
            val endNodeLayer = SymbolLayer(FINISH_NODE_LAYER, FINISH_NODE).withProperties(
                PropertyFactory.iconImage(FINISH_NODE),
                iconAllowOverlap(true),
                textAllowOverlap(true),
                PropertyFactory.iconPitchAlignment("map")
            )
            mapboxMap!!.style!!.addLayerAbove(endNodeLayer, START_NODE_LAYER)
        }

    }

    /**
     * Registers a click listener that resolves a tap first to a racer icon, then to a course node.
     * A racer icon hit whose stack has a racer opens that beacon's info window, focuses the top
     * racer and reports their register index. Otherwise a node hit opens the info window alone.
     * Returning true consumes the click.
     */
    fun setUpInfoWindowLayer() {
        mapboxMap!!.addOnMapClickListener(object : MapboxMap.OnMapClickListener {
            override fun onMapClick(point: LatLng): Boolean {

                var handleEvent = false
                var targetBeaconId = ""

                // The layer queries take screen pixels, so the tapped coordinate is projected
                // first.
                val pixel = mapboxMap!!.projection.toScreenLocation(point)
                val posFeatures = mapboxMap!!.queryRenderedFeatures(pixel, NODE_LAYER)
                val startFeatures = mapboxMap!!.queryRenderedFeatures(pixel, START_NODE_LAYER)
                val finishFeatures = mapboxMap!!.queryRenderedFeatures(pixel, FINISH_NODE_LAYER)

                // When layers overlap, a plain node wins over start, and start wins over finish.
                val beaconPointFeature =
                    when {
                        posFeatures.isNotEmpty() -> posFeatures.first()
                        startFeatures.isNotEmpty() -> startFeatures.first()
                        finishFeatures.isNotEmpty() -> finishFeatures.first()
                        else -> null
                    }

                var owners: Stack<String>? = null
                var selectedRacerId: String? = null
                // Checks each beacon's racer layer at the tap and stops at the first one with a
                // racer on its stack. HashMap key order is not fixed, so when icons overlap, which
                // beacon wins is not fixed either.
                for (beaconId in beaconMap.keys) {
                    val feature = beaconFeaturesMap[beaconId]
                    if (feature != null) {
                        val order = feature.getNumberProperty("order")
                        val beaconFeatures =
                            mapboxMap!!.queryRenderedFeatures(
                                pixel,
                                RACER_LAYER + "|" + order
                            )
                        if (beaconFeatures.isNotEmpty()) {
                            val beaconFeature = beaconFeatures.first()
                            targetBeaconId = beaconFeature.getStringProperty("beaconId")
                            val lowestId =
                                beaconFeature.getNumberProperty("order").toInt()
                            // A hit icon with an empty stack leaves selectedRacerId null, and the
                            // loop goes on.
                            if (beaconContainRacerMap[lowestId] != null) {
                                owners = beaconContainRacerMap[lowestId]
                                selectedRacerId = owners?.lastOrNull()
                            }
                            if (selectedRacerId != null) {
                                handleEvent = true
                                break
                            }
                        }
                    }
                }

                if (handleEvent) {
                    // The bubble is shown or toggled before focusRacer reorders the stack and
                    // re-renders. Stacks are filled only by insertRacer and focusRacer, and both
                    // act on racers that have a racerInfoMap entry, so the index lookup finds one.
                    showInfoWindow(beaconFeaturesMap[targetBeaconId], targetBeaconId)
                    focusRacer(selectedRacerId)
                    val index = racerInfoMap[selectedRacerId!!]!!.first
                    onRacerSelect?.invoke(index)
                } else {
                    // A tap on a node with no racer icon hit opens the bubble alone and leaves the
                    // focus unchanged.
                    if (selectedRacerId == null && beaconPointFeature != null) {
                        handleEvent = true
                        targetBeaconId = beaconPointFeature.getStringProperty("beaconId")
                        showInfoWindow(beaconFeaturesMap[targetBeaconId], targetBeaconId)
                    }
                }

                return handleEvent
            }
        })
    }

    /**
     * Works as a toggle. With no window open it creates the info source and layer; a different
     * feature moves the source to that feature; the same feature again removes the window. Each
     * show re-renders the bubble image, and a null feature does nothing.
     */
    private fun showInfoWindow(feature: Feature?, beaconId: String) {
        if (feature != null) {
            if (currentDisplayInfoLayer == null) {
                currentDisplayInfoFeature = feature

                mapboxMap!!.style!!.addSource(
                    GeoJsonSource(INFO_SOURCE, feature)
                )

                // The {icon} token takes the image id from each feature's icon property, and the
                // bottom anchor places the bubble above the point.
                currentDisplayInfoLayer =
                    SymbolLayer(
                        INFO_LAYER,
                        INFO_SOURCE
                    ).withProperties(
                        PropertyFactory.iconImage("{icon}"),
                        PropertyFactory.iconAnchor("bottom"),
                        iconAllowOverlap(true),
                        textAllowOverlap(true)
                    )
                mapboxMap!!.style!!.addLayer(currentDisplayInfoLayer!!)

                loadInfoWindowImage(beaconId)
            } else {
                // The features come from beaconFeaturesMap as the same instances, so a second tap
                // on the same beacon compares equal.
                if (feature != currentDisplayInfoFeature) {
                    val source = mapboxMap?.style?.getSource(INFO_SOURCE)
                    if (source != null) {
                        (source as GeoJsonSource).setGeoJson(feature)
                        currentDisplayInfoFeature = feature
                        loadInfoWindowImage(beaconId)
                    }
                } else {
                    removeInfoWindow()
                }
            }
        }
    }

    /**
     * Clearing both fields makes the next showInfoWindow rebuild the source and layer from
     * scratch.
     */
    private fun removeInfoWindow() {
        mapboxMap?.style?.removeLayer(INFO_LAYER)
        mapboxMap?.style?.removeSource(INFO_SOURCE)

        currentDisplayInfoFeature = null
        currentDisplayInfoLayer = null
    }

    /**
     * Measures the bubble with UNSPECIFIED specs so it takes its natural size, lays it out at that
     * size and draws it onto a transparent ARGB_8888 bitmap of the same size. The caller owns the
     * returned bitmap; loadInfoWindowImage recycles it after adding it to the style.
     */
    internal suspend fun createInfoBitmap(message: String): Bitmap {
        val bubble = BubbleView(context!!)
        bubble.setText(message)

        val measureSpec =
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        bubble.measure(measureSpec, measureSpec)

        val measuredWidth = bubble.measuredWidth
        val measuredHeight = bubble.measuredHeight

        bubble.layout(0, 0, measuredWidth, measuredHeight)
        val bitmap = Bitmap.createBitmap(
            measuredWidth,
            measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        bitmap.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(bitmap)
        bubble.draw(canvas)

        return bitmap
    }


    /**
     * Lets a map inside a scroll view pan instead of scrolling the page. On a move the parent is
     * asked not to intercept, and on up or cancel it may intercept again. Every event is still
     * passed to the MapView and its result returned.
     */
    fun disableOutterScrolling(parentScrollView: ScrollView) {
        this.parentScrollView = parentScrollView
        containerView.mapView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        parentScrollView?.requestDisallowInterceptTouchEvent(false)
                        return containerView.mapView.onTouchEvent(event)
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        parentScrollView?.requestDisallowInterceptTouchEvent(false)
                        return containerView.mapView.onTouchEvent(event)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        parentScrollView?.requestDisallowInterceptTouchEvent(true)
                        return containerView.mapView.onTouchEvent(event)
                    }

                    else -> return containerView.mapView.onTouchEvent(event)
                }
            }
        })

    }

    /**
     * Centers on the focused racer's beacon. Any failure, such as no focus, no record or no beacon
     * position, lands in the catch, which falls back to the given center, or does nothing when
     * either coordinate is null.
     */
    fun onUserLocationClick(mapCentLat: Double?, mapCentLong: Double?) {
        try {
            val id = focusRacerId!!
            val racerInfo = this.racerInfoMap[id]!!
            val beaconId = racerInfo.third.first

            val lat = beaconMap[beaconId]!!.latitude
            val lng = beaconMap[beaconId]!!.longitude

            moveCamera(
                lat,
                lng
            )
        } catch (e: Exception) {
            if (mapCentLat != null && mapCentLong != null) {
                moveCamera(
                    mapCentLat!!,
                    mapCentLong!!
                )
            }
        }
    }

    /**
     * Rotates the map back so north is up.
     */
    fun onCompressClick() {
        mapboxMap!!.resetNorth()
    }

    override fun onStart() {
        super.onStart()
        containerView.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        containerView.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        containerView.mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        containerView.mapView.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        containerView.mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        containerView.mapView.onLowMemory()
    }

    /**
     * The state maps are cleared here; the MapView itself is torn down through onPause, onStop
     * and onDestroyView.
     */
    override fun onDestroy() {
        // Cancels the info window coroutines and pending icon loads before the maps they use are
        // cleared.
        infoWindowJob.cancel()
        downloadingIcon.values.forEach { target ->
            if (target != null) Picasso.get().cancelRequest(target)
        }
        beaconMap.clear()
        beaconFeaturesMap.clear()
        beaconLayerMap.clear()
        beaconContainRacerMap.clear()
        racerInfoMap.clear()
        downloadingIcon.clear()
        super.onDestroy()
    }

}
