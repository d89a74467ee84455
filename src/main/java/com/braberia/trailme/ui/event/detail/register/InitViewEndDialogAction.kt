/*
 * Dialog callback that dismisses the alert and pops the back stack down to courseDetail, keeping
 * courseDetail itself because inclusive is false.
 */
package com.braberia.trailme.ui.event.detail.register

import android.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.braberia.trailme.R

internal class InitViewEndDialogAction(private val fragment: RegisterInfoFragment) :
    (AlertDialog) -> Unit {
    override fun invoke(it: AlertDialog) {
        it.dismiss()
        fragment.findNavController().popBackStack(R.id.courseDetail, false)
    }
}
