/*
 * Shows one racer's leaderboard entry for the registration and course ids passed as navigation
 * arguments. The fragment asks a view model to fetch, then reacts to its LiveData. Course data
 * sets the action bar title and subtitle. Only once a course has arrived does the fragment start
 * observing leaderboard data, which fills the list, the racer header, an offline-upload marker and
 * a certificate button. Pull-to-refresh repeats the fetch, and the spinner is cleared either by an
 * error or by the pending-upload check.
 */
package com.braberia.trailme.ui.live.onLive.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.LeaderboardModel
import com.braberia.trailme.helper.ImageHelper
import com.braberia.trailme.helper.ImageLoader
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.localeToEmoji
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.showErrorMessage
import com.braberia.trailme.ui.customView.checkpointListView.LeaderboardListAdapter
import com.braberia.trailme.viewModel.LeaderboardViewModel
import kotlinx.android.synthetic.main.fragment_leaderboard.view.*
import java.util.Locale

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class LeaderboardFragment : Fragment() {
    private lateinit var containerView: View
    val args: LeaderboardFragmentArgs by navArgs()
    private lateinit var viewModel: LeaderboardViewModel
    override fun onCreateView(inflater: LayoutInflater , container: ViewGroup? ,
                              savedInstanceState: Bundle? ): View? {
        // Scoped to this fragment, so the view model and its LiveData outlive view re-creation
        // within the fragment.
        viewModel = ViewModelProviders.of(this).get(LeaderboardViewModel::class.java)
        // Observers are registered before containerView is assigned. LiveData only delivers once
        // the view lifecycle is started, and by then the layout below has been inflated.
        initObserver()

        containerView = inflater.inflate(R.layout.fragment_leaderboard , container , false)
        // Every swipe re-runs the same fetch; the spinner is turned off later by the observers,
        // not here.
        containerView.loadingIndicator.setOnRefreshListener {
            containerView.loadingIndicator.isRefreshing = true
            viewModel.fetchLeaderboard(this , args.registerId!! , args.courseId!!)
        }
        // The title starts empty and is filled by the course observer; the back action pops this
        // fragment off the navigation stack.
        containerView.mActionBar.setWhiteTheme("" , {
            findNavController().popBackStack()
        } , SharedPreferencesHelper.userIcon , null , true)
        // The first fetch happens only when both ids are present; otherwise nothing loads until
        // the user swipes to refresh.
        if (args.courseId != null && args.registerId != null) {
            containerView.loadingIndicator.isRefreshing = true
            viewModel.fetchLeaderboard(this , args.registerId!! , args.courseId!!)
        }
        containerView.leaderboardList.setHasFixedSize(false)
        containerView.leaderboardList.layoutManager = LinearLayoutManager(context!! , LinearLayoutManager.VERTICAL , false)
        return containerView
    }

    private fun initObserver() {
        viewModel.errorLiveData.observe(viewLifecycleOwner ,
            Observer<Exception> { exception ->
                containerView.loadingIndicator.isRefreshing = false
                exception.message.showErrorMessage() })

        viewModel.courseLiveData.observe(viewLifecycleOwner , Observer<CourseModel> {
            course ->
            containerView.mActionBar.setTitle(course.event?.name?.toUpperCase() ?: "")
            containerView.mActionBar.setSubTitle(course.name?.toUpperCase() ?: "")
            // Nested inside the course observer so that the certificate check below can read the
            // current course's showCertButton.
            viewModel.leaderboardLiveData.observe(viewLifecycleOwner , Observer<LeaderboardModel> {
                leaderboard ->

                // Set up the leaderboard listing
                containerView.leaderboardList.adapter = LeaderboardListAdapter(context!! , leaderboard , viewModel)
                leaderboard.user?.let { user ->
                    when {
                        // A user without a picture gets a placeholder chosen by ImageHelper from
                        // their id, drawn at the same radius and width as a real picture.
                        user.profilePicture.isNullOrEmpty() -> {
                            val placeHolderIcon = ImageHelper.getPlaceholderImageId(user._id)
                            val radius = resources.getDimension(R.dimen.racer_icon_radius).toInt()
                            val width = resources.getDimension(R.dimen.racer_icon_width).toInt()
                            ImageLoader.loadImageToRound(placeHolderIcon ,
                                radius , containerView.ivUserIcon , width)
                        }
                        else -> {
                            val radius = resources.getDimension(R.dimen.racer_icon_radius).toInt()
                            val width = resources.getDimension(R.dimen.racer_icon_width).toInt()
                            ImageLoader.loadImageToRound(user.profilePicture!! ,
                                radius , containerView.ivUserIcon , width)
                        }
                    }

                    // Only the exact string "male" gives M; any other value, including null, shows
                    // F. For example, nickname "Kit" and gender "male" display as "Kit (M)".
                    containerView.tvNicknameGender.text = "${user.nickname} (${if (user.gender == "male") "M" else "F"})"
                    // trim drops the separating space when one part is empty. For example,
                    // lastName "" and firstName "Ann" give "Ann".
                    containerView.tvFullName.text = "${user.lastName} ${user.firstName}".trim()

                    containerView.tvBibNumber.text = leaderboard.bibNumber
                    // With teamName "Wolves" and teamSequence "2", the text becomes "@Wolves#2".
                    // With only a sequence it becomes "#2".
                    if (!leaderboard.teamName.isNullOrBlank()) {
                        containerView.tvTeamName.text = "@" + leaderboard.teamName
                    } else {
                        containerView.tvTeamName.text = ""
                    }
                    if (!leaderboard.teamSequence.isNullOrBlank()) {
                        containerView.tvTeamName.text = containerView.tvTeamName.text.toString() + "#${leaderboard.teamSequence}"
                    }
                    if (leaderboard.nationality == null) {
                        containerView.nationality.visibility = GONE
                    } else {
                        containerView.nationality.visibility = VISIBLE
                        // The nationality is used as the country of a Locale with no language, and
                        // localeToEmoji turns it into the displayed text.
                        containerView.nationality.text = Locale("" , leaderboard.nationality).localeToEmoji()

                    }
                }
                // Checks this registration for uploads that have not been sent yet. The spinner
                // stops only after this one-shot query answers, not when the leaderboard arrives.
                Repository.getPendingUploadRegisterAsync(args.registerId!!).observeOnce(
                    viewLifecycleOwner , Observer {
                        if (it.isNotEmpty()) {
                            containerView.ivHasOfflineUpload.visibility = VISIBLE
                        } else {
                            containerView.ivHasOfflineUpload.visibility = GONE
                        }
                        containerView.loadingIndicator.isRefreshing = false
                    })
                // Resets the new adapter's list to its first row after each refresh.
                containerView.leaderboardList.scrollToPosition(0)

                // The certificate button is only shown to the logged-in racer when the course allows it
                val courseCert = leaderboard.courseCert
                // All five conditions must pass for the button to show. Returning from the lambda
                // leaves the group hidden and sets no click listener.
                if (courseCert == null || !courseCert.allowDisplayCert || !course.showCertButton ||
                    courseCert.certUrl.isNullOrBlank() || leaderboard.user?._id != Repository.loggedInUser!!._id!!) {
                    containerView.buttonGroupContainer.visibility = GONE
                    return@Observer
                }
                containerView.buttonGroupContainer.visibility = VISIBLE
                containerView.btnMyCert.setOnClickListener {
                    // The certificate URL is handed to the preview screen as its navigation
                    // argument.
                    val direction = LeaderboardFragmentDirections.actionLeaderboardToPreviewCert(courseCert.certUrl)
                    findNavController().navigate(direction)
                }
            })
        })
    }
}

enum class RankOrderSelect {
    BY_TOTAL, BY_SECONDS
}

interface LeaderboardListEventCallback {
    fun uploadRunningData(checkInId: String)
}
