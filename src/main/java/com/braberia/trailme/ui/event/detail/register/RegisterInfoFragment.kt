/*
 * Shows the registration form for the course held in the activity-scoped CourseDetailViewModel,
 * either for a new registration or, when the "isEdit" argument is true, for editing an existing
 * one. The form widgets are filled from RegisterViewModel and the course model, and
 * saveToViewModel and updateUserProfile copy widget values back into RegisterViewModel.
 * updateUserProfile starts a request chain: Repository.updateUser runs first, then on success
 * either registerCourse or updateRegisterCourse runs. Each result is handled by an inner Observer
 * that navigates on success or calls failProcess on error. genderAgeGroupModelList must stay in
 * step with the gender dropdown entries, because the chosen slug is read back by dropdown index.
 */
package com.braberia.trailme.ui.event.detail.register

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.FormattedGenderAgeGroupModel
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.data.appsync.model.UserModel
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.helper.OfflineDownloader
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.showMessage
import com.braberia.trailme.ui.HomeActivity
import com.braberia.trailme.ui.customView.FullScreenLoadingView
import com.braberia.trailme.viewModel.CourseDetailViewModel
import com.braberia.trailme.viewModel.RegisterViewModel
import kotlinx.android.synthetic.main.fragment_register_info.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import type.UserInput

class RegisterInfoFragment : Fragment() {
    companion object {
        /**
         * Order matters: saveToViewModel maps the experience dropdown index back into this list,
         * so index 0 stores "Beginner" and index 3 stores "Elite".
         */
        val expLevel = arrayListOf("Beginner","Advanced","Challenger","Elite")
    }

    internal lateinit var containerView: View
    internal lateinit var viewModel: CourseDetailViewModel
    internal lateinit var registerViewModel: RegisterViewModel
    /**
     * Holds the age groups currently listed in genderDropdown, in the same order;
     * getGenderAgeGroup indexes it with the dropdown's selectedIndex.
     */
    private var genderAgeGroupModelList = ArrayList<FormattedGenderAgeGroupModel>()

    override fun onResume() {
        super.onResume()
        // The cast requires the fragment to be hosted by HomeActivity; the bar is hidden on every
        // resume, not just on first display.
        GlobalScope.launch(Dispatchers.Main) { (activity as HomeActivity).isHideButtonBar(true) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        containerView = inflater.inflate(R.layout.fragment_register_info, container, false)
        viewModel = ViewModelProviders.of(activity!!).get(CourseDetailViewModel::class.java)
        registerViewModel = ViewModelProviders.of(activity!!).get(RegisterViewModel::class.java)
        // reset runs before initObserver, so the widgets are filled from whatever state reset
        // leaves in the shared register view model.
        registerViewModel.reset()
        initObserver()
        return containerView
    }

    private fun initObserver(){
        // Throws if the fragment has no arguments; a missing "isEdit" key reads as false and gives
        // the new-registration form.
        val isEdit = arguments!!.getBoolean("isEdit")

        // Each non-null course emission rebuilds the form and re-attaches its listeners; null
        // emissions are ignored.
        viewModel.courseModelLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it != null) {
                when {
                    isEdit -> initView_editmode(viewModel.isBeforePreStart())
                    else -> initView()
                }
            }
        })
    }

    /**
     * Filters the course's age groups by gender, ignoring case, and shows their names in the
     * dropdown. A null gender keeps every group. For example, gender "male" keeps a group tagged
     * "MALE" and drops one tagged "Female". The slugs are kept separately so the last registration
     * can be matched.
     */
    private fun updateGenderAgeGroupList(gender: String?, firstTime: Boolean) {
        val courseModel = viewModel.courseModelLiveData.value!!
        val ageGroupTitleList = arrayListOf<String>()
        val ageGroupNameList = arrayListOf<String>()
        val filterList = arrayListOf<FormattedGenderAgeGroupModel>()
        courseModel.formattedGenderAgeGroup?.forEach { ageGroupModel ->
            if (gender == null || gender.toUpperCase() == ageGroupModel.gender?.toUpperCase()) {
                // A group that passes the filter but has no name or slug throws here.
                ageGroupTitleList.add(ageGroupModel.name!!)
                ageGroupNameList.add(ageGroupModel.slug!!)
                filterList.add(ageGroupModel)
            }
        }
        // Replaced together with the dropdown contents so that dropdown indexes keep pointing at
        // the matching model.
        genderAgeGroupModelList = filterList
        containerView.genderDropdown.setup(ageGroupTitleList, activity!!.getString(R.string.gender_age_group))

        if (firstTime) {
            // Preselect the group of the user's last registration, if any
            var index = -1
            val groupName = courseModel.lastSelfRegisterRecord?.genderAgeGroup

            for ((i, group) in ageGroupNameList.withIndex()) {
                if (group == groupName) {
                    index = i
                    break
                }
            }
            // If no slug matches the last registration, index stays -1; an exception from the
            // dropdown for that value is caught and printed rather than stopping setup.
            try {
                containerView.genderDropdown.selectedIndex = index
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initView() {
        val courseModel = viewModel.courseModelLiveData.value!!

        // The event title is upper-cased in this mode but not in edit mode; the back action pops
        // the navigation stack.
        containerView.mActionBar.setBlueTheme(courseModel.event!!.name!!.toUpperCase(), { findNavController().popBackStack() }, SharedPreferencesHelper.userIcon, null, true)
        containerView.mActionBar.setSubTitle(courseModel.name!!,-1)
        containerView.genderPicker.gender = registerViewModel.gender
        containerView.tvMobileNo.setPhotoNumber(registerViewModel.mobileNumberCallingCode,registerViewModel.mobileNumber)
        containerView.countryPicker.countryCode = registerViewModel.nationality
        containerView.expDropdown.setup(expLevel)
        containerView.expDropdown.setSelectedValue(registerViewModel.experienceLevel)
        // The change callback is empty; the chosen birthday is read back from the button's text in
        // saveToViewModel.
        containerView.btnBirthday.setOnDateChange(registerViewModel.birthday) {
        }
        containerView.etEmergencyNo.setPhotoNumber(registerViewModel.emergencyContactCallingCode,registerViewModel.emergencyNumber)

        // Preselecting the last registered group happens only for "male" or "female" in any case;
        // any other value, including null, lists the groups without a selection.
        when(registerViewModel.gender?.toLowerCase()) {
            "male" -> updateGenderAgeGroupList(registerViewModel.gender, true)
            "female" -> updateGenderAgeGroupList(registerViewModel.gender, true)
            else -> updateGenderAgeGroupList(registerViewModel.gender, false)
        }

        // A gender change rebuilds the age-group list for the new gender, with no preselection.
        containerView.genderPicker.onGenderChange {
            updateGenderAgeGroupList(it, false)
        }

        containerView.btnSave.setOnClickListener(InitViewOnClickListener(this, courseModel))
    }

    /**
     * Unlike initView, the gender comes from the course's latest registration rather than from
     * RegisterViewModel. All inputs and the save button are usable only while isBeforePreStart is
     * true.
     */
    private fun initView_editmode(isBeforePreStart: Boolean) {
        val courseModel = viewModel.courseModelLiveData.value!!

        containerView.mActionBar.setBlueTheme(courseModel.event!!.name!!, { findNavController().popBackStack() }, SharedPreferencesHelper.userIcon, null, true)
        containerView.mActionBar.setSubTitle(courseModel.name!!,-1)
        containerView.genderPicker.gender = courseModel.latestRegister?.gender
        containerView.tvMobileNo.setPhotoNumber(registerViewModel.mobileNumberCallingCode,registerViewModel.mobileNumber)
        containerView.countryPicker.countryCode = registerViewModel.nationality
        containerView.expDropdown.setup(expLevel)
        containerView.expDropdown.setSelectedValue(registerViewModel.experienceLevel)
        containerView.btnBirthday.setOnDateChange(registerViewModel.birthday) {
        }
        containerView.etEmergencyNo.setPhotoNumber(registerViewModel.emergencyContactCallingCode,registerViewModel.emergencyNumber)

        when(courseModel.latestRegister?.gender?.toLowerCase()) {
            "male" -> updateGenderAgeGroupList(courseModel.latestRegister?.gender, true)
            "female" -> updateGenderAgeGroupList(courseModel.latestRegister?.gender,true)
            else -> updateGenderAgeGroupList(courseModel.latestRegister?.gender,false)
        }

        containerView.genderPicker.onGenderChange {
            updateGenderAgeGroupList(it, false)
        }

        containerView.btnSave.setOnClickListener(InitViewEditModeOnClickListener(this, isBeforePreStart))

        setButtonEnable(isBeforePreStart)
    }

    /**
     * Returns "" when nothing is selected. Otherwise it returns the slug of the filtered entry at
     * that index, so index 2 gives the third group that matched the gender filter.
     */
    internal fun getGenderAgeGroup() : String? {
        return when {
            containerView.genderDropdown.selectedIndex < 0 -> ""
            else -> genderAgeGroupModelList[containerView.genderDropdown.selectedIndex].slug
        }
    }

    /**
     * Needs an experience level to be selected, because a negative index fails the lookup into
     * expLevel. The birthday is parsed from the button's displayed text.
     */
    internal fun saveToViewModel(){
        registerViewModel.gender = containerView.genderPicker.gender
        registerViewModel.mobileNumberCallingCode = containerView.tvMobileNo.callingCode
        registerViewModel.mobileNumber = containerView.tvMobileNo.phoneNumber
        registerViewModel.experienceLevel = expLevel[containerView.expDropdown.selectedIndex]
        registerViewModel.birthday = DateTimeFormatHelper.birthdayStringToDate(containerView.btnBirthday.getText())
        registerViewModel.nationality = containerView.countryPicker.countryCode
    }

    private fun getUserInput(): UserInput {
        // Requires registerViewModel.birthday to be set; its epoch milliseconds are turned into an
        // ISO date-time string.
        val birthday = DateTimeFormatHelper.longToISODateTimeString(registerViewModel.birthday!!.time)

        return UserInput
            .builder()
            .experienceLevel(registerViewModel.experienceLevel)
            .birthday(birthday)
            .gender(registerViewModel.gender)
            .mobileNumberCallingCode(registerViewModel.mobileNumberCallingCode)
            .mobileNumber(registerViewModel.mobileNumber)
            .nationality(registerViewModel.nationality)
            .emergencyContactCallingCode(registerViewModel.emergencyContactCallingCode)
            .emergencyContact(registerViewModel.emergencyNumber)
            .mobileHW((Build.BRAND + " " + Build.MODEL).toUpperCase())
            .mobileOS("Android " + Build.VERSION.RELEASE)
            .build()
    }

    /**
     * The emergency contact is copied here rather than in saveToViewModel, so getUserInput sees
     * the current values. isUpdate chooses which course request follows a successful profile
     * update.
     */
    internal fun updateUserProfile(isUpdate:Boolean){
        registerViewModel.emergencyContactCallingCode = containerView.etEmergencyNo.callingCode
        registerViewModel.emergencyNumber = containerView.etEmergencyNo.phoneNumber
        val source = Repository.updateUser(getUserInput())

        observeOnce(source, viewLifecycleOwner, UpdateUserProfileObserver(isUpdate))
    }

    internal fun registerCourse(){
        // getGenderAgeGroup returns "" when no group is selected, which passes the !! check; a
        // selected group with a null slug throws.
        val source = Repository.registerCourse(viewModel.courseModelLiveData.value!!._id!!, getGenderAgeGroup()!!, registerViewModel.nationality)

        observeOnce(source, viewLifecycleOwner, RegisterCourseObserver())
    }

    internal fun updateRegisterCourse(){
        val courseModel = viewModel.courseModelLiveData.value!!
        // Needs a previous self-registration on the course, whose identifier selects the record
        // being changed; the group and nationality are sent along with several null arguments.
        val source = Repository.updateRegisterCourse(viewModel.courseModelLiveData.value!!._id!!,courseModel.lastSelfRegisterRecord!!.identifier, getGenderAgeGroup(), null, null, null, null, registerViewModel.nationality, null)

        observeOnce(source, viewLifecycleOwner, UpdateRegisterCourseObserver())
    }

    /**
     * Posts false to isRegistered, hides the loading view and shows a dialog with the exception's
     * message.
     */
    internal fun failProcess(e: Exception){
        viewModel.isRegistered.postValue(false)
        containerView.progressView.hide(activity!!)
        showMessage(getString(R.string.oops),e.message, getString(R.string.ok), FailProcessDismissAction)
    }

    private fun setButtonEnable(isEnable: Boolean){
        containerView.genderPicker.setEnable(isEnable)
        containerView.genderDropdown.setEnable(isEnable)
        containerView.countryPicker.setEnable(isEnable)
        containerView.btnBirthday.setEnable(isEnable)
        containerView.expDropdown.setEnable(isEnable)
        containerView.tvMobileNo.setEnable(isEnable)
        containerView.etEmergencyNo.setEnable(isEnable)
        // Disabling hides the save button entirely (GONE) instead of only greying it out.
        containerView.btnSave.visibility = when(isEnable) { true -> View.VISIBLE; else -> View.GONE }
    }

    /**
     * On success, stores the returned user as Repository.loggedInUser before sending the course
     * request, so the course step runs only after the profile is saved.
     */
    private inner class UpdateUserProfileObserver(private val isUpdate: Boolean) :
        Observer<LiveDataResult<UserModel>>
    {
        override fun onChanged(result: LiveDataResult<UserModel>?)
        {
            LiveDataHandler.go(result!!, { user ->
                Repository.loggedInUser = user
                if (isUpdate)
                {
                    updateRegisterCourse()
                }
                else
                {
                    registerCourse()
                }
            }, { exception ->
                failProcess(exception)
            })
        }
    }

    private inner class RegisterCourseObserver : Observer<LiveDataResult<RankingRegisterModel>>
    {
        override fun onChanged(result: LiveDataResult<RankingRegisterModel>?)
        {
            LiveDataHandler.go(result!!, { rankingRegister ->
                // Store the course for offline use before showing the confirmation screen
                OfflineDownloader.downloadFullCourse(viewLifecycleOwner,
                    viewModel.courseModelLiveData.value!!._id!!,
                    {
                        // The loader is hidden only after the offline download succeeds; a failed
                        // registration goes to failProcess, a failed download to
                        // RegisterCourseErrorAction.
                        containerView.findViewById<FullScreenLoadingView>(R.id.progressView).hide(activity!!)
                        // For a virtual race, the well-done destination receives only the course
                        // id; otherwise it also receives the bib number from the registration
                        // result as a string.
                        val action =
                            if (viewModel.courseModelLiveData.value!!.isVirtualRace)
                            {
                                RegisterBibFragmentDirections.actionRegisterBibToRegisterWellDone(
                                    viewModel.courseModelLiveData.value!!._id!!
                                )
                            }
                            else
                            {
                                RegisterBibFragmentDirections.actionRegisterBibToRegisterWellDoneNonVR(
                                    viewModel.courseModelLiveData.value!!._id!!,
                                    rankingRegister.bibNumber.toString()
                                )
                            }
                        findNavController().navigate(action)
                    },
                    RegisterCourseErrorAction(this@RegisterInfoFragment, rankingRegister))
            }, { exception ->
                failProcess(exception)
            })
        }
    }

    /**
     * On success, hides the loader, marks the course as edited in the shared view model and
     * returns to the previous screen.
     */
    private inner class UpdateRegisterCourseObserver : Observer<LiveDataResult<Boolean>>
    {
        override fun onChanged(result: LiveDataResult<Boolean>?)
        {
            LiveDataHandler.go(result!!, {
                containerView.findViewById<FullScreenLoadingView>(R.id.progressView).hide(activity!!)
                viewModel.isEdited = true
                findNavController().popBackStack()
            }, { exception ->
                failProcess(exception)
            })
        }
    }
}
