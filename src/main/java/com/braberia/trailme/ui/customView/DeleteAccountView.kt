/*
 * A bottom panel that asks the user to type DELETE before their account is marked deleted. show
 * slides it in and stores the host activity, which the confirm handler needs for messages, for
 * observing the update and for navigation; hide slides it out and drops that reference. A
 * confirmed deletion updates the user, stops the beacon service, clears stored preferences and
 * restarts at the login screen.
 */
package com.braberia.trailme.ui.customView

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.showMessage
import com.braberia.trailme.service.BeaconDetectionService
import com.braberia.trailme.ui.LoginActivity
import kotlinx.android.synthetic.main.delete_account_view.view.*
import type.UserInput

class DeleteAccountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr) {
    private val containerView: View = LayoutInflater.from(context).inflate(R.layout.delete_account_view, this, true)
    /**
     * Set only between show and hide; the confirm button expects show to have run first.
     */
    private var activity: FragmentActivity? = null

    fun show(activity: FragmentActivity) {
        val transition = Slide(Gravity.BOTTOM)
        // The same 200 ms bottom slide is used in both directions and is started on the parent, so
        // the visibility change below is animated.
        transition.duration = 200
        transition.addTarget(containerView)
        TransitionManager.beginDelayedTransition(this.containerView.parent as ViewGroup, transition)
        containerView.visibility = View.VISIBLE
        this.activity = activity
    }

    fun hide() {
        val transition = Slide(Gravity.BOTTOM)
        transition.duration = 200
        transition.addTarget(containerView)
        TransitionManager.beginDelayedTransition(this.containerView.parent as ViewGroup, transition)
        containerView.visibility = View.GONE
        activity = null
    }

    init {
        containerView.btnClose.setOnClickListener {
            hide()
        }
        containerView.btnConfirm.setOnClickListener {
            if(containerView.etInput.text.toString().isEmpty()) {
                showMessage(null, "Please read the instructions carefully.", activity!!.getString(R.string.ok), {
                    it.dismiss()
                })
            } else {
                // Exact, case-sensitive match: "delete" or "DELETE " falls through to the error
                // message below.
                if(containerView.etInput.text.toString() == "DELETE") {
                    if(this.activity != null) {
                        val input: UserInput = UserInput.builder()
                            .isDeleted(true)
                            .build()
                        // The emitted value is not examined, so the logout path runs on the first
                        // emission whatever the update returned.
                        Repository.updateUser(input).observeOnce(this.activity!!, Observer {
                            BeaconDetectionService.stopService(null) {
                                SharedPreferencesHelper.removeAll()
                                val intent = Intent(this.activity, LoginActivity::class.java)
                                this.activity!!.startActivity(intent)
                                this.activity!!.finish()
                                // Called last because hide clears activity, which the lines above
                                // still use.
                                hide()
                            }
                        })
                    }
                } else {
                    showMessage(null, "Please input DELETE correctly.", activity!!.getString(R.string.ok), {
                        it.dismiss()
                    })
                }
            }
        }
    }
}
