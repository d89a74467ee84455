/*
 * Builds the settings tab screen from the fragment_setting layout and wires each of its cards and
 * buttons to a destination or an action. Most cards navigate through the generated
 * SettingFragmentDirections actions, while two start activities directly. The logout button
 * configures a warning view whose confirm action calls Repository.logout and watches the result.
 * Only a successful result stops the beacon service, clears shared preferences and replaces the
 * current activity with LoginActivity.
 */
package com.braberia.trailme.ui.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.showErrorMessage
import com.braberia.trailme.helper.showMessage
import com.braberia.trailme.service.BeaconDetectionService
import com.braberia.trailme.ui.CustomerServiceActivity
import com.braberia.trailme.ui.LoginActivity
import com.braberia.trailme.ui.customView.FullScreenLoadingBackground
import com.braberia.trailme.ui.customView.FullScreenLoadingView
import com.braberia.trailme.ui.customView.TrailMeButtonView
import com.braberia.trailme.ui.customView.WarningMessageView
import com.braberia.trailme.ui.customView.actionBar.UserIconActionBar

class SettingFragment : Fragment() {

    /**
     * Set in onCreateView before initView runs, because every lookup in initView searches this
     * inflated layout.
     */
    private lateinit var containerView: View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        containerView = inflater.inflate(R.layout.fragment_setting, container, false)
        // Must come after the inflate above, since initView reads containerView and would fail on
        // an unset lateinit.
        initView()
        return containerView
    }

    private fun initView() {
        val tvVersion = containerView.findViewById<TextView>(R.id.tvVersion)
        tvVersion.text = "Version 1.0.127"

        // The About card opens a two-button message: the positive button only dismisses, and the
        // other asks BeaconDetectionService to stop and calls dismiss inside the callback given to
        // stopService.
        containerView.findViewById<CardView>(R.id.cvAbout).setOnClickListener{
            showMessage(
                message = "Hey! Don't touch me",
                posBtnTitle = "Sorry",
                posAction = {
                    it.dismiss()
                },
                navBtnTitle = "Stop Detection",
                navAction = {
                    BeaconDetectionService.stopService(null){
                        it.dismiss()
                    }
                }
            )

        }


        // The action bar takes the settings menu title and the icon stored in
        // SharedPreferencesHelper; context!! throws if the fragment is not attached.
        containerView.findViewById<UserIconActionBar>(R.id.mActionBar).setWhiteTheme(context!!.getString(R.string.menu_settings),null, SharedPreferencesHelper.userIcon, null, true)
        containerView.findViewById<CardView>(R.id.cvUserSettings).setOnClickListener {
            val action = SettingFragmentDirections.actionSettingTabToUserProfile()
            findNavController().navigate(action)
        }

        containerView.findViewById<CardView>(R.id.cvAppSetting).setOnClickListener {
            val action = SettingFragmentDirections.actionSettingTabToAppSetting()
            findNavController().navigate(action)
        }

        containerView.findViewById<CardView>(R.id.cvPhoneSettingGuidelines).setOnClickListener {
            // Unlike the cards that use navigation actions, this card and the customer service
            // card start separate activities.
            val intent = Intent(activity!!, PhoneSettingGuidelinesActivity::class.java)
            startActivity(intent)
        }

        containerView.findViewById<CardView>(R.id.cvLegal).setOnClickListener {
            val action = SettingFragmentDirections.actionSettingTabToLegal()
            findNavController().navigate(action)
        }

        containerView.findViewById<CardView>(R.id.cvCustomerService).setOnClickListener {
            val intent = Intent(activity, CustomerServiceActivity::class.java )
            activity!!.startActivity(intent)
        }

        containerView.findViewById<TrailMeButtonView>(R.id.btnLogout).setOnClickListener{
            // The warning view is filled with a title, an icon and a confirm button, then shown;
            // nothing is sent to the repository until confirm is pressed.
            containerView.findViewById<WarningMessageView>(R.id.warningView).apply {
                setSuperTitle(
                    getString(R.string.are_your_sure_to_logoff_upper_letter)
                )
                setIcon(this@SettingFragment.context!!.getDrawable(R.drawable.logout_1)!!)

                setButton(getString(R.string.confirm_upper_letter)) {
                    // A transparent full-screen loading view covers the screen while the logout
                    // request is pending.
                    containerView.findViewById<FullScreenLoadingView>(R.id.loadingIndicator).show(activity!!, FullScreenLoadingBackground.Transparent)
                    val result = Repository.logout()
                    // The observer is tied to viewLifecycleOwner, so it is registered against the
                    // view's lifecycle rather than the fragment's.
                    result.observeOnce(viewLifecycleOwner, Observer {
                        // The loading view is hidden before the result is handled, so both the
                        // success and the error branch leave it closed.
                        containerView.findViewById<FullScreenLoadingView>(R.id.loadingIndicator).hide(activity!!)
                        LiveDataHandler.go(it,
                            success = {
                                BeaconDetectionService.stopService(null) {
                                    SharedPreferencesHelper.removeAll()
                                    val intent =
                                        Intent(activity, LoginActivity::class.java)
                                    activity!!.startActivity(intent)
                                    // Finishing this activity after starting LoginActivity takes
                                    // the settings screen off the back stack.
                                    activity!!.finish()
                                }
                            },
                            error = {
                                showErrorMessage(it.message)
                            }
                        )
                    })
                }
            }.show()
        }
    }


}
