/*
 * Tests the app settings page reached from SettingFragment. isOn reads a CustomSwitch, and toggle
 * clicks its inner sb view. The first test flips all six switches, waits for the backend user to
 * hold the new values for the three remote ones, then reopens the page and checks that every
 * switch reads back. The second stops the backend and checks that a failed toggle turns back,
 * shows one dialog, and saves nothing locally.
 */
package com.braberia.trailme.ui.setting

import android.os.Looper
import android.view.View
import backend.BackendServer
import com.braberia.trailme.R
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.ui.customView.CustomSwitch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppSettingTest : SettingAppTest() {
    private fun openAppSetting(): View {
        click(open<SettingFragment>().view!!, R.id.cvAppSetting)
        return open<AppSettingFragment>().view!!
    }

    private fun isOn(page: View, id: Int) = page.findViewById<CustomSwitch>(id).isChecked()

    private fun toggle(page: View, id: Int) = page.findViewById<CustomSwitch>(id).findViewById<View>(R.id.sb).performClick()

    @Test
    fun eachSwitchIsSavedAndReadBack() {
        openHome()
        var page = openAppSetting()
        // Each switch is mapped to its field on the backend user, and only these three are checked
        // against the server.
        val remote = mapOf(R.id.pushNotificationSwitch to "notification", R.id.resultSMSSwitch to "sms", R.id.resultNewsletterSwitch to "newsletter")
        val all = remote.keys + listOf(R.id.switchButton, R.id.vibrationSwitch, R.id.safetyNotificationsSwitch)
        waitFor { remote.all { (id, field) -> backendUser().getBoolean(field) == isOn(page, id) } }
        // wanted is built before any toggle, so each entry is the opposite of the switch's
        // starting state.
        val wanted = all.associateWith { !isOn(page, it) }
        all.forEach { toggle(page, it) }
        waitFor { remote.all { (id, field) -> backendUser().getBoolean(field) == wanted[id] } }
        // The frequency only matters while push notifications are on.
        waitFor { page.findViewById<View>(R.id.frequencyDropdownGroup).visibility == View.GONE }

        home.onBackPressed()
        open<SettingFragment>()
        page = openAppSetting()
        // The switches are read from a newly built page, so they reflect saved values, not the old
        // views.
        waitFor { all.all { isOn(page, it) == wanted[it] } }
    }

    @Test
    fun failedUpdateTurnsTheSwitchBackAndTellsTheUser() {
        openHome()
        val page = openAppSetting()
        BackendServer.stop()
        // With the server down, this toggle's update must fail.
        toggle(page, R.id.resultSMSSwitch)
        waitFor { ShadowDialog.getShownDialogs().isNotEmpty() && !isOn(page, R.id.resultSMSSwitch) }
        // Turning the switch back is not sent again.
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertFalse(isOn(page, R.id.resultSMSSwitch))
        // The SMS result preference was never stored as on.
        assertFalse(SharedPreferencesHelper.getBoolean(SharedPreferencesHelper.Fields.SETTING_SMS_RESULT.name))
        // A second sent update would have failed again and shown a second dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}
