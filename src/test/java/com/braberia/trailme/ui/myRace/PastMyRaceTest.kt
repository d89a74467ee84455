/*
 * Tests the Past tab of My Race and the results screen it opens. counts reads the four status
 * tabs' counts in tab order from each tab's custom view. racers joins each row's nickname and
 * ranking for one status-tab fragment type. The tests check the past race's summary row, the
 * Finished tab that opens first and its ranking order, the stakeholder filter narrowing to the
 * user's own result, and a DNF update moving the user to the last tab.
 */
package com.braberia.trailme.ui.myRace

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import com.braberia.trailme.ui.common.filterWithRacerStatusTab.FilterWithRacerStatusTabListFragment
import com.braberia.trailme.ui.myRace.detail.FinishPastRaceResultListFragment
import com.braberia.trailme.ui.myRace.detail.OtherPastRaceResultListFragment
import com.braberia.trailme.ui.myRace.detail.PastRaceResultFragment
import com.google.android.material.tabs.TabLayout
import com.jaredrummler.materialspinner.MaterialSpinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PastMyRaceTest : MyRaceAppTest() {

    private fun counts(results: View): List<String> {
        val tabs = results.findViewById<TabLayout>(R.id.tabLayout)
        // Each tab must have a custom view holding tvCount, otherwise the !! throws.
        return (0 until tabs.tabCount).map { text(tabs.getTabAt(it)!!.customView!!, R.id.tvCount) }
    }

    private inline fun <reified T : FilterWithRacerStatusTabListFragment> racers(count: Int) =
        statusRows<T>(count).map { text(it, R.id.tvNickname) + " " + text(it, R.id.tvRanking) }

    @Test
    fun pastRaceShowsTheResultAndOpensTheCourseResultsByRacerStatus() {
        openMyRace()
        screen()!!.view!!.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val row = pastRows()[0]
        assertEquals(listOf("Autumn Ridge 30K", "04:05:00", "30km", "2/2"),
            listOf(R.id.tvCourseList, R.id.tvTotalTime, R.id.tvTotalDistance, R.id.tvRanking).map { text(row, it) })
        row.performClick()
        val results = open<PastRaceResultFragment>().view!!
        // Only index 2 (Finished) holds racers, two of them.
        waitFor { counts(results) == listOf("0", "0", "2", "0") }
        // The finished tab opens first, in ranking order
        assertEquals(2, results.findViewById<ViewPager2>(R.id.viewpager).currentItem)
        waitFor { racers<FinishPastRaceResultListFragment>(2) == listOf("PeakSeeker RANK 1/2", "TrailRunner RANK 2/2") }
    }

    @Test
    fun theFilterNarrowsTheCountsAndTheList() {
        val results = openPastResults()
        waitFor { counts(results) == listOf("0", "0", "2", "0") }
        // The expand button reveals the filter dropdowns and the search button.
        results.findViewById<View>(R.id.btnExpand).performClick()
        val stakeholder = results.findViewById<View>(R.id.stakeholderDropDown).findViewById<MaterialSpinner>(R.id.spinner)
        stakeholder.expand()
        // The open list leaves out the selected row: its first row is "My Results"
        stakeholder.listView.performItemClick(null, 0, 0)
        assertEquals("My Results", stakeholder.text.toString())
        // click presses the nested btnTrailMe when the view has one.
        click(results, R.id.btnSearch)
        waitFor { counts(results) == listOf("0", "0", "1", "0") }
        // substringBefore(" ") drops the ranking, so only the nickname is compared.
        waitFor { racers<FinishPastRaceResultListFragment>(1).map { it.substringBefore(" ") } == listOf("TrailRunner") }
    }

    @Test
    fun racersAreCountedAndListedUnderTheirStatus() {
        signIn()
        val register = await(Repository.getCourseForUpcomingMyRace("crs_past_30k")).success!!.latestRegister!!
        // Only the status argument is set, to DNF, and a null error means the update succeeded.
        assertNull(await(Repository.updateRegisterCourse("crs_past_30k", register.identifier, null, RacerStatusEnum.DNF, null, null, null, null, null)).error)
        val results = openPastResults()
        // With one racer marked DNF, Finished drops to 1 and the last tab gets 1.
        waitFor { counts(results) == listOf("0", "0", "1", "1") }
        waitFor { racers<FinishPastRaceResultListFragment>(1) == listOf("PeakSeeker RANK 1/1") }
        results.findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!.select()
        // The DNF racer has "-" for a rank, out of the one finisher.
        waitFor { racers<OtherPastRaceResultListFragment>(1) == listOf("TrailRunner RANK -/1") }
    }
}
