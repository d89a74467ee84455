/*
 * Shows the legal screen: a white action bar whose back action pops the navigation back stack,
 * above a horizontal ViewPager2 with two WebViewFragment pages and a tab row. onCreateView
 * inflates the layout and then calls initView, which needs containerView to be set already.
 * initView sets up the action bar, builds the adapter over fragmentList, configures the pager and
 * then attaches a TabLayoutMediator. The mediator reads each title from tabName by the same
 * position, so the two lists must keep the same length and order.
 */
package com.braberia.trailme.ui.setting.legal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.braberia.trailme.R
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.reduceDragSensitivity
import com.braberia.trailme.ui.common.ViewPagerFragmentAdapter
import com.braberia.trailme.ui.customView.actionBar.UserIconActionBar
import kotlinx.android.synthetic.main.fragment_legal.view.*

class LegalFragment : Fragment() {

    // Root of the inflated layout, assigned in onCreateView before initView reads it through the
    // synthetic view accessors.
    private lateinit var containerView: View
    // String resource ids for the tab titles: index 0 names the first page of fragmentList and
    // index 1 the second.
    private val tabName = listOf(R.string.webView_tnc, R.string.webView_pp)
    // Page fragments created once, when this fragment is constructed; each keeps its address in
    // its own arguments through newInstance.
    private val fragmentList = listOf(
        WebViewFragment.newInstance("https://outdoorapp.example/terms.html"),
        WebViewFragment.newInstance("https://outdoorapp.example/privacy.html")
    )

    private lateinit var adapter: ViewPagerFragmentAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        containerView = inflater.inflate(R.layout.fragment_legal, container, false)
        initView()
        return containerView
    }

    private fun initView() {
        val actionBar = containerView.findViewById<UserIconActionBar>(R.id.mActionBar)
        actionBar.setWhiteTheme(
            context?.getString(R.string.legal_upper_letter),
            {
                // Back action that leaves the legal screen by popping the current destination.
                findNavController().popBackStack()
            },
            SharedPreferencesHelper.userIcon,
            userIconAction = null,
            withCrop = true
        )

        // Pages are hosted by this fragment's child fragment manager and follow this fragment's
        // lifecycle, so they are removed together with this screen.
        adapter = ViewPagerFragmentAdapter(fragmentList, childFragmentManager, lifecycle)
        containerView.viewpager.reduceDragSensitivity()
        containerView.viewpager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        containerView.viewpager.adapter = adapter

        // Tab titles follow the order of fragmentList
        TabLayoutMediator(containerView.tabLayout, containerView.viewpager) { tab, position ->
            tab.setText(tabName[position])
        }.attach()

    }

}
