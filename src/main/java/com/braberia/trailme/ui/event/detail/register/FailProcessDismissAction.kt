/*
 * Dialog callback that only dismisses the alert it receives.
 */
package com.braberia.trailme.ui.event.detail.register

import android.app.AlertDialog

internal object FailProcessDismissAction : (AlertDialog) -> Unit {
    override fun invoke(it: AlertDialog) {
        it.dismiss()
    }
}
