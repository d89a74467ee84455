/*
 * Builds a two-page swipeable screen of upcoming and past race lists, with a tab strip above the
 * pager. The layout is inflated, the action bar is themed with the stored user icon, and the list
 * fragments go to a pager adapter bound to the child fragment manager. Tab titles come from a
 * parallel list of string resources, so both lists must keep the same order and length. On resume,
 * only the visible page is refreshed.
 */
package com.braberia.trailme.ui.myRace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.braberia.trailme.R
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.reduceDragSensitivity
import com.braberia.trailme.ui.common.ViewPagerFragmentAdapter
import com.braberia.trailme.ui.customView.actionBar.UserIconActionBar
import com.braberia.trailme.ui.myRace.list.AbstractMyRaceListFragment
import com.braberia.trailme.ui.myRace.list.PastMyRaceListFragment
import com.braberia.trailme.ui.myRace.list.UpcomingMyRaceListFragment

class MyRaceFragment:Fragment() {

    private lateinit var containerView:View

    /**
     * Entry i titles page i of fragmentList, because the tab mediator looks titles up by pager
     * position, so a shorter list throws IndexOutOfBoundsException when that tab is built.
     */
    private val tabName = listOf(R.string.my_race_upcoming_race,R.string.my_race_past_race)

    /**
     * These two page instances are created once with this fragment and are the same objects given
     * to the adapter and resumed in onResume.
     */
    private val fragmentList = listOf<AbstractMyRaceListFragment>(
        UpcomingMyRaceListFragment(),
        PastMyRaceListFragment()
    )

    private lateinit var adapter:ViewPagerFragmentAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        containerView = inflater.inflate(R.layout.fragment_my_race,container,false)
        initView()

        return containerView
    }


    private fun initView(){
        // context!! throws if this fragment is not attached when the view is built.
        containerView.findViewById<UserIconActionBar>(R.id.mActionBar).setWhiteTheme(context!!.getString(R.string.menu_my_race), null, SharedPreferencesHelper.userIcon ,null , true)

        // Pages are tied to this fragment's child manager and view lifecycle.
        adapter = ViewPagerFragmentAdapter(fragmentList,childFragmentManager,viewLifecycleOwner.lifecycle)

        val viewPager: ViewPager2 = containerView.findViewById(R.id.viewpager)

        viewPager.reduceDragSensitivity()

        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.adapter = adapter

        val tabLayout: TabLayout = containerView.findViewById(R.id.tabLayout)
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.setText(tabName[position])
        }.attach()
    }

    /**
     * containerView is read here, so this relies on onCreateView having already run, and the
     * pager's currentItem picks which list fragment gets the extra onResume call.
     */
    override fun onResume() {
        super.onResume()
        // Refresh the list page that is currently shown
        fragmentList[containerView.findViewById<ViewPager2>(R.id.viewpager).currentItem].onResume()
    }

}
