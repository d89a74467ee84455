/*
 * Shows and edits the signed-in user's profile. onCreate fills UserProfileViewModel from
 * Repository.loggedInUser, or from the user rebuilt by SharedPreferencesHelper. onCreateView wires
 * the widgets, and onResume writes the view-model values back into them. Before saving or opening
 * the icon-upload screen, saveToViewModel copies the widget values into the view model, so edits
 * survive leaving and returning. Both view models are scoped to the activity, and a newly chosen
 * icon arrives through SignUpViewModel.selectedBitmap. Saving runs only when canSave passes; it
 * then observes one result from updateUserProfile and either updates the repository, stored icon
 * and action bar, or shows an error.
 */
package com.braberia.trailme.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.exception.NetworkIsNotAvailable
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.ImageHelper
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.showErrorMessage
import com.braberia.trailme.helper.showMessage
import com.braberia.trailme.ui.customView.FullScreenLoadingBackground
import com.braberia.trailme.ui.event.detail.register.RegisterInfoFragment
import com.braberia.trailme.viewModel.SignUpViewModel
import com.braberia.trailme.viewModel.UserProfileViewModel
import kotlinx.android.synthetic.main.fragment_user_profile.view.*

class UserProfileFragment : Fragment() {

    // Records whether the birthday button holds a real date. It becomes true when the loaded user
    // already has a birthday or when the user picks one; saveToViewModel reads the button text
    // only while it is true and stores null otherwise.
    private var hasPickedBirthday = false
    private lateinit var containerView: View
    private lateinit var viewModel: UserProfileViewModel
    private lateinit var signUpViewModel: SignUpViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity lets the upload screen reach the same instances; activity!!
        // throws if the fragment is not attached.
        viewModel = ViewModelProviders.of(activity!!).get(UserProfileViewModel::class.java)
        signUpViewModel = ViewModelProviders.of(activity!!).get(SignUpViewModel::class.java)

        val user = Repository.loggedInUser ?: SharedPreferencesHelper.toUserModel()
        viewModel.selectedBitmap = SharedPreferencesHelper.userIcon
        // Both models start with the stored icon because onResume copies signUpViewModel's bitmap
        // over viewModel's; without this, skipping the upload screen would lose the stored icon.
        signUpViewModel.selectedBitmap = SharedPreferencesHelper.userIcon
        viewModel.firstName = user.firstName
        viewModel.lastName = user.lastName
        viewModel.birthday = user.birthday
        if (user.birthday != null) hasPickedBirthday = true
        viewModel.gender = user.gender
        viewModel.mobileCallingCode = user.mobileNumberCallingCode
        viewModel.mobile = user.mobileNumber
        viewModel.emergencyCallingCode = user.emergencyContactCallingCode
        viewModel.emergency = user.emergencyContact
        viewModel.expLevel = user.experienceLevel
        viewModel.nationality = user.nationality
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        containerView = inflater.inflate(R.layout.fragment_user_profile, container, false)
        // initView needs containerView to be assigned first, because it reaches every widget
        // through it.
        initView()
        return containerView
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return, including from the upload screen, so a newly chosen bitmap
        // replaces this model's copy before reloadData draws it.
        viewModel.selectedBitmap = signUpViewModel.selectedBitmap
        reloadData()
    }

    // True only when gender is non-null and not "unknown", birthday is non-null, and experience
    // level, both calling codes, both numbers and both names are non-blank; nationality is not
    // checked. For example, a blank emergency number gives false, and the save button then shows a
    // toast instead of saving.
    fun canSave(): Boolean {
        if (viewModel.gender !="unknown" && viewModel.gender !=null && viewModel.birthday != null && !viewModel.expLevel.isNullOrBlank() && !viewModel.mobileCallingCode.isNullOrBlank() && !viewModel.mobile.isNullOrBlank() && !viewModel.emergencyCallingCode.isNullOrBlank() && !viewModel.emergency.isNullOrBlank() && !viewModel.firstName.isNullOrBlank() && !viewModel.lastName.isNullOrBlank())

            return true
        else {
            return false
        }
    }

    private fun initView() {


        containerView.btnDelete.setOnClickListener {
            containerView.deleteView.show(activity!!)



        }

        // Action bar
        containerView.mActionBar.setWhiteTheme(context!!.getString(R.string.user_settings_upper_letter), {
            findNavController().popBackStack()
        }, SharedPreferencesHelper.userIcon, null, true)

        // Experience Level
        if (viewModel.expLevel.isNullOrBlank()) viewModel.expLevel =
            RegisterInfoFragment.expLevel[0]
        // The dropdown reports an index into RegisterInfoFragment.expLevel, which the listener
        // maps back to the stored string. The default to entry 0 just above means setSelectedValue
        // always receives a non-blank value.
        containerView.expDropdown.setup(RegisterInfoFragment.expLevel)
        containerView.expDropdown.setOnChangeListener { viewModel.expLevel = RegisterInfoFragment.expLevel[it] }
        containerView.expDropdown.setSelectedValue(viewModel.expLevel)

        // Birthday
        containerView.btnBirthday.setOnDateChange(viewModel.birthday) {
            hasPickedBirthday = true
            viewModel.birthday = it
        }

        //Change Users icon
        containerView.btnChangeIcon.setOnClickListener {
            // Values are copied before navigating because reloadData refills the widgets from the
            // view model when the screen resumes.
            saveToViewModel()
            val action = UserProfileFragmentDirections.actionUserProfileToSignUpUpload()
            findNavController().navigate(action)
        }
        //Save Oprations
        containerView.btnSave.setOnClickListener {
            // canSave checks the view model rather than the widgets, so the current widget values
            // must be copied in first.
            saveToViewModel()

            if (canSave()) {
                containerView.loadingIndicator.show(activity!!, FullScreenLoadingBackground.Transparent)
                val updateObservable = viewModel.updateUserProfile()
                // Handles a single emitted result; LiveDataHandler.go passes the updated user to
                // the first lambda or the failure to the second.
                updateObservable.observeOnce(viewLifecycleOwner, Observer {
                    LiveDataHandler.go(it, { user ->
                        Repository.loggedInUser = user
                        // Stores the saved icon so that later onCreate calls and the action bar
                        // start from it.
                        SharedPreferencesHelper.saveUserIcon(viewModel.selectedBitmap)
                        containerView.loadingIndicator.hide(activity!!)
                        containerView.mActionBar.setIcon(viewModel.selectedBitmap, true)
                        context!!.getString(R.string.update_success).showMessage(
                            positiveLabel = context!!.getString(R.string.ok),
                            positiveButtonOnClick = {
                                it.dismiss()
                            }
                        )
                    }, {
                        containerView.loadingIndicator.hide(activity!!)
                        // A network failure shows its own message; any other failure shows the
                        // generic update_fail dialog.
                        when (it) {
                            is NetworkIsNotAvailable -> it.message.showErrorMessage()
                            else -> {
                                context!!.getString(R.string.update_fail).showMessage(
                                    positiveLabel = context!!.getString(R.string.ok),
                                    positiveButtonOnClick = {
                                        it.dismiss()
                                    }
                                )
                            }
                        }
                    })
                })
            } else {
                Toast.makeText(context!!, getString(R.string.register_info_alert), Toast.LENGTH_SHORT).show()
            }
        }

    }


    fun saveToViewModel() {
        viewModel.firstName = containerView.tvFirstName.text
        viewModel.lastName = containerView.tvLastName.text
        // The button text is parsed back into a date only when a date was loaded or picked;
        // otherwise birthday becomes null, which makes canSave return false.
        viewModel.birthday = if (hasPickedBirthday) DateTimeFormatHelper.birthdayStringToDate(containerView.btnBirthday.getText()) else null
        viewModel.gender = containerView.genderPicker.gender
        viewModel.mobileCallingCode = containerView.tvMobileNo.callingCode
        viewModel.mobile = containerView.tvMobileNo.phoneNumber
        viewModel.emergencyCallingCode = containerView.tvEmergencyNo.callingCode
        viewModel.emergency = containerView.tvEmergencyNo.phoneNumber
        viewModel.nationality = containerView.countryPicker.countryCode
    }

    // Nickname and email come straight from the repository user and are left untouched when nobody
    // is logged in. Birthday, icon and nationality are written only when non-null, so those
    // widgets otherwise keep what they already show. Gender is lowercased before it is handed to
    // the picker.
    private fun reloadData() {
        val user = Repository.loggedInUser
        if (user != null) {
            containerView.tvNickname.text = user.nickname
            containerView.tvEmailAddress.text = user.email
        }
        containerView.tvFirstName.text = viewModel.firstName
        containerView.tvLastName.text = viewModel.lastName
        if (viewModel.birthday != null) containerView.btnBirthday.setText(DateTimeFormatHelper.dateToBirthdayString(viewModel.birthday)!!)
        containerView.genderPicker.gender = viewModel.gender?.toLowerCase()
        containerView.tvMobileNo.setPhotoNumber(viewModel.mobileCallingCode, viewModel.mobile)
        containerView.tvEmergencyNo.setPhotoNumber(viewModel.emergencyCallingCode, viewModel.emergency)
        if (viewModel.selectedBitmap != null) {
            // The bitmap is drawn as a hexagon icon sized by the action_bar_icon dimension.
            containerView.ivChangeIcon.setImageBitmap(
                ImageHelper.createHexagonSelectedRacerIcon(
                    viewModel.selectedBitmap!!,
                    context!!.resources.getDimension(R.dimen.action_bar_icon)
                )
            )
        }
        if (viewModel.nationality != null) containerView.countryPicker.countryCode = viewModel.nationality!!
    }
}
