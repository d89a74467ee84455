/*
 * Dialog callback that closes the alert, then pops one entry off the fragment's navigation back
 * stack, going back a single screen.
 */
package com.braberia.trailme.ui.event.detail.register

import android.app.AlertDialog
import androidx.navigation.fragment.findNavController

internal class InitViewEditModeEndDialogAction(private val fragment: RegisterInfoFragment) :
    (AlertDialog) -> Unit {
    override fun invoke(it: AlertDialog) {
        it.dismiss()
        fragment.findNavController().popBackStack()
    }
}
