/*
 * Full-width, untitled safety alert whose close and confirm buttons both just dismiss it; touching
 * outside cancels it as well.
 */
package com.braberia.trailme.ui.common

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import com.braberia.trailme.R

class SafetyAlertDialog(private val activity: Activity) : Dialog(activity)  {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_safety_alert)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        setCanceledOnTouchOutside(true)

        findViewById<ImageButton>(R.id.bClose).setOnClickListener {
            dismiss()
        }

        // Confirm has no separate action; it closes the dialog like the close button.
        findViewById<Button>(R.id.bConfirm).setOnClickListener {
            dismiss()
        }
    }



    /**
     * Only delegates to Dialog.dismiss.
     */
    override fun dismiss() {
        super.dismiss()
    }
}
