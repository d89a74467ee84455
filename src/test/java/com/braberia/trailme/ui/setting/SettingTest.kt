/*
 * Exercises the Setting and Share tabs of a signed-in Home against the local backend. Each test
 * opens Home through SettingAppTest.openHome, moves between screens with click and open, and then
 * checks three things: the screen, the values kept in SharedPreferences, and the user as
 * backendUser reads it over GraphQL. Covered are profile edits and their validation, icon upload,
 * account deletion, logout, the legal pages, the share chooser and the phone guide picked by
 * brand.
 */
package com.braberia.trailme.ui.setting

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.ui.LoginActivity
import com.braberia.trailme.ui.customView.IconInputBoxView
import com.braberia.trailme.ui.setting.legal.LegalFragment
import com.braberia.trailme.ui.setting.legal.WebViewFragment
import com.braberia.trailme.ui.share.ShareFragment
import com.braberia.trailme.ui.signUp.SignUpUploadFragment
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.tabs.TabLayout
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingTest : SettingAppTest() {

    /**
     * Walks from the Setting tab to the profile form and returns its root view, so that every
     * profile test starts from the same filled-in form.
     */
    private fun openProfile(): View {
        openHome()
        click(open<SettingFragment>().view!!, R.id.cvUserSettings)
        return open<UserProfileFragment>().view!!.also {
            // The seeded users' gender ("M") is none the picker offers: the user picks one.
            it.findViewById<View>(R.id.genderMale).performClick()
        }
    }

    /**
     * nextStartedActivity removes the intent it returns, and the assertion fails at once if any
     * activity other than LoginActivity was started, instead of waiting on.
     */
    private fun waitForLogin() =
        waitFor { shadowOf(home).nextStartedActivity?.also { assertEquals(LoginActivity::class.java.name, it.component!!.className) } != null }

    @Test
    fun profileEditIsSavedToTheBackend() {
        val page = openProfile()
        assertEquals("TrailRunner", page.findViewById<TextView>(R.id.tvNickname).text.toString())
        page.findViewById<IconInputBoxView>(R.id.tvFirstName).text = "Alexander"
        click(page, R.id.btnSave)
        // Saving goes over the network, so the test waits for the success dialog before reading
        // the backend.
        waitFor { lastMessage() == home.getString(R.string.update_success) }
        assertEquals("Alexander", backendUser().getString("firstName"))
        // Besides the backend, the in-memory user held by Repository must show the new name too.
        assertEquals("Alexander", Repository.loggedInUser!!.firstName)
    }

    @Test
    fun profileWithoutAFirstNameIsNotSent() {
        val page = openProfile()
        page.findViewById<IconInputBoxView>(R.id.tvFirstName).text = ""
        click(page, R.id.btnSave)
        // Read at once, with no waiting: the empty name is caught on the tap, before any request
        // is made.
        assertEquals(home.getString(R.string.register_info_alert), ShadowToast.getTextOfLatestToast())
        // The backend still holds the seeded first name, so nothing was sent.
        assertEquals("Alex", backendUser().getString("firstName"))
    }

    @Test
    fun newIconIsUploadedAndKept() {
        click(openProfile(), R.id.btnChangeIcon)
        val upload = open<SignUpUploadFragment>()
        // Granted before the tap, so that the tap goes on to start the camera activity for a
        // result, which the next lines answer.
        shadowOf(home.application).grantPermissions(Manifest.permission.CAMERA)
        click(upload.view!!, R.id.ivTakePhoto)
        val photo = Bitmap.createBitmap(48, 40, Bitmap.Config.ARGB_8888)
        // Answers the camera request with the bitmap in the "data" extra. Width 48 and height 40
        // differ, so the width checks below would catch a swapped or rotated image.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        click(upload.view!!, R.id.btnSaveIcon)
        waitFor { lastMessage() == home.getString(R.string.update_success) }
        // profilePicture holds a URL on the backend; the stored bytes are fetched from it and
        // decoded.
        val stored = URL(backendUser().getString("profilePicture")).readBytes()
        assertEquals(48, BitmapFactory.decodeByteArray(stored, 0, stored.size).width)
        // The same icon must also be kept on the phone.
        assertEquals(48, SharedPreferencesHelper.userIcon!!.width)
        // Confirming the success dialog leads back to the profile screen, which the next line
        // waits for.
        ShadowAlertDialog.getLatestAlertDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        open<UserProfileFragment>()
    }

    @Test
    fun deleteAccountAfterTypingTheWordReturnsToLogin() {
        val page = openProfile()
        click(page, R.id.btnDelete)
        val delete = page.findViewById<View>(R.id.deleteView)
        delete.findViewById<EditText>(R.id.etInput).setText("delete")
        // The word is compared case by case: lowercase "delete" is refused with the message
        // awaited below.
        click(delete, R.id.btnConfirm)
        waitFor { lastMessage() == "Please input DELETE correctly." }
        delete.findViewById<EditText>(R.id.etInput).setText("DELETE")
        click(delete, R.id.btnConfirm)
        waitForLogin()
        assertTrue(home.isFinishing)
        assertNull(SharedPreferencesHelper.getString(SharedPreferencesHelper.Fields.APPSYNC_TOKEN.name))
        // Logging in again with the deleted account's credentials must now fail, which shows the
        // backend removed the user and not only the local session.
        assertNotNull(await(Repository.login("racer@trailme.test", "Trail1234")).error)
    }

    @Test
    fun logoutClearsTheSessionAndReturnsToLogin() {
        openHome()
        val page = open<SettingFragment>().view!!
        click(page, R.id.btnLogout)
        // The logout button opens a warning view first; only its confirm button logs out.
        click(page.findViewById(R.id.warningView), R.id.btnConfirm)
        waitForLogin()
        assertTrue(home.isFinishing)
        assertNull(SharedPreferencesHelper.getString(SharedPreferencesHelper.Fields.APPSYNC_TOKEN.name))
        assertNull(SharedPreferencesHelper.getString(SharedPreferencesHelper.Fields.USER_ID.name))
    }

    @Test
    fun legalShowsTheTermsAndThePrivacyPolicy() {
        openHome()
        click(open<SettingFragment>().view!!, R.id.cvLegal)
        val legal = open<LegalFragment>()
        val page = legal.view!!
        val tabs = page.findViewById<TabLayout>(R.id.tabLayout)
        // Both the tab order and the tab labels are checked: terms first, then the privacy policy.
        assertEquals(listOf(home.getString(R.string.webView_tnc), home.getString(R.string.webView_pp)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val urls = listOf("https://outdoorapp.example/terms.html", "https://outdoorapp.example/privacy.html")
        for (i in urls.indices) {
            tabs.getTabAt(i)!!.select()
            var web: WebView? = null
            waitFor {
                // Lays the page out at 1080×1920 on each poll, then looks for the WebView only in
                // the WebViewFragment whose link is this tab's URL.
                page.measure(0, 0); page.layout(0, 0, 1080, 1920)
                web = legal.childFragmentManager.fragments.filterIsInstance<WebViewFragment>().find { it.link == urls[i] }?.view?.findViewById(R.id.webView)
                web != null
            }
            assertEquals(urls[i], shadowOf(web!!).lastLoadedUrl)
            // The loading overlay covers the page until it has loaded.
            val progress = (web!!.parent as View).findViewById<View>(R.id.progressView)
            // Robolectric's WebView loads nothing, so the client's start and finish callbacks are
            // called by hand to drive the overlay.
            shadowOf(web!!).webViewClient.onPageStarted(web, urls[i], null)
            waitFor { progress.visibility == View.VISIBLE }
            shadowOf(web!!).webViewClient.onPageFinished(web, urls[i])
            waitFor { progress.visibility == View.GONE }
        }
        // Turned, the screen shows its pages again; a page that ends loading once the user has left is let be.
        homeController.recreate()
        // The recreated activity makes a new LegalFragment, which is looked up afresh.
        val turned = open<LegalFragment>()
        var pages: List<WebView> = emptyList()
        waitFor {
            turned.view!!.measure(0, 0); turned.view!!.layout(0, 0, 1080, 1920)
            pages = turned.childFragmentManager.fragments.mapNotNull { it.view?.findViewById<WebView>(R.id.webView) }
            pages.isNotEmpty()
        }
        // Every page shown after recreation loaded one of the two legal URLs.
        assertTrue(pages.all { shadowOf(it).lastLoadedUrl in urls })
        home.onBackPressed()
        open<SettingFragment>()
        // Waits until the fragment is removed, so that the callback below reaches a page whose
        // screen is gone.
        waitFor { !turned.isAdded }
        // No assertion follows: the test fails only if this late callback throws.
        shadowOf(pages[0]).webViewClient.onPageFinished(pages[0], shadowOf(pages[0]).lastLoadedUrl)
    }

    @Test
    fun shareSendsTheInvitationThroughAChooser() {
        openHome(R.id.shareTab)
        click(open<ShareFragment>().view!!, R.id.btnShare)
        // The share button starts a chooser, and the actual send intent is wrapped inside it.
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        // The invitation text must carry the site address.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("www.outdoorapp.example"))
    }

    /** The guide the phone-setting screen shows, opened from the Setting tab on a phone of the brand. */
    private fun guideFor(brand: String, model: String): String {
        // Brand and model are set before Home opens, so they are in place when the guide is
        // chosen.
        ShadowBuild.setBrand(brand)
        ShadowBuild.setModel(model)
        openHome()
        click(open<SettingFragment>().view!!, R.id.cvPhoneSettingGuidelines)
        val intent = shadowOf(home).nextStartedActivity
        // Robolectric does not launch the started activity by itself, so the guide screen is built
        // from the intent Home started.
        val guide = Robolectric.buildActivity(PhoneSettingGuidelinesActivity::class.java, intent).setup().get()
        val pdf = guide.findViewById<PDFView>(R.id.pdfView)
        // The guide counts as ready only when the document is loaded and the loading indicator is
        // gone.
        waitFor { pdf.document != null && guide.findViewById<View>(R.id.loadingIndicator).visibility == View.GONE }
        // ISO-8859-1 maps each byte to one char, so any PDF bytes become a searchable string
        // without decoding errors.
        return String(pdf.document, Charsets.ISO_8859_1)
    }

    @Test
    fun phoneGuideIsTheOneForTheBrand() {
        assertTrue(guideFor("Xiaomi", "Redmi Note 8").contains("guidelines: Redmi"))
    }

    @Test
    fun lgPhonesReportingLgeGetTheLgGuide() {
        // The brand is reported as "lge", yet the LG guide is expected, so the brand matching must
        // map "lge" to LG.
        assertTrue(guideFor("lge", "LM-G850").contains("guidelines: LG"))
    }
}
