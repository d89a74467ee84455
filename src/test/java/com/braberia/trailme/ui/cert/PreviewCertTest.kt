/*
 * Drives the certificate screen reached from the past race's leaderboard, covering viewing, saving
 * the PDF into a chosen folder, sharing its link, a refused storage permission and a failed fetch.
 * openCertificate walks from the past results to the racer's row, waits for the leaderboard's
 * buttons and taps My Cert, running a hook just before that tap so a test can change the backend
 * first. share taps Share and then the bottom-sheet row whose text matches the given string
 * resource.
 */
package com.braberia.trailme.ui.cert

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.braberia.trailme.R
import com.braberia.trailme.ui.live.onLive.leaderboard.LeaderboardFragment
import com.braberia.trailme.ui.myRace.MyRaceAppTest
import com.braberia.trailme.ui.myRace.detail.FinishPastRaceResultListFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PreviewCertTest : MyRaceAppTest() {

    /** Opens the user's certificate from the leaderboard of the past race, and waits for it to load or fail. */
    private fun openCertificate(beforeOpening: () -> Unit = {}): PreviewCertFragment {
        // Of the rows the past results list, it picks the one with the racer's nickname; single
        // fails if there is none or more than one.
        openPastResults()
        statusRows<FinishPastRaceResultListFragment>(2).single { text(it, R.id.tvNickname) == "TrailRunner" }.performClick()
        val board = open<LeaderboardFragment>().view!!
        // My Cert sits in the button group, which has to be visible before the tap can work.
        waitFor { shown(board, R.id.buttonGroupContainer) }
        beforeOpening()
        click(board, R.id.btnMyCert)
        // With no type argument, open takes the certificate fragment type from this function's
        // return type.
        return open()
    }

    private fun shown(v: View, id: Int) = v.findViewById<View>(id).visibility == View.VISIBLE

    /** Taps Share, then the sheet's row of that title. */
    private fun share(cert: PreviewCertFragment, title: Int) {
        val view = cert.view!!
        waitFor { shown(view, R.id.btnShare) }
        click(view, R.id.btnShare)
        // Depth-first search through the view tree, returning the first TextView whose text equals
        // the resource string.
        fun find(v: View): View? = if (v is TextView && v.text == home.getString(title)) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(view.findViewById(R.id.bottomsheet))!!.performClick()
    }

    @Test
    fun certificateIsShownAndSavedIntoTheChosenFolder() {
        val cert = openCertificate()
        val url = cert.arguments!!.getString("certUrl")!!
        // The URL names the past racer's register, and the saved file below carries the same name.
        assertTrue(url.endsWith("/upload/cert-reg_past_racer.pdf"))
        // Both storage permissions are granted up front, so saving goes straight to the folder
        // chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        share(cert, R.string.share_cert_save)
        // The folder chooser starts on the shared storage; OK picks the folder shown
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The expected file is the certificate's file name inside the shared storage root.
        val saved = File(Environment.getExternalStorageDirectory(), "cert-reg_past_racer.pdf")
        // The toast reports the full path that was written.
        waitFor { ShadowToast.getTextOfLatestToast() == "Saved into ${saved.parent}/${saved.name}" }
        // The saved bytes must match what the certificate URL serves.
        assertArrayEquals(URL(url).readBytes(), saved.readBytes())
    }

    @Test
    fun certificateLinkIsShared() {
        val cert = openCertificate()
        share(cert, R.string.share_cert_link)
        // Sharing the link starts a chooser that wraps a send intent.
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text ends with the URL on its own line.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("\n" + cert.arguments!!.getString("certUrl")))
    }

    @Test
    fun savingWithoutStoragePermissionTellsTheUser() {
        val cert = openCertificate()
        share(cert, R.string.share_cert_save)
        // With no permission granted, saving asks for it, and write storage is the first
        // permission requested.
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0])
        // Answers the request as denied for both permissions, reusing its code so the activity
        // routes the answer back to the screen.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_DENIED })
        waitFor { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message == home.getString(R.string.permission_grant_fail) }
    }

    @Test
    fun certificateThatCannotBeFetchedShowsTheError() {
        // Stopping the backend just before My Cert is tapped makes the certificate fetch fail.
        val view = openCertificate { BackendServer.stop() }.view!!
        waitFor { shown(view, R.id.tvError) }
        // With no certificate there is nothing to share, so Share stays hidden.
        assertFalse(shown(view, R.id.btnShare))
    }
}
