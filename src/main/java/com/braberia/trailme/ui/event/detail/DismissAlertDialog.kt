/*
 * A function object that dismisses whatever AlertDialog it is given.
 */
package com.braberia.trailme.ui.event.detail

import android.app.AlertDialog

internal object DismissAlertDialog : (AlertDialog) -> Unit {
    override fun invoke(progressBar: AlertDialog) {
        progressBar.dismiss()
    }
}
