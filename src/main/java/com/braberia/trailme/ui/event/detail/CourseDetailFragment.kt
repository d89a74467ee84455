/*
 * Shows one course's details from an activity-scoped view model. Observers on its loading, course
 * and registration LiveData drive the screen. Each non-null course value fills the info panels,
 * wires the action buttons and draws the route on the embedded map. Which action buttons are
 * visible is worked out again by determineRenderPage from the course's time windows and the user's
 * registration, both when data changes and on each RoutineTimer tick while resumed. onResume
 * clears the cached course, shows a full-screen loader and refetches by the "courseId" argument,
 * and onPause unregisters the timer task.
 */
package com.braberia.trailme.ui.event.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import com.braberia.trailme.helper.ImageLoader
import com.braberia.trailme.helper.RacingSummaryCalculator
import com.braberia.trailme.helper.RoutineTask
import com.braberia.trailme.helper.RoutineTimer
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.TimeSplit
import com.braberia.trailme.helper.localeFormat
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.setupListStatusBanner
import com.braberia.trailme.helper.showMessage
import com.braberia.trailme.ui.HomeActivity
import com.braberia.trailme.ui.common.MapViewFragment
import com.braberia.trailme.ui.customView.CustomImageDropdown
import com.braberia.trailme.ui.customView.FullScreenLoadingBackground
import com.braberia.trailme.ui.live.onLive.OnLiveActivity
import com.braberia.trailme.ui.myRace.detail.UpcomingMyRaceFragment
import com.braberia.trailme.viewModel.CourseDetailViewModel
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Date
import kotlinx.android.synthetic.main.fragment_course_detail.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import type.CourseStatus
import type.CourseType

/**
 * Implements RoutineTask so RoutineTimer can call execute periodically. The task is registered in
 * initView and onResume and removed in onPause.
 */
class CourseDetailFragment : Fragment(), RoutineTask {
    private lateinit var viewModel: CourseDetailViewModel
    private lateinit var containerView: View
    private lateinit var mapViewFragment: MapViewFragment

    /**
     * Keeps repeated taps on the enter-to-live button from opening several screens. It is set on
     * the first tap and cleared in onResume when the user comes back.
     */
    private var hasClickedToOtherPage = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        containerView = inflater.inflate(R.layout.fragment_course_detail, container, false)
        // The map is a child fragment declared in the inflated layout. The cast throws if that id
        // resolves to nothing or to another fragment type.
        mapViewFragment = childFragmentManager.findFragmentById(R.id.mapViewFragment) as MapViewFragment
        // Scoped to the activity, so the course LiveData outlives this fragment's view and is
        // reachable by other fragments of the same activity.
        viewModel = ViewModelProviders.of(activity!!).get(CourseDetailViewModel::class.java)

        initActionBar()
        // Only the observers and the refresh listener are attached here; the first fetch is
        // started from onResume.
        initObserver()

        return containerView
    }

    private fun initActionBar() {
        containerView.mActionBar.setWhiteTheme(
            context!!.getString(R.string.course_detail),
            { findNavController().popBackStack() },
            SharedPreferencesHelper.userIcon,
            null,
            true
        )
    }

    private fun initObserver() {
        // The swipe indicator mirrors the loading flag. The full-screen loader is only hidden
        // here; onResume shows it again.
        viewModel.isLoadingLiveData.observe(viewLifecycleOwner, Observer { isLoading ->
            containerView.swipeRefresh.isRefreshing = isLoading
            if (!isLoading) {
                containerView.loadingIndicator.hide(activity!!)
            }
        })

        // onResume resets the value to null before refetching, so the null check ignores that
        // reset and only a loaded course rebuilds the view.
        viewModel.courseModelLiveData.observe(viewLifecycleOwner, Observer { model ->
            model?.let {
                initView()
                addDataSourceIntoMap(it)
            }
        })

        // A change in registration state only re-evaluates button visibility, not the whole view.
        viewModel.isRegistered.observe(viewLifecycleOwner, Observer {
            determineRenderPage()
        })

        containerView.swipeRefresh.setOnRefreshListener {
            fetchCourse()
        }
    }

    private fun fetchCourse() {
        // The "courseId" argument is required: if it is missing, the !! throws before any request
        // is made. A failed fetch is shown as a dialog with the error's message.
        viewModel.fetchCourse(viewLifecycleOwner, arguments?.getString("courseId")!!) { err ->
            showMessage(getString(R.string.network_error), err.message, getString(R.string.ok), DismissAlertDialog)
        }
    }


    private fun initView() {
        // Only reached from the course observer after its null check, so the value is non-null
        // here. Click listeners set below replace the ones from an earlier emission rather than
        // adding to them.
        val courseModel = viewModel.courseModelLiveData.value!!

        // setup status
        setupListStatusBanner(context!!, containerView.ivStatus, containerView.tvStatus, courseModel.status)

        if (courseModel.isVirtualRace) {
            containerView.ivVirtualRace.visibility = View.VISIBLE
        } else {
            containerView.ivVirtualRace.visibility = View.GONE
        }

        if (courseModel.type == CourseType.TrailMe) {
            containerView.ivTrailMeCourse.visibility = View.VISIBLE
        } else {
            containerView.ivTrailMeCourse.visibility = View.GONE
        }

        // A course without its own map style shows a notice, and its button opens a fixed external
        // page through ACTION_VIEW.
        if (courseModel.mapboxUrl.isNullOrBlank()) {
            containerView.noMapBoxUrlView.visibility = View.VISIBLE
            containerView.btnVisitWebsite.setOnClickListener {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse("https://www.race-info.example/")
                startActivity(i)
            }
        } else {
            containerView.noMapBoxUrlView.visibility = View.GONE
        }

        // event banner
        if (courseModel.coursePicture.isNullOrEmpty()) {
            // Falls back to a bundled drawable when the course has no picture. Both branches use
            // the same corner radius and target size.
            ImageLoader.loadImageToRound(
                R.drawable.img_event_default,
                context!!.resources.getDimension(R.dimen.course_icon_radius).toInt(),
                containerView.ivCourseImg,
                context!!.resources.getDimension(R.dimen.map_racer_width).toInt()
            )
        } else {
            ImageLoader.loadImageToRound(
                courseModel.coursePicture,
                context!!.resources.getDimension(R.dimen.course_icon_radius).toInt(),
                containerView.ivCourseImg,
                context!!.resources.getDimension(R.dimen.map_racer_width).toInt()
            )
        }

        // title
        containerView.tvDistanceInfo.text = courseModel.name

        containerView.timeLocationView.updateInfo(
            courseModel.courseStartTime,
            courseModel.endTime,
            courseModel.location,
            courseModel.description
        )

        // racing summary
        containerView.cdiiDistance.setCenterMsg("${courseModel.distance ?: 0}")

        // Needs both start and cut-off times; without them the summary shows zero hours.
        val timer = if (null != courseModel.courseStartTime && null != courseModel.courseCutoffTime) {
            RacingSummaryCalculator.cutOffRemainingTime(courseModel.courseStartTime!!, courseModel.courseCutoffTime!!)
        } else TimeSplit(0, 0, 0, 0)
        // Turns the split into fractional hours. For example, 1 day, 2 h, 30 min and 36 s gives 24
        // + 2 + 0.5 + 0.01 = 26.51.
        val cutOffRemainingHour =
            timer.days * 24 + timer.hours + 1.0 * timer.minutes.toDouble() / 60 + 1.0 * timer.seconds.toDouble() / 60 / 60
        val df = DecimalFormat("0.00")
        // HALF_UP makes 2.125 show as "2.13"; DecimalFormat's default HALF_EVEN would show "2.12".
        df.roundingMode = RoundingMode.HALF_UP
        containerView.cdiiCutOffTime.setCenterMsg(df.format(cutOffRemainingHour))

        // Needs start, cut-off and distance; if any of them is missing, the speed shown is 0.0.
        val avgSpeed =
            if (null != courseModel.courseStartTime &&
                null != courseModel.courseCutoffTime &&
                null != courseModel.distance
            ) RacingSummaryCalculator.avgSpeed(
                courseModel.courseStartTime!!,
                courseModel.courseCutoffTime!!,
                courseModel.distance!!
            ) else 0.0
        containerView.cdiiAvgPace.setCenterMsg(localeFormat("%.2f", avgSpeed))
        containerView.cdiiParticipants.setCenterMsg("${courseModel.totalRegisterCount ?: 0}")

        // Throws if the course has no event or the event has no name. toUpperCase() with no locale
        // argument uses the device's default locale.
        containerView.mActionBar.setTitle(courseModel.event!!.name!!.toUpperCase())
        containerView.mActionBar.setSubTitle(context!!.getString(R.string.course_detail))

        // The register panel's confirm action navigates to the register-info destination and then
        // hides the panel.
        containerView.registerView.setup(courseModel) {
            val directions =
                CourseDetailFragmentDirections
                    .actionCourseDetailToRegisterInfo()
            findNavController().navigate(directions)
            containerView.registerView.hide()
        }

        // Courses that do not allow registration show the payment-required panel instead of the
        // register panel.
        containerView.btnRegister.setOnClickListener {
            if (courseModel.isAllowToRegister) {
                containerView.registerView.show()
            } else {
                containerView.requireToPaid.show()
            }
        }

        // checkBib may first ask for a missing bib or emergency contact; navigation happens only
        // in its callback.
        containerView.btnEnterToLive.setOnClickListener { checkBib(courseModel) {
            if (!hasClickedToOtherPage) {
                hasClickedToOtherPage = true
                val runningCourse = SharedPreferencesHelper.getString(SharedPreferencesHelper.Fields.CURRENT_RUNNING_COURSE.name)
                // The well-done screen is a candidate when no course is stored as running, or a
                // different one is. If the stored id equals this course's id, the user goes
                // straight to OnLiveActivity.
                var isNeedToWellDone = runningCourse.isNullOrEmpty() || runningCourse != courseModel._id!!
                // only racers in pre-start, start or racing state go to the well-done page
                if (isNeedToWellDone &&
                    courseModel.latestRegister?.racerStatus != RacerStatusEnum.PRESTART &&
                    courseModel.latestRegister?.racerStatus != RacerStatusEnum.START &&
                    courseModel.latestRegister?.racerStatus != RacerStatusEnum.RACING
                ) {
                    // A racer whose latest status is none of the three, including one with no
                    // latest register, goes to the live activity even when no course is running.
                    isNeedToWellDone = false
                }
                if (isNeedToWellDone) {
                    // latestRegister cannot be null here, because reaching this branch needs its
                    // status to match one of the three values.
                    val directions =
                        CourseDetailFragmentDirections.actionCourseDetailToRegisterWellDoneNonVR(
                            courseModel._id!!,
                            courseModel.latestRegister!!.bibNumber.orEmpty()
                        )
                    findNavController().navigate(directions)
                } else {
                    val intent = Intent(activity!!, OnLiveActivity::class.java)
                    intent.putExtra("courseId", courseModel._id!!)
                    startActivity(intent)
                }
                Log.v("Jordan", "enter to live")
            }
        } }

        // Pre-start always opens the non-virtual well-done screen. It passes the last
        // self-register bib as text, or an empty string when there is none.
        containerView.btnEnterToPreStart.setOnClickListener { checkBib(courseModel) {
            val directions =
                CourseDetailFragmentDirections.actionCourseDetailToRegisterWellDoneNonVR(
                    courseModel._id!!,
                    if (courseModel.lastSelfRegisterRecord?.bibNumber != null) {
                        courseModel.lastSelfRegisterRecord?.bibNumber.toString()
                    } else {
                        ""
                    }
                )
            findNavController().navigate(directions)
        } }

        containerView.btnRunnerResults.setOnClickListener {
            val directions = CourseDetailFragmentDirections.actionCourseDetailToPastOtherRaceList(courseModel._id!!)
            findNavController().navigate(directions)
        }

        containerView.btnGotToWellDone.setOnClickListener { checkBib(courseModel) {
            val runningCourse = SharedPreferencesHelper.getString(SharedPreferencesHelper.Fields.CURRENT_RUNNING_COURSE.name)
            // Uses the same running-course test as the live button. A non-matching or empty stored
            // id leads to the well-done screen; the matching course refetches and opens the live
            // screen.
            if (runningCourse.isNullOrEmpty() || runningCourse != courseModel._id!!) {
                val directions = CourseDetailFragmentDirections.actionCourseDetailToRegisterWellDone(courseModel._id!!)
                findNavController().navigate(directions)
            } else {
                goToOnLiveActivity(runningCourse)
            }
        } }

        if (courseModel.showCertButton) {
            containerView.btnMyCert.visibility = View.VISIBLE
        } else {
            containerView.btnMyCert.visibility = View.GONE
        }

        // Reads the certificate from the view model when tapped. A missing cert, display turned
        // off or a blank URL all show the no-certificate dialog.
        containerView.btnMyCert.setOnClickListener {
            val certModel = viewModel.courseCert.value
            // allowDisplayCert is compared to false, so a null flag still lets the certificate
            // show.
            if (certModel == null || certModel.allowDisplayCert == false || certModel.certUrl.isNullOrBlank()) {
                containerView.noCertDialog.show()
            } else {
                val directions = CourseDetailFragmentDirections.actionCourseDetailToPreviewCert(certModel.certUrl)
                findNavController().navigate(directions)
            }
        }

        containerView.btnMapAndRanking.setOnClickListener {
            // Opens the live map as a viewer: isStart is false.
            gotToLive(courseModel, false)
        }

        // Called here as well as from the isRegistered observer, so buttons are correct even if
        // registration state emitted before the course loaded.
        determineRenderPage()

        // From now until onPause, execute re-runs determineRenderPage on each timer tick, so
        // buttons change as time windows open and close.
        RoutineTimer.insertTask(this)
    }

    private fun addDataSourceIntoMap(courseModel: CourseModel) {
        // Zoom defaults to 16 when the course gives no level.
        val zoomLevel: Double = courseModel.mapZoomLevel?.toDouble() ?: 16.toDouble()
        // Courses without a style URL get a fixed style and a fixed centre. Courses with one use
        // their own centre, which may be null.
        val customStyleUri: String
        val lat: Double?
        val lng: Double?
        if (courseModel.mapboxUrl.isNullOrBlank()) {
            // default value
            customStyleUri = "mapbox://styles/example-user/example-style-id"
            lat = 22.361177
            lng = 114.184329
        } else {
            customStyleUri = courseModel.mapboxUrl!!
            lat = courseModel.mapCenterLatitude
            lng = courseModel.mapCenterLongitude
        }

        // All map setup waits until the style has loaded, and the full-screen loader is hidden
        // only after that.
        mapViewFragment.getMapAsync(customStyleUri) {
            mapViewFragment.disableOutterScrolling(containerView.scrollView)
            // A failure while drawing the path is only printed, so the info layer, zoom and camera
            // are still set.
            try {
                mapViewFragment.createPath(courseModel.sequences)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mapViewFragment.setUpInfoWindowLayer()
            mapViewFragment.setZoomLevel(zoomLevel)

            // The camera moves only when both coordinates are known.
            if (lat != null && lng != null) {
                mapViewFragment.moveCamera(lat, lng)
            }
            containerView.loadingIndicator.hide(activity!!)
        }
    }

    /**
     * Runs the callback at once unless the user is registered for this course and either has no
     * bib on the valid self-register record or has an empty emergency contact. In that case the
     * bib panel is prefilled and shown, and the callback runs later through the save handler.
     */
    private fun checkBib(courseModel: CourseModel, callback: () -> Unit) {
        if (courseModel.isRegisteredThisCourse()) {
            val record = courseModel.validSelfRegisterRecord
            // The first check covers both a missing record and an empty bib. The second is true
            // only when the user and contact exist and the contact is empty; a null contact does
            // not trigger it.
            if ((record?.bibNumber).isNullOrEmpty() || Repository.loggedInUser?.emergencyContact?.isEmpty() == true) {
                containerView.bibInputView.setBib(
                    record?.bibNumber,
                    false
                )

                ArrayList<String>().apply {
                    // Throws if the course has no formatted gender-age groups; groups with a null
                    // name become empty entries.
                    addAll(courseModel.formattedGenderAgeGroup!!.map {
                        it.name ?: ""
                    })
                }.let {
                    containerView.bibInputView.findViewById<CustomImageDropdown>(R.id.expDropdown).setup(
                        it,
                        activity!!.getString(R.string.gender_age_group)
                    )
                }

                // Preselects the group that matches the record's slug.
                containerView.bibInputView.findViewById<CustomImageDropdown>(R.id.expDropdown).setSelectedValue(
                    courseModel.getGenderAgeGroupNameBySlug(record?.genderAgeGroup)
                )

                containerView.bibInputView.setEmergencyNo(
                    Repository.loggedInUser!!.emergencyContactCallingCode,
                    Repository.loggedInUser!!.emergencyContact
                )

                containerView.bibInputView.show()

                // The callback is handed to the shared save handler, so navigation waits until the
                // bib form has been saved.
                UpcomingMyRaceFragment.setBibOnClickSave(containerView.bibInputView, activity!!, viewLifecycleOwner, courseModel) {
                    callback()
                }
            } else {
                callback()
            }
        } else {
            callback()
        }
    }

    /**
     * Called by RoutineTimer, which lets button visibility follow the clock without a new fetch.
     */
    override fun execute() {
        GlobalScope.launch(Dispatchers.Main) {
            determineRenderPage()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the enter-to-live button after returning from the screen it opened.
        hasClickedToOtherPage = false
        containerView.loadingIndicator.show(activity!!, FullScreenLoadingBackground.Gradient)
        // Clearing the value makes the next non-null emission come from this fetch; the observer
        // skips the null itself.
        viewModel.courseModelLiveData.value = null

        fetchCourse()
        if (viewModel.courseModelLiveData.value != null) {
            RoutineTimer.insertTask(this)
        }

        // Only has an effect when hosted by HomeActivity; the safe cast makes other hosts do
        // nothing.
        GlobalScope.launch(Dispatchers.Main) {
            (activity as? HomeActivity)?.isHideButtonBar(false)
        }

        try {
            fetchCourse()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the periodic button checks while the fragment is not in the foreground.
        RoutineTimer.removeTask(this)
    }

    /**
     * Hides every action button, then shows some of them based on the flags, but only for TrailMe
     * courses; for other course types all of them stay hidden. The first matching flag wins, in
     * the order: ended, cut-off passed, live, pre-start, registration open.
     */
    private fun showButton(
        isRegister: Boolean = false,
        isRegistering: Boolean = false,
        isPreStart: Boolean = false,
        isLive: Boolean = false,
        isCourseEnd: Boolean = false,
        isRegistered: Boolean = false,
        isCourseCutOffEnd: Boolean = false
    ) {
        containerView.btnRegister.visibility = View.GONE
        containerView.btnEnterToPreStart.visibility = View.GONE
        containerView.btnGotToWellDone.visibility = View.GONE
        containerView.btnEnterToLive.visibility = View.GONE
        containerView.btnRunnerResults.visibility = View.GONE
        containerView.enterRaceContainer.visibility = View.VISIBLE
        containerView.btnMapAndRanking.visibility = View.GONE
        if (viewModel.courseModelLiveData.value?.type == CourseType.TrailMe) {
            if (!viewModel.courseModelLiveData.value?.isVirtualRace!!) {
                // TrailMe Race
                if (isCourseEnd) {
                    containerView.btnRunnerResults.visibility = View.VISIBLE
                } else if (isCourseCutOffEnd) {
                    // After cut-off but before the end, only map and ranking is offered.
                    containerView.btnMapAndRanking.visibility = View.VISIBLE
                } else if (isLive) {
                    // While live, everyone gets map and ranking, and registered users also get the
                    // live entry. For example, live and registered shows both buttons.
                    containerView.btnMapAndRanking.visibility = View.VISIBLE
                    if (isRegistered) {
                        containerView.btnEnterToLive.visibility = View.VISIBLE
                    }
                } else if (isPreStart) {
                    if (isRegistered) {
                        containerView.btnEnterToPreStart.visibility = View.VISIBLE
                    }
                    containerView.btnMapAndRanking.visibility = View.VISIBLE
                } else if (isRegister) {
                    if (isRegistered) {
                        containerView.btnEnterToPreStart.visibility = View.VISIBLE
                    } else {
                        containerView.btnRegister.visibility = View.VISIBLE
                    }

                    containerView.btnMapAndRanking.visibility = View.VISIBLE
                } else {
                    // Outside every window, for example before registration opens, registered
                    // users still get the pre-start entry.
                    containerView.btnMapAndRanking.visibility = View.VISIBLE
                    if (isRegistered) {
                        containerView.btnEnterToPreStart.visibility = View.VISIBLE
                    }
                }
            } else {
                // Virtual Race
                if (isCourseEnd) {
                    containerView.btnRunnerResults.visibility = View.VISIBLE
                } else if (isLive) {
                    if (isRegistered) {
                        containerView.btnGotToWellDone.visibility = View.VISIBLE
                    } else if (isRegister) {
                        containerView.btnRegister.visibility = View.VISIBLE
                    }
                    containerView.btnMapAndRanking.visibility = View.VISIBLE
                } else {
                    containerView.btnMapAndRanking.visibility = View.VISIBLE
                    if (isRegistered) {
                        containerView.btnGotToWellDone.visibility = View.VISIBLE
                    } else if (isRegister) {
                        containerView.btnRegister.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    //<editor-fold desc="Detect Flow">
    private fun canRegister(): Boolean {
        // Any exception, such as a missing course or registration time, yields false. A finished
        // course is never open for registration.
        return try {
            val courseModel = viewModel.courseModelLiveData.value!!
            when (courseModel.status) {
                CourseStatus.Finished -> false
                else -> RacingSummaryCalculator.isInRegister(
                    courseModel.registrationStartTime!!,
                    courseModel.registrationEndTime!!
                ) &&
                        if (viewModel.isRegistered.value == true) {
                            // only virtual race can be registered again.
                            if (courseModel.isVirtualRace) {
                                // Registered users can register again only for a virtual race. For
                                // example, if the last registration still works and now is before
                                // this cut-off, the result is false; after the cut-off it is true.
                                // A null cut-off makes Date.before/after throw, and the catch
                                // returns false.
                                val regCutOffTime = courseModel.registerCutoffTime
                                if (courseModel.lastSelfRegisterRecord?.isRegistrationStillWork() == true &&
                                    Date().before(regCutOffTime)
                                ) {
                                    false
                                } else {
                                    Date().after(regCutOffTime)
                                }
                            } else {
                                false
                            }
                        } else {
                            true
                        }
            }
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Virtual races use the register start/cut-off window, other races the course start/cut-off
     * window. A missing time throws and gives false.
     */
    private fun isLive(): Boolean {
        return try {
            viewModel.courseModelLiveData.value?.let { courseModel ->
                if (courseModel.isVirtualRace) {
                    RacingSummaryCalculator.isLive(
                        courseModel.registerStartTime!!,
                        courseModel.registerCutoffTime!!
                    )
                } else {
                    RacingSummaryCalculator.isLive(
                        courseModel.courseStartTime!!,
                        courseModel.courseCutoffTime!!
                    )
                }
            } ?: false
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * The pre-start window runs from preStartTime to registerStartTime for virtual races, or to
     * courseStartTime otherwise.
     */
    private fun isPreStart(): Boolean {
        return try {
            viewModel.courseModelLiveData.value?.let { courseModel ->
                if (courseModel.isVirtualRace) {
                    RacingSummaryCalculator
                        .isInPreStart(
                            courseModel.preStartTime!!,
                            courseModel.registerStartTime!!
                        )
                } else {
                    RacingSummaryCalculator.isInPreStart(
                        courseModel.preStartTime!!,
                        courseModel.courseStartTime!!
                    )
                }
            } ?: false
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Runs on the IO dispatcher and reads the current LiveData value. True only for a virtual race
     * whose last self registration still works: always when it has no start time, otherwise only
     * once its cut-off has passed with no check-in.
     */
    private suspend fun isRegistering(): Boolean {
        return withContext(Dispatchers.IO) {
            val courseModel = viewModel.courseModelLiveData.value
            if (courseModel != null && courseModel.isVirtualRace && courseModel.lastSelfRegisterRecord != null &&
                courseModel.lastSelfRegisterRecord?.isRegistrationStillWork() == true
            ) {
                if (courseModel.lastSelfRegisterRecord?.startTime != null) {
                    courseModel.lastSelfRegisterRecord?.cutOffTime?.before(Date()) == true &&
                            courseModel.lastSelfRegisterRecord?.hasAnyCheckIn() == false
                } else {
                    true
                }
            } else {
                false
            }
        }
    }

    /**
     * All flags are computed in one main-thread coroutine; isRegistering suspends on IO and
     * resumes here. With no course loaded, every flag is false and showButton leaves all action
     * buttons hidden.
     */
    private fun determineRenderPage() {
        GlobalScope.launch(Dispatchers.Main) {
            val courseModel = viewModel.courseModelLiveData.value

            val isRegistering = isRegistering()
            val canRegister = canRegister()
            val isPreStart = isPreStart()
            val isLive = isLive()
            val isCourseEnd = courseModel?.endTime?.let { RacingSummaryCalculator.isCourseEnd(it) } ?: false
            val isRegistered = courseModel?.isRegisteredThisCourse() ?: false
            // The same end-time check is applied to the cut-off time, so this is true once the
            // cut-off has passed.
            val isCourseCutOffEnd = courseModel?.courseCutoffTime?.let { RacingSummaryCalculator.isCourseEnd(it) } ?: false

            showButton(canRegister, isRegistering, isPreStart, isLive, isCourseEnd, isRegistered, isCourseCutOffEnd)
        }
    }

    /**
     * Does nothing once the course has ended, and throws if endTime is null. The intent marks the
     * visit as not started from a scan.
     */
    private fun gotToLive(courseModel: CourseModel, isStart: Boolean) {
        if (!RacingSummaryCalculator.isCourseEnd(courseModel.endTime!!)) {
            val liveIntent = Intent(activity!!, OnLiveActivity::class.java)
            liveIntent.putExtra("courseId", courseModel._id)
            liveIntent.putExtra("isStart", isStart)
            liveIntent.putExtra("isNotScan", true)
            startActivity(liveIntent)
        }
    }

    /**
     * Waits for one emission of the course fetch; GoToOnLiveObserver then opens the live screen
     * inside the register window.
     */
    private fun goToOnLiveActivity(courseId: String) {
        // The caller passes the stored running-course id only after matching it to this course's
        // id.
        observeOnce(Repository.getCourseForDetailPage(courseId), this, GoToOnLiveObserver<CourseModel>(this, courseId))
    }

    //</editor-fold>
}
