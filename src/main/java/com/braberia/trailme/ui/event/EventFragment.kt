/*
 * Shows the event screen as two swipeable tabs, upcoming and past event lists, in a horizontal
 * ViewPager2 under a white-themed action bar with the stored user icon. onCreateView inflates the
 * layout, then initView wires the action bar, the pager adapter and the TabLayout in that order.
 * Tab titles are looked up by pager position in tabName, so it must keep the same order and length
 * as fragmentList. onResume forwards a resume call to the page currently shown.
 */
package com.braberia.trailme.ui.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.braberia.trailme.R
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.reduceDragSensitivity
import com.braberia.trailme.ui.common.ViewPagerFragmentAdapter
import com.braberia.trailme.ui.customView.actionBar.UserIconActionBar
import com.braberia.trailme.ui.event.list.AbstractEventListFragment
import com.braberia.trailme.ui.event.list.PastEventListFragment
import com.braberia.trailme.ui.event.list.UpcomingEventListFragment

class EventFragment : Fragment() {
    private val tabName = listOf(
        R.string.event_upcoming_events,
        R.string.event_past_events
    )
    /**
     * Created with this fragment, so the same page instances are handed to a new adapter each time
     * the view is recreated.
     */
    private val fragmentList = listOf<AbstractEventListFragment>(
        UpcomingEventListFragment() , PastEventListFragment()
    )

    private lateinit var containerView: View

    private lateinit var adapter: ViewPagerFragmentAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // containerView must be set before initView, which looks up every child view through it.
        containerView = inflater.inflate(R.layout.fragment_event, container, false)
        initView()
        return containerView
    }

    private fun initView() {

        containerView.findViewById<UserIconActionBar>(R.id.mActionBar).setWhiteTheme(
            context!!.getString(R.string.menu_event),
            null, SharedPreferencesHelper.userIcon, null, true
        )

        // The pages are held by this fragment's child fragment manager and view lifecycle.
        adapter = ViewPagerFragmentAdapter(
            fragmentList, childFragmentManager, viewLifecycleOwner.lifecycle
        )


        val viewPager = containerView.findViewById<ViewPager2>(R.id.viewpager)
        viewPager.reduceDragSensitivity()

        with(viewPager) {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // The qualifier is needed because inside with(viewPager) a bare adapter would refer to
            // the ViewPager2's own property.
            adapter = this@EventFragment.adapter
        }

        // attach() needs the pager adapter to be set already, which is why this comes after the
        // with block.
        TabLayoutMediator(
            containerView.findViewById(R.id.tabLayout),
            viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.setText(tabName[position])
            }).attach()
    }

    override fun onResume() {
        super.onResume()
        // currentItem indexes fragmentList because that same list was given to the adapter, so the
        // visible page gets onResume called directly.
        containerView.findViewById<ViewPager2>(R.id.viewpager).let {
            this.fragmentList[it.currentItem].onResume()
        }
    }

}
