/*
 * Shows an event's emergency number, organizer phone and organizer email as buttons in a
 * full-width, untitled dialog, and opens a bottom sheet per contact to copy, call or mail it.
 * onCreate fills each button from the event. A blank or null value, or a null event, becomes a "-"
 * button with the empty-style background and no click handler. Each filled button passes a type
 * string and the contact text to displayBottomDialog, which picks the sheet's action from that
 * type.
 */
package com.braberia.trailme.ui.common

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.braberia.trailme.R
import com.braberia.trailme.data.appsync.model.EventModel
import kotlinx.android.synthetic.main.bottom_dialog_confirmation.*

class ContactInformationDialog(private val activity: Activity, val event : EventModel?) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_contact_information)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        setCanceledOnTouchOutside(true)

        // isNullOrBlank on the safe-call chain is true when event is null, so the !! dereferences
        // in this branch only run with a non-null event and contact.
        if (!event?.emergencyServiceContact.isNullOrBlank()) {
            findViewById<Button>(R.id.bEmergency).paintFlags = findViewById<Button>(R.id.bEmergency).paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // A number containing dashes shows with the dashes removed, but the sheet gets the raw
            // value with its dashes. Otherwise "+" is prefixed to both, e.g. "6512345678" shows
            // and is passed as "+6512345678".
            if (event!!.emergencyServiceContact!!.contains("-")) {
                findViewById<Button>(R.id.bEmergency).text = event?.emergencyServiceContact?.replace("-", "")
                findViewById<Button>(R.id.bEmergency).setOnClickListener {
                    displayBottomDialog("Phone", event!!.emergencyServiceContact!!)
                }
            } else {
                findViewById<Button>(R.id.bEmergency).text = "+" + event?.emergencyServiceContact
                findViewById<Button>(R.id.bEmergency).setOnClickListener {
                    displayBottomDialog("Phone",  "+" + event!!.emergencyServiceContact!!)
                }
            }
        } else {
            findViewById<Button>(R.id.bEmergency).text = "-"
            findViewById<Button>(R.id.bEmergency).background = ContextCompat.getDrawable(context, R.drawable.contact_info_empty_btn_bg)
        }

        // The organizer phone always gets a "+" prefix, with no dash check.
        if (!event?.organizerContact.isNullOrBlank()) {
            findViewById<Button>(R.id.bContact).text = "+" + event!!.organizerContact
            findViewById<Button>(R.id.bContact).paintFlags = findViewById<Button>(R.id.bEmergency).paintFlags or Paint.UNDERLINE_TEXT_FLAG
            findViewById<Button>(R.id.bContact).setOnClickListener {
                displayBottomDialog("Phone",  "+" + event!!.organizerContact!!)
            }
        } else {
            findViewById<Button>(R.id.bContact).text = "-"
            findViewById<Button>(R.id.bContact).background = ContextCompat.getDrawable(context, R.drawable.contact_info_empty_btn_bg)
        }

        if (!event?.organizerEmail.isNullOrBlank()) {
            findViewById<Button>(R.id.bEmail).text = event!!.organizerEmail
            findViewById<Button>(R.id.bEmail).paintFlags = findViewById<Button>(R.id.bEmergency).paintFlags or Paint.UNDERLINE_TEXT_FLAG
            findViewById<Button>(R.id.bEmail).setOnClickListener {
                displayBottomDialog("Email",  event!!.organizerEmail!!)
            }
        } else {
            findViewById<Button>(R.id.bEmail).text = "-"
            findViewById<Button>(R.id.bEmail).background = ContextCompat.getDrawable(context, R.drawable.contact_info_empty_btn_bg)
        }

        findViewById<ImageButton>(R.id.bClose).setOnClickListener {
            dismiss()
        }

        // Returning true for the back key consumes it, so back neither cancels nor dismisses; the
        // close button or an outside touch closes the dialog.
        setOnKeyListener { _, keyCode, _ ->
            // apply the procedure of the dismiss with nothing when the user press the return button
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    // Builds a new bottom sheet on every call. The type "Email" selects a mailto send action and
    // email copy label; any other type string is treated as a phone number with a tel: call
    // action. In both cases the copy button puts info on the clipboard as plain text.
    fun displayBottomDialog(type : String, info : String){
        val bottomConfirmDialog = BottomSheetDialog(context, R.style.TransparentDialog)
        bottomConfirmDialog.setContentView(R.layout.bottom_dialog_confirmation)
        bottomConfirmDialog.setCanceledOnTouchOutside(true)

        // contact_information and the confirm_* buttons are synthetic properties resolved from the
        // bottom_dialog_confirmation layout, so setContentView above must run first.
        bottomConfirmDialog.contact_information.text = info
        bottomConfirmDialog.confirm_copy_btn.setOnClickListener {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("text", info)
            clipboard.setPrimaryClip(clip)
            // The sheet is closed before the confirmation toast is shown.
            bottomConfirmDialog.dismiss()
            Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_LONG).show()
        }

        bottomConfirmDialog.confirm_close_btn.setOnClickListener {
            bottomConfirmDialog.dismiss()
        }

        if (type.equals("Email")) {

            bottomConfirmDialog.confirm_action_btn.text = "Send mail"
            bottomConfirmDialog.confirm_action_btn.setOnClickListener {
                activity?.let {
                    // ACTION_SENDTO with a mailto: URI targets email apps; if none is installed,
                    // startActivity throws ActivityNotFoundException, which is caught and reported
                    // by a toast.
                    val intent = Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + info))
                    try {
                        it.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(context, "No email app found", Toast.LENGTH_LONG).show()
                    }
                }
            }

            bottomConfirmDialog.confirm_copy_btn.text = "Copy email address"
        }else{

            bottomConfirmDialog.confirm_action_btn.text = "Call"
            bottomConfirmDialog.confirm_action_btn.setOnClickListener {
                activity?.let {
                    // ACTION_CALL places the call directly with the tel: URI, e.g.
                    // tel:+6512345678, instead of opening the dialer.
                    val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + info))
                    it.startActivity(intent)
                }
            }
            bottomConfirmDialog.confirm_copy_btn.text = "Copy phone number"
        }

        bottomConfirmDialog.show()
    }
}
