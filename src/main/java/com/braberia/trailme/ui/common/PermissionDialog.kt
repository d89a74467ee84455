/*
 * Dialog listing device permission buttons and a status message, with an optional close control
 * and an optional link to the phone settings guide. Constructor flags decide in onCreate whether
 * the close button and outside-touch cancel exist and whether the detail container shows. Callers
 * reach the four PermissionButtonView buttons through getters and set the message with
 * setCompletedSetting; both need the layout inflated by onCreate first. Every dismiss, from the
 * close button or a caller, then runs the optional onCloseCB.
 */
package com.braberia.trailme.ui.common

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.braberia.trailme.R
import com.braberia.trailme.ui.customView.PermissionButtonView
import com.braberia.trailme.ui.setting.PhoneSettingGuidelinesActivity

class PermissionDialog(private val activity: Activity, private val hideClose: Boolean, private val hideDetailBtn: Boolean, private val onCloseCB: (()-> Unit)? = null) : Dialog(
    activity
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_permission)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // With hideClose true, outside touches stop cancelling too; since back is consumed below,
        // only a caller's dismiss closes the dialog.
        setCanceledOnTouchOutside(!hideClose)

        if (hideClose) {
            findViewById<ImageButton>(R.id.btnClose).visibility = View.GONE
        } else {
            findViewById<ImageButton>(R.id.btnClose).setOnClickListener {
                dismiss()
            }
        }

        if (hideDetailBtn) {
            findViewById<RelativeLayout>(R.id.detailContainer).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.detailContainer).visibility = View.VISIBLE
            findViewById<Button>(R.id.btnDetail).setOnClickListener {
                val intent = Intent(activity, PhoneSettingGuidelinesActivity::class.java)
                intent.putExtra("removeCheckingBtn", true)
                activity.startActivity(intent)
            }
        }

        setOnKeyListener { _, keyCode, _ ->
            // apply the procedure of the dismiss with nothing when the user press the return button
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    /**
     * Each getter repeats the view lookup on every access; before onCreate sets the layout there
     * is no view to find.
     */
    val btnBluetooth: PermissionButtonView
        get() = findViewById<PermissionButtonView>(R.id.btnBluetooth)

    val btnLocation: PermissionButtonView
        get() = findViewById<PermissionButtonView>(R.id.btnLocation)

    val btnFile: PermissionButtonView
        get() = findViewById<PermissionButtonView>(R.id.btnFile)

    val btnBattery: PermissionButtonView
        get() = findViewById<PermissionButtonView>(R.id.btnBattery)

    /**
     * Only swaps the message text; button states are left to the caller.
     */
    fun setCompletedSetting(completed: Boolean){
        if (completed) {
            findViewById<TextView>(R.id.tvMessage).text = "Your settings are correct. You are ready to race!"
        } else {
            findViewById<TextView>(R.id.tvMessage).text = "Please click TURN ON or GRANT before the race."
        }
    }

    /**
     * The callback runs after the window is dismissed, on every dismiss call.
     */
    override fun dismiss() {
        super.dismiss()
        onCloseCB?.invoke()
    }
}
