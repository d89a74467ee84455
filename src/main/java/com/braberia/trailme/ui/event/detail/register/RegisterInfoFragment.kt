package com.braberia.trailme.ui.event.detail.register

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.data.appsync.model.UserModel
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.helper.OfflineDownloader
import com.braberia.trailme.ui.customView.FullScreenLoadingView

class RegisterInfoFragment
{
    // isUpdate decides which course call follows a successful profile save.
    private inner class UpdateUserProfileObserver(private val isUpdate: Boolean) :
        Observer<LiveDataResult<UserModel>>
    {
        override fun onChanged(result: LiveDataResult<UserModel>?)
        {
            // The returned user is stored as the logged-in user before the course call starts; a
            // failed profile save reaches failProcess, and neither course call runs.
            LiveDataHandler.go(result!!, { user ->
                Repository.setLoggedInUser(user)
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
                        // registration or download goes to failProcess instead.
                        containerView.findViewById<FullScreenLoadingView>(R.id.progressView).hide(activity!!)
                        // Virtual races pass only the course id, while other races also pass the
                        // assigned bib number as text.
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
                    { exception ->
                        failProcess(exception)
                    })
            }, { exception ->
                failProcess(exception)
            })
        }
    }

    private inner class UpdateRegisterCourseObserver : Observer<LiveDataResult<Boolean>>
    {
        override fun onChanged(result: LiveDataResult<Boolean>?)
        {
            LiveDataHandler.go(result!!, {
                containerView.findViewById<FullScreenLoadingView>(R.id.progressView).hide(activity!!)
                // An update marks the view model as edited and pops back, rather than opening the
                // confirmation screen.
                viewModel.setEdited(true)
                findNavController().popBackStack()
            }, { exception ->
                failProcess(exception)
            })
        }
    }
}
