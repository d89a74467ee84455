/*
 * Runs the course registration screen, which collects bib digits, an emergency contact and a
 * gender-age group. The activity-scoped CourseDetailViewModel supplies the course, and its
 * observer builds the view and dropdown. RegisterViewModel holds profile fields shared with other
 * registration screens. Save checks the registration window and the required fields, then chains
 * three steps: a user profile update, the course registration, and an offline download of the
 * course. Each step starts only when the previous one succeeds, and the chain ends by navigating
 * to a well-done screen or by showing an error dialog.
 */
package com.braberia.trailme.ui.event.detail.register

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.FormattedGenderAgeGroupModel
import com.braberia.trailme.helper.AutoToNextEditText
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.OfflineDownloader
import com.braberia.trailme.helper.RacingSummaryCalculator
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.showErrorMessage
import com.braberia.trailme.helper.showMessage
import com.braberia.trailme.ui.HomeActivity
import com.braberia.trailme.ui.customView.FullScreenLoadingBackground
import com.braberia.trailme.viewModel.CourseDetailViewModel
import com.braberia.trailme.viewModel.RegisterViewModel
import java.util.Date
import kotlinx.android.synthetic.main.fragment_register_bib.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import type.UserInput

class RegisterBibFragment : Fragment() {

    /**
     * Both view models come from the activity, so their values outlive this fragment and are
     * shared with other fragments of the same activity.
     */
    private lateinit var viewModel: CourseDetailViewModel
    private lateinit var registerViewModel: RegisterViewModel


    override fun onResume() {
        super.onResume()
        // Hides the activity's button bar every time the fragment resumes, posted to the main
        // dispatcher.
        GlobalScope.launch(Dispatchers.Main) { (activity as HomeActivity)?.isHideButtonBar(true) }
    }

    private lateinit var containerView: View

    /**
     * Holds the course's groups in the same order as the dropdown entries, so the dropdown's
     * selectedIndex indexes straight into this list.
     */
    private var genderAgeGroupModelList: List<FormattedGenderAgeGroupModel>? = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_register_bib, container, false)

        containerView = root
        // Requires the fragment to be attached, because activity!! throws otherwise.
        viewModel = ViewModelProviders.of(activity!!)[CourseDetailViewModel::class.java]
        registerViewModel = ViewModelProviders.of(activity!!)[RegisterViewModel::class.java]

        // Registered after containerView is assigned, because the observer writes into
        // containerView's children.
        initObserver()

        // The five bib boxes are passed in display order, the same order that getBib reads and
        // setBib fills.
        AutoToNextEditText.setUp(
                *arrayOf(
                        containerView.etBib1,
                        containerView.etBib2,
                        containerView.etBib3,
                        containerView.etBib4,
                        containerView.etBib5
                )
        )

        return containerView
    }

    private fun initObserver() {
        // Fires on each course emission while the view lifecycle is active, rebuilding the view
        // and the dropdown each time. Null emissions are ignored.
        viewModel.courseModelLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer { _course ->
            if (_course != null) {
                initView()
                val genderAgeGroupArr = arrayListOf<String>()
                val genderAgeGroupIdArr = arrayListOf<String>()
                // Names and slugs are added at matching indexes. A group with a null name or slug
                // throws here.
                _course.formattedGenderAgeGroup?.forEach { item ->
                    genderAgeGroupArr.add(item.name!!)
                    genderAgeGroupIdArr.add(item.slug!!)
                }
                genderAgeGroupModelList = _course.formattedGenderAgeGroup

                //get correct option
                val _lastSelfRegisterRecord = _course.lastSelfRegisterRecord
                // Yields -1 when there is no previous record or no slug matches, which leaves
                // nothing selected. For example, slugs [a, b, c] with a recorded group "b" give
                // index 1.
                val _correctIndex = genderAgeGroupIdArr.indexOfFirst { item -> item == _lastSelfRegisterRecord?.genderAgeGroup }
                containerView.expDropdown.setup(genderAgeGroupArr, activity!!.getString(R.string.gender_age_group))
                // Assigned after setup so that the index refers to the freshly loaded entries.
                containerView.expDropdown.selectedIndex = _correctIndex

            }
        })
    }

    private fun initView() {
        // Only called from the observer after its null check, so the value is present here.
        val course = viewModel.courseModelLiveData.value!!
        containerView.mActionBar.setBlueTheme(course.event!!.name!!.toUpperCase(), {
            // The back action stores the typed emergency contact in the shared view model, so the
            // setPhotoNumber call below restores it when the screen is reopened.
            registerViewModel.emergencyContactCallingCode = containerView.etEmergencyNo.callingCode
            registerViewModel.emergencyNumber = containerView.etEmergencyNo.phoneNumber

            findNavController().popBackStack()
        }, SharedPreferencesHelper.userIcon, null, true)

        containerView.mActionBar.setSubTitle((course.name ?: "").toUpperCase(), -1)


        // Prefills the bib boxes from the course's current valid self-registration record, if one
        // exists.
        setBib(course.validSelfRegisterRecord?.bibNumber)
        containerView.etEmergencyNo.setPhotoNumber(registerViewModel.emergencyContactCallingCode, registerViewModel.emergencyNumber)


        containerView.btnSave.setOnClickListener {
            // A missing registration start or end time falls back to the current moment.
            if (RacingSummaryCalculator.isInRegister(course.registrationStartTime
                            ?: Date(), course.registrationEndTime ?: Date())) {
                if (containerView.etEmergencyNo.callingCode.isNullOrEmpty() ||
                        containerView.etEmergencyNo.phoneNumber.isNullOrEmpty() ||
                        getGenderAgeGroup().isNullOrBlank()) {
                    Toast.makeText(
                            activity!!,
                            context!!.getString(R.string.register_emergency_gender_no_alert),
                            Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // Hidden again in the success, download-error and failProcess paths of the chain
                // below, or in the catch when the chain fails to start.
                containerView.progressView.show(activity!!, FullScreenLoadingBackground.Transparent)

                // This catch only covers failures while starting the chain, such as a null
                // birthday in getUserInput. Later asynchronous errors go to failProcess instead.
                try {
                    updateUserProfile()
                } catch (e: Exception) {
                    containerView.progressView.hide(activity!!)
                    showErrorMessage(e.message)
                }
            } else {
                showMessage(getString(R.string.oops), getString(R.string.registration_end),
                        getString(R.string.ok), posAction = {
                    it.dismiss()
                    findNavController().popBackStack(R.id.courseDetail, false)
                })
            }
        }

        // Virtual races hide the bib inputs, and their navigation does not pass a bib.
        if (course.isVirtualRace) {
            containerView.tvInputBib.visibility = View.GONE
            containerView.bibGroup.visibility = View.GONE
        }
    }

    /**
     * Every field except the device details comes from RegisterViewModel. The birthday must
     * already have been set on an earlier screen, or the !! throws.
     */
    private fun getUserInput(): UserInput = UserInput.builder()
            .experienceLevel(registerViewModel.experienceLevel)
            .birthday(
                    DateTimeFormatHelper.longToISODateTimeString(registerViewModel.birthday!!.time)
            )
            .gender(registerViewModel.gender)
            .mobileNumberCallingCode(registerViewModel.mobileNumberCallingCode)
            .mobileNumber(registerViewModel.mobileNumber)
            .emergencyContactCallingCode(registerViewModel.emergencyContactCallingCode)
            .emergencyContact(registerViewModel.emergencyNumber)
            .mobileHW("${Build.BRAND} ${Build.MODEL}".toUpperCase())
            .mobileOS("Android ${Build.VERSION.RELEASE}")
            .build()

    fun updateUserProfile() {
        // Copies the current emergency fields first, because getUserInput reads them from the view
        // model.
        registerViewModel.emergencyContactCallingCode = containerView.etEmergencyNo.callingCode
        registerViewModel.emergencyNumber = containerView.etEmergencyNo.phoneNumber

        val liveData = Repository.updateUser(getUserInput())
        // observeOnce handles only the first result of this request.
        liveData.observeOnce(viewLifecycleOwner, androidx.lifecycle.Observer {
            LiveDataHandler.go(it, { _user ->
                Repository.loggedInUser = _user
                // The course is registered only after the profile update succeeds.
                registerCourse()
            }, { e ->
                failProcess(e)
            })
        })
    }


    fun registerCourse(){
        val course = viewModel.courseModelLiveData.value!!
        val courseId = course._id!!
        // Save's validation already rejected a null or blank group, so the slug is non-null here.
        val gender = getGenderAgeGroup()!!

        val liveData = Repository.registerCourse(
                courseId,
                gender,
                registerViewModel.nationality)

        liveData.observeOnce(viewLifecycleOwner, androidx.lifecycle.Observer {
            LiveDataHandler.go(it, { _courseRegisterOutPut ->

                OfflineDownloader.downloadFullCourse(viewLifecycleOwner, viewModel.courseModelLiveData.value!!._id!!, {
                    //success
                    containerView.progressView.hide(activity!!)

                    // Non-virtual races also pass the bib, joined from the five boxes.
                    val _course = viewModel.courseModelLiveData.value!!
                    findNavController().navigate(
                            if (_course.isVirtualRace)
                                RegisterBibFragmentDirections.actionRegisterBibToRegisterWellDone(_course._id!!)
                            else RegisterBibFragmentDirections.actionRegisterBibToRegisterWellDoneNonVR(_course._id!!, getBib()))
                }, {e ->
                    //error
                    containerView.progressView.hide(activity!!)
                    // Registration itself succeeded, so dismissing this dialog still sets
                    // isRegistered to true and navigates exactly as in the success path.
                    showMessage(getString(R.string.oops),
                            getString(R.string.register_success_but_download_offline_info_fail),
                            getString(R.string.ok), posAction = {
                        it.dismiss()

                        viewModel.isRegistered.postValue(true)
                        val _course = viewModel.courseModelLiveData.value!!
                        findNavController().navigate(
                                if (_course.isVirtualRace)
                                    RegisterBibFragmentDirections.actionRegisterBibToRegisterWellDone(_course._id!!)
                                else RegisterBibFragmentDirections.actionRegisterBibToRegisterWellDoneNonVR(_course._id!!, getBib()))
                    })
                })
            }, { e ->
                failProcess(e)
            })
        })
    }

    /**
     * Shared error end of both chain steps. It sets isRegistered to false, hides the progress
     * overlay, and shows the exception message.
     */
    fun failProcess(e: Exception) {
        viewModel.isRegistered.postValue(false)
        containerView.progressView.hide(activity!!)
        showMessage(getString(R.string.oops),
                e.message, getString(R.string.ok),
                posAction = {
                    it.dismiss()
                })
    }

    fun getGenderAgeGroup(): String? {
        // A negative index, such as the -1 from indexOfFirst, returns "" rather than null.
        if (containerView.expDropdown.selectedIndex < 0) return ""

        // Valid because the list and the dropdown entries were built from the same course list in
        // the same order.
        val item = genderAgeGroupModelList!![containerView.expDropdown.selectedIndex]
        return item.slug
    }

    /**
     * Empty boxes add nothing, so "1", "2", "", "", "" gives "12".
     */
    fun getBib(): String {
        return StringBuilder()
                .append(containerView.etBib1.text.toString())
                .append(containerView.etBib2.text.toString())
                .append(containerView.etBib3.text.toString())
                .append(containerView.etBib4.text.toString())
                .append(containerView.etBib5.text.toString())
                .toString()
    }

    /**
     * Fills the boxes from the trimmed bib one character each. Characters past the fifth are
     * dropped, and boxes past the bib's length keep their current text. For example, " 1234567 "
     * fills the boxes with 1, 2, 3, 4 and 5.
     */
    private fun setBib(bib: String?) {

        if (bib != null) {
            val _bib = bib.trim()
            if (_bib.length >= 1) containerView.etBib1.setText(_bib[0].toString())
            if (_bib.length >= 2) containerView.etBib2.setText(_bib[1].toString())
            if (_bib.length >= 3) containerView.etBib3.setText(_bib[2].toString())
            if (_bib.length >= 4) containerView.etBib4.setText(_bib[3].toString())
            if (_bib.length >= 5) containerView.etBib5.setText(_bib[4].toString())
        }
    }
}
