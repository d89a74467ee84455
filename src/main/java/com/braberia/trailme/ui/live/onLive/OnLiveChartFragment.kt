/*
 * Draws a course's altitude profile as a line chart and puts racer avatar icons on the checkpoint
 * points of that profile. A single setUpViewModel call registers the observers. Each courseModel
 * emission rebuilds the points in initAltitude and then places racers from their last check-ins in
 * insertRacers. The first batch of icon downloads is counted, and only when every entry has
 * reported does the fragment start reacting to selectedRacer. Live moves and tracking changes go
 * through userMoveIntoBeacon or the stop branch, which keep the three maps consistent and then
 * redraw the affected entries with loadIcon.
 */
package com.braberia.trailme.ui.live.onLive

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.ImageHelper
import com.braberia.trailme.helper.ImageLoader
import com.braberia.trailme.viewModel.OnLiveViewModel

import java.util.HashMap
import java.util.Stack
import java.util.concurrent.locks.ReentrantLock

import kotlin.KotlinNullPointerException
import kotlin.Pair
import kotlin.concurrent.withLock

/**
 * A simple [Fragment] subclass.
 */
class OnLiveChartFragment : Fragment() {
    /**
     * Assigned in onCreateView; any method that touches the chart before that throws, because the
     * property is lateinit.
     */
    private lateinit var containerView: View
    /**
     * Stays null until setUpViewModel runs; many members dereference it with !!, so they rely on
     * that call having happened first.
     */
    internal var viewModel: OnLiveViewModel? = null
    internal var lifecycleOwner: LifecycleOwner? = null

    //This hashmap stored the relationship between check point and entry
    private var checkPointEntryMapping = HashMap<String, Entry>()
    //This hashmap stored each user who recently enter a check point
    // Each entry may have more than one users in, using a stack to
    // store the racers in beacon and update entry icon by the first
    // item in the stack
    private var entryUserMap = HashMap<Entry, Stack<Pair<RankingRegisterModel, Int>>>()
    //This hashmap is to store the user and the current using entry
    // Updating the icon after users move into the beacon
    internal var userEntryMap = HashMap<String, Entry>()
    // Entry of the currently selected racer, its icon is reloaded
    // when another racer gets selected
    internal var currentFocusEntry: Entry? = null

    /**
     * Last selectedRacer index handled by the observer, so a repeated emission of the same index
     * does nothing.
     */
    internal var previousSelectedRacer: Int? = null

    /**
     * Holds each pending Picasso Target until its callback removes it. Picasso keeps only a weak
     * reference to a Target, so without this list a target could be collected before it delivers.
     */
    internal var downloadingIcon = arrayListOf<Target>()

    /**
     * Number of entries that finished their first icon load, whether by success, by failure or by
     * being empty. It is compared against the number of entries in entryUserMap.
     */
    private var firstTimeDownloadIconCompletedCount = 0

    /**
     * Serialises the increment-and-compare on the counter so two completions cannot both miss the
     * target count.
     */
    private val firstTimeDownloadCountLock = ReentrantLock()

    /**
     * Lets only the first setUpViewModel call register observers, so observers are not added
     * twice.
     */
    private var hasSetUpViewModel = false

    /**
     * Posts true once the counter reaches the entry count, and this gates the registration of the
     * selectedRacer observer.
     */
    private val firstTimeLoadAllIconCompleted = MutableLiveData<Boolean>()

    /**
     * Drops all point and racer mappings and the references to pending targets, so late callbacks
     * have no list entry left to remove.
     */
    override fun onDestroy() {
        checkPointEntryMapping.clear()
        entryUserMap.clear()
        userEntryMap.clear()
        downloadingIcon.clear()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        containerView = inflater.inflate(R.layout.fragment_on_live_chart, container, false)
        // The chart can be dragged but not zoomed, either by pinch or by double tap. Drag
        // deceleration is off, and the first draw animates both axes over 1500 ms.
        containerView.findViewById<LineChart>(R.id.chart).setTouchEnabled(true)
        containerView.findViewById<LineChart>(R.id.chart).setDragEnabled(true)
        containerView.findViewById<LineChart>(R.id.chart).setPinchZoom(false);
        containerView.findViewById<LineChart>(R.id.chart).setDoubleTapToZoomEnabled(false)
        containerView.findViewById<LineChart>(R.id.chart).setDragDecelerationEnabled(false)
        containerView.findViewById<LineChart>(R.id.chart).animateXY(1500, 1500, Easing.EaseInSine)
        containerView.findViewById<LineChart>(R.id.chart).setOnChartValueSelectedListener(object : OnChartValueSelectedListener{
            override fun onNothingSelected() {

            }

            // The tapped Entry is matched back to a stored key by its coordinates. The top of that
            // entry's stack, which is the last index because Stack pushes to the end, gives the
            // register index posted as the selected racer. An empty stack has a lastIndex of -1
            // and is skipped.
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e != null) {
                    val entry = getStoredEntry(e.x, e.y)
                    if (entry != null) {
                        if (entryUserMap[entry]!!.lastIndex != -1) {
                            val registerProcessIndexPair = entryUserMap[entry]!!.getOrNull(entryUserMap[entry]!!.lastIndex)
                            viewModel!!.selectedRacer.postValue(registerProcessIndexPair!!.second)
                        }
                    }
                }
            }
        })
        return containerView
    }

    /**
     * Linear scan with exact float equality on x and y. It returns the first key at the same
     * point, or null.
     */
    private fun getStoredEntry(x: Float, y: Float): Entry? {
        for (entry in entryUserMap.keys) {
            if (entry.x == x && entry.y == y) {
                return entry
            }
        }
        return null
    }

    /**
     * Later calls with a different view model or owner are ignored.
     */
    fun setUpViewModel(viewModel: OnLiveViewModel, lifecycleOwner: LifecycleOwner) {
        if (!hasSetUpViewModel) {
            this.viewModel = viewModel
            this.lifecycleOwner = lifecycleOwner
            initObserver()
            hasSetUpViewModel = true
        }
    }

    /**
     * Builds one chart point per distinct (distance, altitude) pair, with a missing altitude
     * counted as 0. For example, two sequences both at distance 1200 and altitude 350 share one
     * Entry, and both beacon ids map to it. The point is registered in entryUserMap within the
     * same step, because getStoredEntry searches those keys.
     */
    private fun initAltitude(courseModel: CourseModel) {
        val entries = arrayListOf<Entry>()
        checkPointEntryMapping.clear()
        entryUserMap.clear()
        userEntryMap.clear()
        for (i in 0 until courseModel.sequences!!.size) {
            val sequence = courseModel.sequences!![i]
            val entry =
                Entry(sequence.accumulatedDistanceStartToST!!.toFloat(), sequence.altitude?.toFloat() ?: 0F)
            val storedEntry = getStoredEntry(entry.x, entry.y)
            if (storedEntry == null) {
                entries.add(entry)
                checkPointEntryMapping[sequence.beaconId!!] = entry
                entryUserMap[entry] = Stack()
            } else {
                checkPointEntryMapping[sequence.beaconId!!] = storedEntry
            }
        }
        // A filled line with no circles or value labels. Highlighting stays on so that taps reach
        // the value-selected listener.
        val dataSet = LineDataSet(entries, "")
        dataSet.setDrawFilled(true)
        dataSet.fillDrawable = ContextCompat.getDrawable(context!!, R.drawable.chart_bg_color)
        dataSet.setDrawCircles(false)
        dataSet.setDrawValues(false)
        dataSet.isHighlightEnabled = true
        val lineData = LineData(dataSet)
        containerView.findViewById<LineChart>(R.id.chart).data = lineData
        // An empty description text, together with the disabled legend and hidden right-axis
        // labels, leaves only the formatted bottom x axis and left y axis.
        val description = Description()
        description.text = ""
        containerView.findViewById<LineChart>(R.id.chart).description = description
        containerView.findViewById<LineChart>(R.id.chart).axisRight.setDrawLabels(false)
        containerView.findViewById<LineChart>(R.id.chart).xAxis.position =
            XAxis.XAxisPosition.BOTTOM
        containerView.findViewById<LineChart>(R.id.chart).legend.isEnabled = false
        containerView.findViewById<LineChart>(R.id.chart).xAxis.valueFormatter =
            TrailMeXAxisValueFormatter()
        containerView.findViewById<LineChart>(R.id.chart).axisLeft.valueFormatter =
            TrailMeYAxisValueFormatter()
        containerView.findViewById<LineChart>(R.id.chart).invalidate()
    }

    /**
     * Redraws one point's icon from the racer on top of its stack. A missing or empty stack clears
     * the icon. The round avatar target is used for any other racer, and the hexagon target with a
     * deepSeaBlue stroke is used when the top racer is the selected one. Each callback drops its
     * target and calls notifyDataSetChanged then invalidate so the new icon is drawn.
     */
    internal fun loadIcon(entry: Entry) {
        if (entryUserMap[entry].isNullOrEmpty()) {
            entry.icon = null
            containerView.findViewById<LineChart>(R.id.chart).invalidate()
        } else {
            val firstRegister = entryUserMap[entry]!!.peek().first
            val defaultTarget = object : Target {
                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    entry.icon = ContextCompat.getDrawable(
                        context!!,
                        ImageHelper.getPlaceholderImageId(firstRegister.user?._id)
                    )
                    downloadingIcon.remove(this)
                    containerView.findViewById<LineChart>(R.id.chart).notifyDataSetChanged()
                    containerView.findViewById<LineChart>(R.id.chart).invalidate()
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }

                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    entry.icon = BitmapDrawable(resources, bitmap)
                    downloadingIcon.remove(this)
                    containerView.findViewById<LineChart>(R.id.chart).notifyDataSetChanged()
                    containerView.findViewById<LineChart>(R.id.chart).invalidate()
                }
            }

            val selectedTarget = object : Target {
                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    // On failure the placeholder for the user id is decoded and wrapped in the
                    // hexagon. The source bitmap is recycled once the hexagon icon has been built
                    // from it.
                    val bitmap = BitmapFactory.decodeResource(
                        context!!.resources,
                        ImageHelper.getPlaceholderImageId(firstRegister.user!!._id!!)
                    )
                    val beaconIcon = ImageHelper.createHexagonSelectedRacerIcon(
                        bitmap, resources.getDimension(R.dimen.map_racer_width),
                        resources.getDimension(R.dimen.map_racer_stroke),
                        R.color.deepSeaBlue)
                    entry.icon = BitmapDrawable(resources, beaconIcon)
                    downloadingIcon.remove(this)
                    bitmap.recycle()
                    containerView.findViewById<LineChart>(R.id.chart).notifyDataSetChanged()
                    containerView.findViewById<LineChart>(R.id.chart).invalidate()
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                }

                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    val beaconIcon = ImageHelper.createHexagonSelectedRacerIcon(
                        bitmap!!, resources.getDimension(R.dimen.map_racer_width),
                        resources.getDimension(R.dimen.map_racer_stroke),
                        R.color.deepSeaBlue)
                    entry.icon = BitmapDrawable(resources, beaconIcon)
                    downloadingIcon.remove(this)
                    containerView.findViewById<LineChart>(R.id.chart).notifyDataSetChanged()
                    containerView.findViewById<LineChart>(R.id.chart).invalidate()
                }

            }
            var useTarget: Target = defaultTarget
            // A null or negative selection always takes the round avatar. For example, with
            // selectedRacer = 3, the hexagon is chosen only if register[3] has the same identifier
            // as the top racer.
            if (viewModel?.selectedRacer?.value == null || viewModel?.selectedRacer!!.value!! < 0) {
                downloadingIcon.add(defaultTarget)
            } else if (viewModel?.courseModel?.value?.register?.get(viewModel?.selectedRacer!!.value!!)?.identifier == firstRegister.identifier) {
                downloadingIcon.add(selectedTarget)
                useTarget = selectedTarget
            } else {
                downloadingIcon.add(defaultTarget)
            }
            // A non-blank profile picture is loaded from its address. Otherwise the placeholder
            // resource for the user id is used, and both are cropped round at course_icon_radius
            // and sized to map_racer_width.
            if (!firstRegister.user?.profilePicture.isNullOrBlank()) {
                ImageLoader.loadImageToRound(
                    firstRegister.user?.profilePicture!!,
                    resources.getDimension(R.dimen.course_icon_radius).toInt(),
                    useTarget,
                    resources.getDimension(R.dimen.map_racer_width).toInt()
                )
            } else {
                ImageLoader.loadImageToRound(
                    ImageHelper.getPlaceholderImageId(firstRegister.user!!._id),
                    resources.getDimension(R.dimen.course_icon_radius).toInt(),
                    useTarget,
                    resources.getDimension(R.dimen.map_racer_width).toInt()
                )
            }
        }
    }

    /**
     * Works only for racers whose liveTrackingMap flag is true. The racer is first removed from
     * the stack of the entry it last used, and that entry is redrawn. The racer is then put on the
     * new entry. Re-entering the same beacon therefore moves the racer back to the top, unless the
     * focus case below applies.
     */
    fun userMoveIntoBeacon(registerModel: RankingRegisterModel, beaconId: String) {
        if (viewModel?.liveTrackingMap?.get(registerModel.identifier) == true) {
            try {
                val registerIndex = viewModel!!.getRegisterIndex(registerModel.identifier)
                // An unknown beacon id gives a null entry, and the whole move is skipped.
                val entry = checkPointEntryMapping[beaconId]
                entry?.let {
                    if (userEntryMap[registerModel.identifier] != null) {
                        val lastEntry = userEntryMap[registerModel.identifier]
                        val indexRemove =
                            entryUserMap[lastEntry]!!.indexOfFirst { it.first.identifier == registerModel.identifier }
                        if (indexRemove > -1) {
                            entryUserMap[lastEntry]!!.removeAt(indexRemove)
                        }
                        loadIcon(lastEntry!!)
                    }
                    // This local shadows the field. It is set only when a different racer is
                    // selected, and it holds that racer's current entry.
                    var currentFocusEntry: Entry? = null
                    viewModel?.courseModel?.value?.register?.let { registers ->
                        if (registers.isNotEmpty() && viewModel?.selectedRacer?.value != null && viewModel?.selectedRacer!!.value!! > -1) {
                            val user = registers[viewModel?.selectedRacer!!.value!!]
                            if (user.identifier != registerModel.identifier) {
                                currentFocusEntry = userEntryMap[user.identifier]
                            }
                        }
                    }
                    userEntryMap[registerModel.identifier] = entry
                    // When the selected racer sits on the target entry, the newcomer is inserted
                    // below the top. For example, the stack [A, S] has size 2, so the insert goes
                    // at index 0 and gives [X, A, S]. A size of 0 or 1 clamps the index to 0.
                    if (currentFocusEntry != null && currentFocusEntry == entry) {
                        // Keep the selected racer on top of the stack
                        entryUserMap[entry]!!.insertElementAt(
                            Pair(registerModel, registerIndex), if (entryUserMap[entry]!!.size - 2 >= 0) entryUserMap[entry]!!.size - 2 else 0
                        )
                    } else {
                        entryUserMap[entry]!!.push(Pair(registerModel, registerIndex))
                    }
                    loadIcon(entry)
                }
            } catch (e: KotlinNullPointerException) {
                // Any KotlinNullPointerException raised in the move is logged with the beacon id
                // instead of propagating.
                Log.d("TODO:ERROR", "Beacon Missing $beaconId")
            }
        }
    }

    /**
     * For each register with a last check-in and live tracking on, the racer is pushed onto the
     * stack of its beacon's entry, in register order. The last listed racer at a beacon therefore
     * ends on top. Beacons without a point are skipped without notice.
     */
    private fun insertRacers(courseModel: CourseModel) {
        courseModel.register?.forEach {
            viewModel!!.racerLastCheckIn[it.identifier]?.let { checkInModel ->
                if (viewModel?.liveTrackingMap?.get(it.identifier) == true) {
                    checkPointEntryMapping[checkInModel.beaconId]?.let { entry ->
                        userEntryMap[it.identifier] = entry
                        entryUserMap[entry]?.let {list ->
                            list.push(Pair(it, viewModel!!.getRegisterIndex(it.identifier)))
                        }
                    }
                }
            }
        }
        loadIconForAllEntryInFirstTime()
    }

    /**
     * Every entry reports exactly once: an empty entry reports at once, and the others report from
     * the success or failure callback. This lets the counter reach the entry count. Unlike
     * loadIcon, it always uses the round avatar and does not redraw the chart itself.
     */
    private fun loadIconForAllEntryInFirstTime() {
        try {
            for (entry in entryUserMap.keys) {
            if (entryUserMap[entry].isNullOrEmpty()) {
                entry.icon = null
                checkIsFirstTimeLoadIconCompleted()
            } else {
                val first = entryUserMap[entry]!!.peek().first
                val iconTarget = object : Target {
                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        entry.icon = ContextCompat.getDrawable(
                            context!!,
                            ImageHelper.getPlaceholderImageId(first.user?._id)
                        )
                        downloadingIcon.remove(this)
                        checkIsFirstTimeLoadIconCompleted()
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    }

                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        try {
                            entry.icon = BitmapDrawable(resources, bitmap)
                            downloadingIcon.remove(this)
                            checkIsFirstTimeLoadIconCompleted()
                        } catch (e: Exception) {

                        }
                    }
                }
                downloadingIcon.add(iconTarget)
                if (!first.user?.profilePicture.isNullOrBlank()) {
                    ImageLoader.loadImageToRound(
                        first.user?.profilePicture!!,
                        resources.getDimension(R.dimen.course_icon_radius).toInt(),
                        iconTarget,
                        resources.getDimension(R.dimen.map_racer_width).toInt()
                    )
                } else {
                    ImageLoader.loadImageToRound(
                        ImageHelper.getPlaceholderImageId(first.user?._id),
                        resources.getDimension(R.dimen.course_icon_radius).toInt(),
                        iconTarget,
                        resources.getDimension(R.dimen.map_racer_width).toInt()
                    )
                }
            }
        }
       } catch(e: Exception) {

       }
    }

    /**
     * For example, with 5 entries the fifth call posts true. postValue allows the call from any
     * thread.
     */
    internal fun checkIsFirstTimeLoadIconCompleted() {
        firstTimeDownloadCountLock.withLock {
            firstTimeDownloadIconCompletedCount++
            if (firstTimeDownloadIconCompletedCount == entryUserMap.keys.size) {
                firstTimeLoadAllIconCompleted.postValue(true)
            }
        }
    }

    /**
     * initAltitude must run before insertRacers, because the racer placement reads the
     * beacon-to-entry map and the empty stacks it creates.
     */
    private fun initObserver() {
        viewModel?.courseModel?.observe(lifecycleOwner!!, Observer {
            initAltitude(it)
            insertRacers(it)
        })

        // The selection observer is added only after the first icon batch is done, so selection
        // redraws do not overlap the initial downloads.
        firstTimeLoadAllIconCompleted.observe(lifecycleOwner!!, Observer {
            viewModel?.selectedRacer?.observe(lifecycleOwner!!, Observer { index ->
                try {
                    // A new selection first re-enters the racer at its last beacon, which puts it
                    // on top and redraws it as the hexagon. The previously focused entry is then
                    // redrawn as a plain avatar, and the new focus entry is recorded. A negative
                    // index only restores the old focus entry.
                    if (previousSelectedRacer != index) {
                        previousSelectedRacer = index
                        // A negative index clears the focus and redraws the previously focused entry.
                        if (index < 0) {
                            if (currentFocusEntry != null) {
                                loadIcon(currentFocusEntry!!)
                            }
                            currentFocusEntry = null
                            return@Observer
                        }
                        val racer = viewModel!!.courseModel.value!!.register!![index]
                        val lastCheckInModel = viewModel!!.racerLastCheckIn[racer.identifier]
                        lastCheckInModel?.let {
                            it.beaconId?.let { beaconId ->
                                userMoveIntoBeacon(
                                    racer,
                                    beaconId
                                )
                                if (currentFocusEntry != null) {
                                    loadIcon(currentFocusEntry!!)
                                }
                                currentFocusEntry = userEntryMap[racer.identifier]
                            }
                        }
                    }
                } catch (e: Exception) {

                }
            })
        })

        // The pair holds a register identifier and a tracking flag. True places the racer at its
        // last checked-in beacon. False removes the racer from userEntryMap and from its entry's
        // stack, then redraws that entry.
        viewModel?.updateTrackingStatus?.observe(lifecycleOwner!!, Observer { status ->
            if (status.second) {
                // Tracking Start
                val index = viewModel?.getRegisterIndex(status.first)
                if (index != null && index > -1) {
                    val registerModel = viewModel!!.courseModel.value!!.register!![index]
                    val lastCheckInModel = viewModel!!.racerLastCheckIn[registerModel.identifier]
                    if (lastCheckInModel != null) {
                        userMoveIntoBeacon(registerModel, lastCheckInModel.beaconId!!)
                    }
                }
            } else {
                val entry = userEntryMap[status.first]
                userEntryMap.remove(status.first)
                entry?.let {
                    // The loop breaks right after removing the racer, so the fail-fast Stack
                    // iterator is never advanced after the change, which would throw
                    // ConcurrentModificationException.
                    for (user in entryUserMap[entry]!!) {
                        if (user.first.identifier == status.first) {
                            entryUserMap[entry]!!.remove(user)
                            break
                        }
                    }
                    loadIcon(entry)
                }
            }
        })
    }
}
