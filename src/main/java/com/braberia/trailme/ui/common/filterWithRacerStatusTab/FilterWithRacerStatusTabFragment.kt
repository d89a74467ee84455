/*
 * Builds a course leaderboard screen split into four racer-status tabs, with subclasses supplying
 * each tab's page fragment and the starting tab. onCreateView reads courseId and isPrestart from
 * the arguments, asks the subclass for the pages and the default tab, then sets up the action bar,
 * filter view, pager and tabs before starting observers. Filter choices live in an activity-scoped
 * FilterViewModel. Each lastUpdateLiveData emission refetches per-tab counts under those filters
 * and redraws the tabs with them. currentTabIndex is shared by the tab builder, the selection
 * listener and setTitleAndFilter, which together decide the highlighted tab and whether the
 * check-in filter appears.
 */
package com.braberia.trailme.ui.common.filterWithRacerStatusTab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.LeaderboardTabCounterModel
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.reduceDragSensitivity
import com.braberia.trailme.ui.common.FilterView
import com.braberia.trailme.ui.common.ViewPagerFragmentAdapter
import com.braberia.trailme.ui.customView.actionBar.UserIconActionBar
import com.braberia.trailme.viewModel.FilterViewModel
import java.util.Locale
import org.json.JSONObject
import type.ListRankingFilter

/**
 * Pages from getFragmentList are matched to tabs by position, which also indexes tabName,
 * tabBackground and underlineColor, so a fifth page would index past those four-entry lists.
 */
abstract class FilterWithRacerStatusTabFragment: Fragment() {
    private lateinit var containerView: View
    lateinit var courseId: String
    /**
     * Always used as an index into underlineColor and tabName, so it must stay within 0..3; it
     * starts from defaultTabIndex() and follows the selected tab.
     */
    private var currentTabIndex = 0
    lateinit var filterViewModel: FilterViewModel
    private lateinit var fragmentList: List<Fragment>
    private val tabName = listOf("PRE-START", "RACING", "FINISHED", "OTHERS")
    private val tabBackground = listOf(
            R.drawable.tab_prestart_bg,
            R.drawable.tab_racing_bg,
            R.drawable.tab_finish_bg,
            R.drawable.tab_other_bg)
    private val underlineColor = listOf(
            R.color.tab_underline_prestart,
            R.color.tab_underline_racing,
            R.color.tab_underline_finish,
            R.color.tab_underline_other)
    /**
     * When true, the action bar's back action finishes the whole activity instead of popping the
     * navigation back stack.
     */
    var isPrestart = false
    /**
     * Starts from an empty JSON object so the tab builder has counts to show before the first
     * fetch returns.
     */
    private var tabCounter = LeaderboardTabCounterModel(JSONObject())
    /**
     * Posted after every successful count fetch so other observers can read the same counts the
     * tabs show.
     */
    val tabCounterLiveData = MutableLiveData<LeaderboardTabCounterModel>()

    abstract fun getFragmentList(courseId: String): List<Fragment>

    abstract fun defaultTabIndex(): Int

    /**
     * Runs after courseId, isPrestart, filterViewModel and the page list are set, but before any
     * view is wired or data fetched.
     */
    open fun preInit(){
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        containerView = inflater.inflate(R.layout.fragment_live_tracking, container, false)
        // Scoped to the activity, so filter choices are shared with other fragments of that
        // activity and outlive this fragment.
        filterViewModel = ViewModelProviders.of(activity!!).get(FilterViewModel::class.java)
        courseId = arguments?.getString("courseId") ?: ""
        // The arguments bundle must be present; a missing flag reads as false.
        isPrestart = arguments?.getBoolean("isPrestart", false)!!
        // Pages and the starting tab must exist before initView, which builds the adapter and tabs
        // from them; initObserver comes last because it writes into those views.
        fragmentList = getFragmentList(courseId)
        currentTabIndex = defaultTabIndex()
        preInit()
        initView()
        initObserver()
        return containerView
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model outlives this fragment, so its result list is emptied here.
        filterViewModel.clearResultList()
    }

    open fun fetchCourseBaseInfo() {
        // Failures are ignored by the empty second callback, leaving the title and filter sections
        // unset.
        observeOnce(Repository.fetchLeaderboardTitle(courseId), viewLifecycleOwner, Observer {
            LiveDataHandler.go(it, { courseModel ->
                setTitleAndFilter(courseModel)
            }, {})
        })
    }

    /**
     * A null event or course name yields an empty title or subtitle, and a null gender-age group
     * list yields an empty section.
     */
    fun setTitleAndFilter(courseModel: CourseModel) {
        containerView.findViewById<UserIconActionBar>(R.id.mActionBar).setTitle(courseModel.event?.name?.uppercase(Locale.getDefault()) ?: "")
        containerView.findViewById<UserIconActionBar>(R.id.mActionBar).setSubTitle(courseModel.name?.uppercase(Locale.getDefault()) ?: "")
        containerView.findViewById<FilterView>(R.id.filterView).setSearchView()
        containerView.findViewById<FilterView>(R.id.filterView).setStakeholder()
        containerView.findViewById<FilterView>(R.id.filterView).setGender()
        containerView.findViewById<FilterView>(R.id.filterView).setGenderAgeGroup(courseModel.formattedGenderAgeGroup
                ?: arrayListOf())
        containerView.findViewById<FilterView>(R.id.filterView).setIsAddedToLive()
        // tabName[0] is "PRE-START", so this adds the check-in section only when the current tab
        // is the first one.
        if (currentTabIndex == 0 && tabName[currentTabIndex] == "PRE-START")
            containerView.findViewById<FilterView>(R.id.filterView).setCheckin()
    }

    private fun initObserver() {
        fetchCourseBaseInfo()
        // The observer is tied to the view lifecycle; each emission refetches counts and shows the
        // formatted update time in the filter view.
        filterViewModel.lastUpdateLiveData.observe(viewLifecycleOwner) {
            fetchTabCounter()
            containerView.findViewById<FilterView>(R.id.filterView).findViewById<TextView>(R.id.tvLastUpdate).text = DateTimeFormatHelper.dateTimeToCourseSummaryCheckpointTimeString(it)
        }
    }

    private fun initView() {
        containerView.findViewById<UserIconActionBar>(R.id.mActionBar).setWhiteTheme("", {
            if (isPrestart) {
                activity!!.finish()
            } else {
                findNavController().popBackStack()
            }
        }, SharedPreferencesHelper.userIcon, null, true)
        containerView.findViewById<FilterView>(R.id.filterView).bindViewModel(filterViewModel)
        containerView.findViewById<ViewPager2>(R.id.viewpager).reduceDragSensitivity()
        containerView.findViewById<ViewPager2>(R.id.viewpager).orientation = ViewPager2.ORIENTATION_HORIZONTAL
        val mFragmentAdapter = ViewPagerFragmentAdapter(fragmentList, childFragmentManager, lifecycle)
        containerView.findViewById<ViewPager2>(R.id.viewpager).adapter = mFragmentAdapter
        // The mediator runs this for each position on attach and again whenever the adapter
        // reports a change, so counts and highlighting are rebuilt from tabCounter and
        // currentTabIndex each time. The tag stores the position for the selection listener.
        TabLayoutMediator(containerView.findViewById<TabLayout>(R.id.tabLayout), containerView.findViewById<ViewPager2>(R.id.viewpager)) { tab, position ->
            val view = LayoutInflater.from(context!!).inflate(R.layout.racer_status_tab, null)
            view.findViewById<TextView>(R.id.tvStatus).text = tabName[position]
            view.findViewById<TextView>(R.id.tvCount).text = when(position){
                0 -> tabCounter.preStart.toString()
                1 -> tabCounter.racing.toString()
                2 -> tabCounter.finish.toString()
                3 -> tabCounter.others.toString()
                else -> "0"
            }
            tab.customView = view
            tab.view.background = ContextCompat.getDrawable(context!!, tabBackground[position])
            tab.tag = position
            // The starting tab is styled here, since the selection listener is only added
            // afterwards.
            if (currentTabIndex == position) {
                containerView.findViewById<TextView>(R.id.tvUnderline).setBackgroundColor(ContextCompat.getColor(context!!, underlineColor[currentTabIndex]))
                tab.customView?.findViewById<TextView>(R.id.tvStatus)?.typeface = ResourcesCompat.getFont(context!!, R.font.prometo_bold)
            }
        }.attach()
        containerView.findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(currentTabIndex)
        containerView.findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The check-in filter is only offered on the pre-start tab
                if(currentTabIndex != tab.position){
                    setCheckinFliterVisibility(tab.position == 0 && tabName[tab.position] == "PRE-START")
                }
                // The tag was set to the position by the tab builder, so this cast always yields
                // an Int in 0..3.
                currentTabIndex = tab.tag as Int
                tab.customView?.findViewById<TextView>(R.id.tvStatus)?.typeface = ResourcesCompat.getFont(context!!, R.font.prometo_bold)
                containerView.findViewById<TextView>(R.id.tvUnderline).setBackgroundColor(ContextCompat.getColor(context!!, underlineColor[currentTabIndex]))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Only the font is reset; the shared underline is recolored by the next selection.
                tab.customView?.findViewById<TextView>(R.id.tvStatus)?.typeface = ResourcesCompat.getFont(context!!, R.font.prometo_regular)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun fetchTabCounter() {
        // Built from the view model's current filter values so the counts match what the pages
        // list.
        val filter = ListRankingFilter.builder()
                .stakeholder(filterViewModel.stakeholder)
                .keySearch(filterViewModel.keySearch)
                .gender(filterViewModel.gender)
                .genderAgeGroup(filterViewModel.genderAgeGroup)
                .isAddedToLive(filterViewModel.isAddedToLive)
                .checkedIn(filterViewModel.checkin)
                .build()
        observeOnce(Repository.getLeaderBoardTabCounter(courseId, filter), viewLifecycleOwner, Observer { result ->
            LiveDataHandler.go(result, {
                tabCounter = it
                // Notifying the pager adapter makes the attached mediator rebuild every tab, which
                // is how the new counts reach the tab labels.
                containerView.findViewById<ViewPager2>(R.id.viewpager).adapter?.notifyDataSetChanged()
                // postValue delivers on the main thread, so observers may see it after the tabs
                // have redrawn.
                tabCounterLiveData.postValue(it)
            }, {})
        })
    }

    /**
     * true adds the check-in filter section and false removes it.
     */
    private fun setCheckinFliterVisibility(isVisible: Boolean) {
        if (isVisible)
            containerView.findViewById<FilterView>(R.id.filterView).setCheckin()
        else
            containerView.findViewById<FilterView>(R.id.filterView).removeCheckin()
    }
}
