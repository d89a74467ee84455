/*
 * Function object that dismisses whichever AlertDialog it receives.
 */
package com.braberia.trailme.ui.myRace.detail

import android.app.AlertDialog

internal object DismissDialog : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
    }
}
