/*
 * Alert callback for a completed registration: it dismisses the dialog, marks the shared view
 * model as registered, and navigates from the bib registration screen to a well-done screen.
 * Virtual races get a route carrying only the course id; other races also pass the registrant's
 * bib number as a string.
 */
package com.braberia.trailme.ui.event.detail.register

import android.app.AlertDialog
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.braberia.trailme.data.appsync.model.RankingRegisterModel

internal class RegisterCourseDialogAction(
    private val fragment: RegisterInfoFragment,
    private val rankingRegister: RankingRegisterModel
) : (AlertDialog) -> Unit {
    override fun invoke(it: AlertDialog) {
        val courseFragmentDirection: NavDirections

        it.dismiss()
        // postValue delivers true on the main thread later, so observers may see it after
        // navigation begins.
        fragment.viewModel.isRegistered.postValue(true)
        // Both branches need courseModelLiveData to hold a course with a non-null _id, or the !!
        // operators throw.
        if (fragment.viewModel.courseModelLiveData.value!!.isVirtualRace)
            courseFragmentDirection =
                RegisterBibFragmentDirections.actionRegisterBibToRegisterWellDone(fragment.viewModel.courseModelLiveData.value!!._id!!)
        else
            courseFragmentDirection =
                RegisterBibFragmentDirections.actionRegisterBibToRegisterWellDoneNonVR(
                    fragment.viewModel.courseModelLiveData.value!!._id!!,
                    rankingRegister.bibNumber.toString()
                )

        fragment.findNavController().navigate(courseFragmentDirection)
    }
}
