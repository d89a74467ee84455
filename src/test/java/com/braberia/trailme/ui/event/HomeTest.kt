package com.braberia.trailme.ui.event

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.braberia.trailme.AppTest
import com.braberia.trailme.R
import com.braberia.trailme.ui.HomeActivity
import com.braberia.trailme.ui.customView.CustomImageDropdown
import com.braberia.trailme.ui.event.detail.EventDetailFragment
import com.braberia.trailme.ui.event.list.UpcomingEventListFragment
import com.jaredrummler.materialspinner.MaterialSpinner
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric

/**
 * Base of the tests that start from Home after signing in, with the user's actions they share.
 */
abstract class HomeTest : AppTest() {
    lateinit var home: HomeActivity

    fun openHome(email: String = "racer@trailme.test", password: String = "Trail1234") {
        // The system creates the manifest's providers at process start; Robolectric's runner doesn't.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.braberia.trailme.com.squareup.picasso")
        signIn(email, password)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /** The destination the nav host shows. */
    fun screen(): Fragment? =
        (home.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    inline fun <reified T : Fragment> waitForScreen(): T {
        waitFor { screen() is T && screen()!!.view != null }
        return screen() as T
    }

    /** A page of a tab of Home (the pages are held by the screen). */
    inline fun <reified T : Fragment> page(): T {
        waitFor { screen()?.childFragmentManager?.fragments?.any { it is T && it.view != null } == true }
        return screen()!!.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** The rows a list shows, laid out on a screen of the given height. */
    fun rows(list: RecyclerView, height: Int = 1920): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1080, height)
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    fun texts(list: RecyclerView, id: Int, height: Int = 1920) =
        rows(list, height).mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

    fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /** Clicks a view, or the button inside a TrailMeButtonView. */
    fun click(v: View, id: Int) = v.findViewById<View>(id).let { (it.findViewById(R.id.btnTrailMe) ?: it).performClick() }

    /** Opens the dropdown and taps the entry with this label. */
    fun pick(v: View, id: Int, label: String) {
        val spinner = v.findViewById<CustomImageDropdown>(id).findViewById<MaterialSpinner>(R.id.spinner)
        spinner.expand()
        val list = spinner.listView
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
        list.performItemClick(null, position, list.adapter.getItemId(position))
    }

    fun upcomingEvents(): RecyclerView = page<UpcomingEventListFragment>().view!!.findViewById(R.id.eventList)

    /** Opens the first upcoming event from the Events tab. */
    fun openUpcomingEvent(): View {
        waitFor { rows(upcomingEvents()).isNotEmpty() }
        rows(upcomingEvents())[0].performClick()
        val detail = waitForScreen<EventDetailFragment>().view!!
        waitFor { text(detail, R.id.tvEventName) == "Lantau Trail Festival" }
        return detail
    }
}
