package com.braberia.trailme.ui.myRace

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.braberia.trailme.AppTest
import com.braberia.trailme.R
import com.braberia.trailme.ui.HomeActivity
import com.braberia.trailme.ui.common.filterWithRacerStatusTab.FilterWithRacerStatusTabListFragment
import com.braberia.trailme.ui.myRace.detail.PastRaceResultFragment
import com.braberia.trailme.ui.myRace.list.PastMyRaceListFragment
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Home after sign-in, on the My Race tab, with the helpers its screens' tests share.
 */
abstract class MyRaceAppTest : AppTest() {
    lateinit var home: HomeActivity

    fun openMyRace() {
        // Robolectric starts a manifest provider only when it is first queried: Picasso's takes its context here.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.braberia.trailme.com.squareup.picasso")
        signIn()
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.myRaceTab).performClick()
        waitFor { screen() is MyRaceFragment }
    }

    /** The screen the navigation shows now. */
    fun screen(): Fragment? = home.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        .childFragmentManager.primaryNavigationFragment

    inline fun <reified T : Fragment> open(): T {
        waitFor { screen() is T && screen()!!.view != null }
        return screen() as T
    }

    /** The rows a list shows once it holds count of them. */
    fun rows(list: () -> RecyclerView?, count: Int): List<View> {
        var rows = listOf<View>()
        waitFor {
            list()?.let { l ->
                l.measure(0, 0); l.layout(0, 0, 1080, 1920)
                rows = (0 until (l.adapter?.itemCount ?: 0)).mapNotNull { l.findViewHolderForAdapterPosition(it)?.itemView }
            }
            rows.size == count
        }
        return rows
    }

    fun pastRows() = rows({
        screen()?.childFragmentManager?.fragments?.filterIsInstance<PastMyRaceListFragment>()?.firstOrNull()?.view?.findViewById(R.id.myRaceList)
    }, 1)

    /** Opens the results of the user's past race from the Past tab of My Race. */
    fun openPastResults(): View {
        openMyRace()
        screen()!!.view!!.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        pastRows()[0].performClick()
        val results = open<PastRaceResultFragment>().view!!
        waitFor { text(results, R.id.actionBarSubTitle) == "AUTUMN RIDGE 30K" }
        return results
    }

    /** The rows of a status tab (a row bound before the tab counts arrive writes its ranking a second later). */
    inline fun <reified T : FilterWithRacerStatusTabListFragment> statusRows(count: Int) = rows({
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen()?.childFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.trackingList)
    }, count)

    fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    fun click(v: View, id: Int) = v.findViewById<View>(id).let { (it.findViewById(R.id.btnTrailMe) ?: it).performClick() }
}
