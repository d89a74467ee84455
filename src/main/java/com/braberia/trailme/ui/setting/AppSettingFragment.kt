/*
 * Shows the app settings screen and keeps its switches, push-frequency dropdown and hint text in
 * step with AppSettingViewModel. onCreateView inflates the layout, gets the view model, wires the
 * widget listeners in initView and then subscribes to the view model's LiveData in initObserver.
 * User changes go from a widget listener into a view model setter, and the view model's values
 * come back through observers that update the widgets. A loading flag from the view model shows or
 * hides a full-screen loading view.
 */
package com.braberia.trailme.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.braberia.trailme.R
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.ui.common.SafetyAlertDialog
import com.braberia.trailme.ui.customView.CustomImageDropdown
import com.braberia.trailme.ui.customView.CustomSwitch
import com.braberia.trailme.ui.customView.FullScreenLoadingBackground
import com.braberia.trailme.ui.customView.FullScreenLoadingView
import com.braberia.trailme.ui.customView.actionBar.UserIconActionBar
import com.braberia.trailme.viewModel.AppSettingViewModel

class AppSettingFragment : Fragment() {
    /**
     * Assigned in onCreateView before initView and initObserver run, since every widget lookup in
     * those methods goes through it.
     */
    private lateinit var containerView: View
    private var currentDialog: SafetyAlertDialog? = null

    private lateinit var viewModel: AppSettingViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        containerView = inflater.inflate(R.layout.fragment_app_setting, container, false)

        // Scoped to the fragment rather than its view, so a rebuilt view gets the same view model
        // and its observers receive the values it already holds.
        viewModel = ViewModelProviders.of(this)
                .get(AppSettingViewModel::class.java)

        // initView must come first so the dropdown already has its three options from setup before
        // the frequency observer sets selectedIndex.
        initView()
        initObserver()
        return containerView
    }

    private fun initObserver() {
        // Observers use viewLifecycleOwner because onCreateView runs again whenever the view is
        // recreated. This avoids piling up observers that point at an old view. The switches are
        // set without telling their listeners, so a value the view model posts is not sent again.
        viewModel.sound.observe(viewLifecycleOwner, Observer {
            containerView.findViewById<CustomSwitch>(R.id.switchButton).setCheckedNoEvent(it, false)
        })

        viewModel.vibration.observe(viewLifecycleOwner, Observer {
            containerView.findViewById<CustomSwitch>(R.id.vibrationSwitch).setCheckedNoEvent(it, false)
        })

        viewModel.pushNotification.observe(viewLifecycleOwner, Observer {
            containerView.findViewById<CustomSwitch>(R.id.pushNotificationSwitch).setCheckedNoEvent(it, false)

            // The frequency group is shown only while push notifications are on; GONE also removes
            // its space from the layout.
            if(it) {
                containerView.findViewById<LinearLayout>(R.id.frequencyDropdownGroup).visibility = View.VISIBLE
            }else {
                containerView.findViewById<LinearLayout>(R.id.frequencyDropdownGroup).visibility = View.GONE
            }
        })

        viewModel.pushFrequency.observe(viewLifecycleOwner, Observer {
            val dropdown = containerView.findViewById<CustomImageDropdown>(R.id.frequencyDropdown)
            // The index follows the order of labels given to setup in initView: 0 is minimum, 1
            // moderate, 2 maximum.
            dropdown.selectedIndex = it

            // For example, a value of 1 selects the moderate hint; any value other than 0, 1 or 2
            // leaves the hint text unchanged.
            if(it == 0) {
                containerView.findViewById<TextView>(R.id.pushNoificationFreqHint).text = getString(R.string.push_notification_freq_min)
            }else if(it == 1) {
                containerView.findViewById<TextView>(R.id.pushNoificationFreqHint).text = getString(R.string.push_notification_freq_mod)
            }else if(it == 2) {
                containerView.findViewById<TextView>(R.id.pushNoificationFreqHint).text = getString(R.string.push_notification_freq_max)
            }
        })

        viewModel.sms.observe(viewLifecycleOwner, Observer {
            containerView.findViewById<CustomSwitch>(R.id.resultSMSSwitch).setCheckedNoEvent(it, false)
        })

        viewModel.newsletter.observe(viewLifecycleOwner, Observer {
            containerView.findViewById<CustomSwitch>(R.id.resultNewsletterSwitch).setCheckedNoEvent(it, false)
        })

        viewModel.emergency.observe(viewLifecycleOwner, Observer {
            containerView.findViewById<CustomSwitch>(R.id.safetyNotificationsSwitch).setCheckedNoEvent(it, false)
        })

        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            if (it) {
                // The loading view is shown over a transparent background, and both show and hide
                // are given the host activity.
                containerView.findViewById<FullScreenLoadingView>(R.id.loadingIndicator)
                        .show(activity!!, FullScreenLoadingBackground.Transparent)
            } else {
                containerView.findViewById<FullScreenLoadingView>(R.id.loadingIndicator).hide(activity!!)
            }
        })
    }

    private fun initView() {
        // Sets the bar's title and the user icon from SharedPreferencesHelper; the back action
        // pops this screen off the navigation back stack.
        containerView.findViewById<UserIconActionBar>(R.id.mActionBar).setWhiteTheme(getString(R.string.app_settings_upper_letter)
        , {
            findNavController().popBackStack()
        }, SharedPreferencesHelper.userIcon, null, true)

        containerView.findViewById<CustomImageDropdown>(R.id.frequencyDropdown).apply {
            // The label order here fixes which index each option reports and which index the
            // observer selects.
            setup(arrayListOf(getString(R.string.minimum), getString(R.string.moderate), getString(R.string.maximum)))
        }

        containerView.findViewById<CustomSwitch>(R.id.switchButton).apply {
            setOnStatusChangeListener {
                viewModel.setSound(it)
            }
        }

        containerView.findViewById<CustomSwitch>(R.id.vibrationSwitch).apply {
            setOnStatusChangeListener {
                viewModel.setVibration(it)
            }
        }

        containerView.findViewById<CustomSwitch>(R.id.pushNotificationSwitch).apply {
            setOnStatusChangeListener {
                // Unlike the sound, vibration and safety setters, this one also takes
                // viewLifecycleOwner, read when the switch changes, so it is the owner of the view
                // shown at that moment.
                viewModel.setPushNotification(it, viewLifecycleOwner)
            }
        }

        containerView.findViewById<CustomImageDropdown>(R.id.frequencyDropdown).apply {
            setOnChangeListener {
                // Passes the chosen index, in the same order as the labels from setup, straight to
                // the view model.
                viewModel.setPushFrequency(it)
            }
        }

        containerView.findViewById<CustomSwitch>(R.id.resultSMSSwitch).apply {
            setOnStatusChangeListener {
                // Like the push notification switch, the SMS and newsletter setters also receive
                // the current view's lifecycle owner.
                viewModel.setSms(it, viewLifecycleOwner)
            }
        }

        containerView.findViewById<CustomSwitch>(R.id.resultNewsletterSwitch).apply {
            setOnStatusChangeListener {
                viewModel.setNewsletter(it, viewLifecycleOwner)
            }
        }

        containerView.findViewById<CustomSwitch>(R.id.safetyNotificationsSwitch).apply {
            setOnStatusChangeListener {
                viewModel.setSafetyNotifications(it)
            }
        }
    }
}
