/*
 * A scrolling drawer that shows an endlessly looping carousel of live-tracked racers above a panel
 * of live race figures, all bound to OnLiveViewModel LiveData. setUpViewModel stores the view
 * model and lifecycle owner, then registers the observers. A course change rebuilds the carousel
 * and posts a selection. A new selection starts livestream observation, restarts the RoutineTimer
 * task and refreshes the figures. Ending a scroll posts the racer under the carousel back as the
 * selection. Two index spaces meet here: a position in the drawer's racer list, and an index in
 * the course's register list, which is what selectedRacer holds.
 */
package com.braberia.trailme.ui.customView.mapDrawer

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.RoutineTask
import com.braberia.trailme.helper.RoutineTimer
import com.braberia.trailme.helper.localeFormat
import com.braberia.trailme.ui.customView.LiveBasicCalculationView
import com.braberia.trailme.viewModel.OnLiveViewModel
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MapDrawer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr), RoutineTask {
    /**
     * Inflated map_drawer layout, attached to this view; every child view lookup goes through it.
     */
    internal val containerView: View
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Replaced on every rebuild; its racerList is what both index-mapping helpers read, so it must
     * stay the list wrapped by infiniteAdapter.
     */
    private lateinit var adapter: MapDrawerAdapter
    /**
     * Wraps adapter so the carousel loops; realCurrentPosition turns the looping position back
     * into a racerList position.
     */
    private lateinit var infiniteAdapter: InfiniteScrollAdapter<MapDrawerAdapter.ViewHolder>
    /**
     * Null until setUpViewModel runs.
     */
    internal var viewModel: OnLiveViewModel? = null

    init {
        containerView = LayoutInflater.from(context).inflate(R.layout.map_drawer, this, true)

        // viewModel is still null at this point, so the first adapter gets a null view model and
        // an empty list; setUpViewModel hands the model over later.
        adapter = MapDrawerAdapter(ArrayList<RankingRegisterModel>(), viewModel, context)

        infiniteAdapter = InfiniteScrollAdapter.wrap(adapter)
        containerView.findViewById<DiscreteScrollView>(R.id.userIconScrollView).apply {
            setAdapter(infiniteAdapter)
        }

        containerView.findViewById<DiscreteScrollView>(R.id.userIconScrollView)
            .addScrollStateChangeListener(object :
                DiscreteScrollView.ScrollStateChangeListener<MapDrawerAdapter.ViewHolder> {
                override fun onScrollStart(
                    currentItemHolder: MapDrawerAdapter.ViewHolder,
                    adapterPosition: Int
                ) {

                }

                // Selects the racer that the scroller settled on, unless already selected
                override fun onScrollEnd(
                    currentItemHolder: MapDrawerAdapter.ViewHolder,
                    adapterPosition: Int
                ) {
                    // selectedRacer stores register indices, so the carousel position is mapped
                    // through racerList into the register.
                    val index = getCourseRegisterIndex(infiniteAdapter.realCurrentPosition)
                    // Posting an equal value would run the selectedRacer observer again for no
                    // change.
                    if (index != viewModel!!.selectedRacer.value) {
                        viewModel!!.selectedRacer.postValue(index)
                    }
                }

                override fun onScroll(
                    scrollPosition: Float,
                    currentIndex: Int,
                    newIndex: Int,
                    currentHolder: MapDrawerAdapter.ViewHolder?,
                    newCurrent: MapDrawerAdapter.ViewHolder?
                ) {

                }
            })

        // Keeps touches on the inner scroll view from being taken by the drawer
        containerView.findViewById<ScrollView>(R.id.svBasicCal).setOnTouchListener { v, _ ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
    }

    /**
     * Must run before anything that reads viewModel or lifecycleOwner; calling it again
     * re-registers observers, because initObserver clears the old ones first.
     */
    fun setUpViewModel(viewModel: OnLiveViewModel, lifecycleOwner: LifecycleOwner) {
        this.viewModel = viewModel
        this.lifecycleOwner = lifecycleOwner
        this.adapter.setupViewModel(viewModel)
        initObserver()
    }

    /**
     * Switches the carousel height between the expand and collapse dimensions; assigning
     * layoutParams back makes the view lay out again.
     */
    fun expandDrawer(isExpand: Boolean) {
        val params = containerView.findViewById<DiscreteScrollView>(R.id.userIconScrollView).layoutParams
        if(isExpand) params.height = context.resources.getDimension(R.dimen.map_drawer_racer_bar_expand).toInt()
        else params.height = context.resources.getDimension(R.dimen.map_drawer_racer_bar_collapse).toInt()
        containerView.findViewById<DiscreteScrollView>(R.id.userIconScrollView).layoutParams = params
    }

    // Maps a position in the drawer's racer list to the index in the course register
    private fun getCourseRegisterIndex(index: Int): Int {
        // Matches by identifier and gives -1 when the course, its register or a match is missing.
        // Example: racerList [B, D], register [A, B, C, D], position 1 → D → 3.
        return viewModel?.courseModel?.value?.register?.indexOfFirst { rankingRegisterModel ->
            rankingRegisterModel.identifier == adapter.racerList[index].identifier
        } ?: -1
    }

    // Maps the selected course register index to a position in the drawer's racer list
    private fun toMapDrawerScrollingIndex(): Int {
        // Inverse of getCourseRegisterIndex; -1 when nothing is selected or the selected racer is
        // not in the drawer list.
        return when (val index = viewModel?.selectedRacer?.value) {
            null -> -1
            else -> adapter.racerList.indexOfFirst {
                it.identifier == viewModel?.courseModel?.value?.register?.get(index)?.identifier
            }
        }
    }

    // Rebuilds the racer list from the live-tracked registers and scrolls to the own racer if present
    fun updateAdapterAndCorrectPosition(registerId: String? = null, isAdd: Boolean? = null) {
        // Nothing is rebuilt until a course model exists.
        val model = viewModel?.courseModel?.value ?: return
        // Keeps, in register order, only racers whose identifier maps to true in liveTrackingMap.
        val racerList = model.register?.mapNotNull { rankingRegisterModel ->
            if (viewModel?.liveTrackingMap?.get(rankingRegisterModel.identifier) == true)
                rankingRegisterModel
            else null
        }!!
        val list = ArrayList<RankingRegisterModel>()
        list.addAll(racerList)

        // A fresh adapter and wrapper are built rather than updating the old ones, so the carousel
        // starts again from its initial position.
        adapter = MapDrawerAdapter(list, viewModel, context)
        infiniteAdapter = InfiniteScrollAdapter.wrap(adapter)
        containerView.findViewById<DiscreteScrollView>(R.id.userIconScrollView).apply {
            this.setAdapter(infiniteAdapter)
        }

        // Selection order: the user's own record if it is in the list, otherwise the racer under
        // the carousel, otherwise -1 for an empty list; any exception is ignored.
        try {

            val index = adapter.racerList.indexOfFirst {
                it.identifier == model.validSelfRegisterRecord?.identifier
            }

            if (index == -1) {
                // An empty list clears the selection, which makes updateSelectedRacerInfo post 0
                // to livestream.
                if (adapter.racerList.isNullOrEmpty()) {
                    viewModel?.selectedRacer?.postValue(-1)
                    containerView.findViewById<DiscreteScrollView>(R.id.userIconScrollView)
                        .smoothScrollToPosition(0)
                    return
                }
                // The view model maps the racer under the carousel to its register index.
                viewModel?.selectedRacer?.postValue(
                    viewModel!!.getRegisterIndex(
                        adapter.racerList.get(infiniteAdapter.realCurrentPosition).identifier
                    )
                )
                containerView.findViewById<DiscreteScrollView>(R.id.userIconScrollView)
                    .smoothScrollToPosition(infiniteAdapter.initialPosition)
                return
            }

            // index is a racerList position here; getClosestPosition picks the looping position
            // for it that is closest to the current one.
            viewModel?.selectedRacer!!.postValue(getCourseRegisterIndex(index))
            containerView.findViewById<DiscreteScrollView>(R.id.userIconScrollView)
                .smoothScrollToPosition(infiniteAdapter.getClosestPosition(index))
        } catch (e: Exception) {

        }
    }

    /**
     * Runs on the IO dispatcher in GlobalScope, so the work is not cancelled with this view.
     */
    private fun updateCutOff() {
        GlobalScope.launch(Dispatchers.IO) {
            updateCutOff(this@MapDrawer)
        }
    }

    fun updateETAAvgSpeedRemainingDisMinAvgSpeedSpeedIncrease() {
        GlobalScope.launch(Dispatchers.IO) {
            // Here `this` is the coroutine scope, whereas updateCutOff passes the drawer
            // explicitly.
            updateETAAvgSpeedRemainingDisMinAvgSpeedSpeedIncrease(this)
        }
    }

    /**
     * Reads remainingDistanceSTToFinish of the first sequence and formats it with "%.2f" (12.345 →
     * "12.35"); "-.--" when the course, its sequences or the value is missing, or the list is
     * empty.
     */
    internal fun getCourseRemainingDistance(): String {
        val remainingDistance = viewModel?.courseModel?.value?.sequences?.let { sequenceModelList ->
            if(sequenceModelList.isEmpty()) return@let null
            return@let viewModel?.courseModel?.value?.sequences?.first()?.remainingDistanceSTToFinish
        }
        return if (remainingDistance != null) localeFormat("%.2f", remainingDistance) else "-.--"
    }

    /**
     * index is a register index; a negative one stops livestream display by posting 0, then the
     * timer is restarted and every figure is recomputed.
     */
    private fun updateSelectedRacerInfo(index: Int) {
        if (index > -1) {
            viewModel!!.observeLivestream(
                lifecycleOwner!!,
                viewModel!!.getRankingRegisterModel(index)!!.identifier
            )
        } else {
            viewModel?.livestream?.postValue(0)
        }
        restartRoutine()
        fullUpdate(lifecycleOwner!!)
    }

    /**
     * Only the LiveData listed here lose this owner's observers.
     */
    private fun removeObserver() {
        lifecycleOwner?.let { owner ->
            viewModel?.courseModel?.removeObservers(owner)
            viewModel?.updateTrackingStatus?.removeObservers(owner)
            viewModel?.selectedRacer?.removeObservers(owner)
            viewModel?.livestream?.removeObservers(owner)
            viewModel?.runnerAhead?.removeObservers(owner)
            viewModel?.runnerBehind?.removeObservers(owner)
            viewModel?.nextCPCutOffTime?.removeObservers(owner)
            viewModel?.distanceToCP?.removeObservers(owner)
            viewModel?.remainingGain?.removeObservers(owner)
            viewModel?.gainMade?.removeObservers(owner)
            viewModel?.gainLoss?.removeObservers(owner)
            viewModel?.lastUpdateTime?.removeObservers(owner)
        }
    }

    private fun initObserver() {
        // Clearing first keeps a second setUpViewModel from stacking duplicate observers.
        removeObserver()
        lifecycleOwner?.let { owner ->
            viewModel?.selectedRacer?.observe(owner) {
                try {
                    // Read before updating: when the selection came from the carousel itself the
                    // indices match and no scroll happens; otherwise the carousel scrolls to the
                    // selected racer.
                    val registerIndex = getCourseRegisterIndex(infiniteAdapter.realCurrentPosition)
                    updateSelectedRacerInfo(it)
                    if (it != registerIndex) {
                        containerView.findViewById<DiscreteScrollView>(R.id.userIconScrollView)
                            .smoothScrollToPosition(infiniteAdapter.getClosestPosition(toMapDrawerScrollingIndex()))
                    }

                } catch (e: Exception) {

                }
            }
            viewModel?.trigger?.observe(owner) {
                updateAdapterAndCorrectPosition()
            }
            // A course change rebuilds the racer list, recomputes the figures now and restarts the
            // periodic task.
            viewModel?.courseModel?.observe(owner) {
                updateAdapterAndCorrectPosition()
                execute()
                restartRoutine()
            }
            viewModel?.updateTrackingStatus?.observe(owner) {
                execute()
                restartRoutine()
            }
            viewModel?.livestream?.observe(owner) {
                // -1 shows "-"; other values are zero-padded to two digits, e.g. 7 → "07".
                if (it == -1) {
                    containerView.findViewById<TextView>(R.id.tvLiveStream).text = "-"
                    return@observe
                }
                containerView.findViewById<TextView>(R.id.tvLiveStream).text =
                    localeFormat("%02d", it)
            }
            viewModel?.runnerAhead?.observe(owner) {
                containerView.findViewById<LiveBasicCalculationView>(R.id.runnerAheadView)
                    .setText(it)
            }
            viewModel?.runnerBehind?.observe(owner) {
                containerView.findViewById<LiveBasicCalculationView>(R.id.runnerBehindView)
                    .setText(it)
            }
            viewModel?.nextCPCutOffTime?.observe(owner) {
                containerView.findViewById<LiveBasicCalculationView>(R.id.nextCPCutOffTimeView)
                    .setText(it)
            }
            viewModel?.distanceToCP?.observe(owner) {
                containerView.findViewById<LiveBasicCalculationView>(R.id.distanceToCPView)
                    .setText(it)
            }
            viewModel?.remainingGain?.observe(owner) {
                containerView.findViewById<LiveBasicCalculationView>(R.id.remainingGainView)
                    .setText(it)
            }
            viewModel?.gainMade?.observe(owner) {
                containerView.findViewById<LiveBasicCalculationView>(R.id.gainMadeView)
                    .setText(it)
            }
            viewModel?.gainLoss?.observe(owner) {
                containerView.findViewById<LiveBasicCalculationView>(R.id.gainLossView).setText(it)
            }
            viewModel?.lastUpdateTime?.observe(owner) {
                containerView.findViewById<TextView>(R.id.tvLastUpdate).text = it
            }
        }
    }

    /**
     * Rebinds the visible items without rebuilding the list or changing the selection.
     */
    fun updateRacerStatusAndRanking() {
        infiniteAdapter.notifyDataSetChanged()
    }

    /**
     * Recomputes the local figures, then asks the view model to refresh ahead/behind runners and
     * the next checkpoint and elevation figures.
     */
    fun fullUpdate(lifecycleOwner: LifecycleOwner) {
        execute()
        updateETAAvgSpeedRemainingDisMinAvgSpeedSpeedIncrease()
        viewModel?.updateAheadAndBehind(lifecycleOwner)
        viewModel?.updateNextAndElevation()
    }

    /**
     * RoutineTask callback, also called directly by the courseModel and updateTrackingStatus
     * observers.
     */
    override fun execute() {
        Log.d("Avery", "execute")
        updateCutOff()
        updateETAAvgSpeedRemainingDisMinAvgSpeedSpeedIncrease()
    }

    /**
     * Removing before inserting keeps a single registration of this task with RoutineTimer.
     */
    private fun restartRoutine() {
        Log.d("Avery", "restartRoutine")
        stopRoutine()
        startRoutine()
    }

    private fun startRoutine() {
        Log.d("Avery", "startRoutine")
        RoutineTimer.insertTask(this)
    }

    private fun stopRoutine() {
        Log.d("Avery", "stopRoutine")
        RoutineTimer.removeTask(this)
    }

    /**
     * The host must call this when the view is discarded, to drop the observers and take the task
     * out of RoutineTimer.
     */
    fun onDestroy() {
        removeObserver()
        stopRoutine()
    }

    // Start time plus the cut-off seconds, capped at the end time
    fun getRegisterCutoffTime(cutOffTime: Int?, startTime: Date?, endTime: Date?): Date? {
        // Null when the cut-off or start is missing; endTime must then be non-null. Example: start
        // 08:00, cut-off 3600 s → 09:00; with end 08:30 the result is 08:30.
        return if (cutOffTime == null || startTime == null) null
        else {
            val calendar = Calendar.getInstance().apply {
                time = startTime
                add(Calendar.SECOND, cutOffTime)
            }
            if (calendar.time.time <= endTime!!.time) calendar.time else endTime
        }
    }
}
