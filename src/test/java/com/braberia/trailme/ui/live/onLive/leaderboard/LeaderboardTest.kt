/*
 * Opens a finisher's leaderboard from the past race's Finished results and checks what it shows.
 * openLeaderboard reuses MyRaceAppTest's route to the results, picks a finished row by nickname,
 * and waits for LeaderboardFragment's view. One test checks the signed-in racer's rankings,
 * checkpoints, transition time and certificate buttons. The other checks that another racer's
 * board hides those buttons.
 */
package com.braberia.trailme.ui.live.onLive.leaderboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.braberia.trailme.R
import com.braberia.trailme.ui.myRace.MyRaceAppTest
import com.braberia.trailme.ui.myRace.detail.FinishPastRaceResultListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LeaderboardTest : MyRaceAppTest() {

    /** Opens the leaderboard of the finisher of that nickname from the past race's results. */
    private fun openLeaderboard(nickname: String): View {
        openPastResults()
        // The 2 is the number of finished rows to wait for, and single throws unless exactly one
        // of them shows the nickname.
        statusRows<FinishPastRaceResultListFragment>(2).single { text(it, R.id.tvNickname) == nickname }.performClick()
        return open<LeaderboardFragment>().view!!
    }

    @Test
    fun racerLeaderboardShowsTheRankingsAndTheCheckpoints() {
        val board = openLeaderboard("TrailRunner")
        // The status row, then start, two checkpoints and the finish
        val rows = rows({ board.findViewById<RecyclerView>(R.id.leaderboardList) }, 5)
        assertEquals(listOf("2", "1", "1", "04:05:00", "FINISHED"),
            listOf(R.id.tvRankingOverall, R.id.tvRankingGender, R.id.tvRankingGenderAgeGroup, R.id.tvTime, R.id.tvStatus).map { text(rows[0], it) })
        assertEquals(listOf("30001", "CHAN Alex"), listOf(R.id.tvBibNumber, R.id.tvFullName).map { text(board, it) })
        // subList(2, 4) takes indexes 2 and 3, the two checkpoints that come after the status row
        // and the start.
        assertEquals(listOf("Checkpoint 1", "Checkpoint 2"), rows.subList(2, 4).map { text(it, R.id.tvCPName) })
        // Checked in twice at checkpoint 2, five minutes apart
        assertEquals("00:05:00", text(rows[3], R.id.tvTransition))
        // The racer's own finished result offers the certificate
        assertEquals(View.VISIBLE, board.findViewById<View>(R.id.buttonGroupContainer).visibility)
    }

    @Test
    fun anotherRacersLeaderboardOffersNoCertificate() {
        val board = openLeaderboard("PeakSeeker")
        val rows = rows({ board.findViewById<RecyclerView>(R.id.leaderboardList) }, 5)
        // PeakSeeker is first overall, where TrailRunner above was second.
        assertEquals("1", text(rows[0], R.id.tvRankingOverall))
        assertEquals(View.GONE, board.findViewById<View>(R.id.buttonGroupContainer).visibility)
    }
}
