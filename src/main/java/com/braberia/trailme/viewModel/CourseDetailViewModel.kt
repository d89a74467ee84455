/*
 * Loads a course, its sequences and its certificate together, then publishes them on LiveData
 * fields for the detail screen. fetchCourse registers three repository LiveData sources with a
 * LiveDataHandler under string keys and reads each result back by the same key once the handler's
 * zip() reports true. The remaining methods read the course currently held in courseModelLiveData
 * to place the present time within the race's phases, and they return false until a course has
 * been set. Because postValue delivers on the main thread later, a fresh fetch is not visible to
 * these checks immediately.
 */
package com.braberia.trailme.viewModel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.braberia.trailme.TrailMeApplication
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.CourseCertModel
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.SequenceModel
import com.braberia.trailme.helper.observeOnce
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.RacingSummaryCalculator
import java.util.ArrayList
import java.util.Date
import kotlin.Pair

class CourseDetailViewModel : ViewModel() {

    val courseModelLiveData: MutableLiveData<CourseModel> = MutableLiveData()

    val isLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    val isRegistered: MutableLiveData<Boolean> = MutableLiveData()

    val courseCert: MutableLiveData<CourseCertModel> = MutableLiveData()

    var isEdited: Boolean = false

    fun fetchCourse(lifecycleOwner: LifecycleOwner, courseId: String, error: (Exception) -> Unit) {
        isLoadingLiveData.postValue(true)

        val liveDataHandler = LiveDataHandler(
                lifecycleOwner,
                "GET_COURSE" to Repository.getCourseForDetailPage(courseId),
                "LIST_SEQ" to Repository.listSequence(courseId),
                "GET_CERT" to Repository.getCourseCert(courseId)
        )

        // Work happens only when zip() emits true, and the keys read below must match the ones
        // given to the handler exactly.
        liveDataHandler.zip().observeOnce(lifecycleOwner, Observer {
            if (it){
                val courseLiveDataResult = liveDataHandler.getLiveDataResult("GET_COURSE")
                val certLiveDataResult = liveDataHandler.getLiveDataResult("GET_CERT")
                val seqLiveDataResult = liveDataHandler.getLiveDataResult("LIST_SEQ")

                // A course or sequence failure reports the error, clears the loading flag and
                // stops, so the course, certificate and registration fields keep whatever they
                // held before.
                if (courseLiveDataResult.error != null) {
                    error(courseLiveDataResult.error!!)
                    isLoadingLiveData.postValue(false)
                    return@Observer
                }
                if (seqLiveDataResult.error != null) {
                    error(seqLiveDataResult.error!!)
                    isLoadingLiveData.postValue(false)
                    return@Observer
                }
                // A missing certificate is only reported when the device is online
                if (certLiveDataResult.error != null && TrailMeApplication.isConnectInternet()) {
                    error(certLiveDataResult.error!!)
                }
                val theCourse = courseLiveDataResult.success!! as CourseModel
                // The sequence list is attached to the course before it is posted, so observers of
                // courseModelLiveData always receive a course with its sequences set.
                theCourse.initSequenceHash(seqLiveDataResult.success as ArrayList<SequenceModel>?)
                // The certificate may be null here, for example when its fetch failed while
                // offline, and it is still posted.
                courseCert.postValue(certLiveDataResult.success as CourseCertModel?)
                courseModelLiveData.postValue(theCourse)
                isRegistered.postValue(theCourse.isRegisteredThisCourse())
                isLoadingLiveData.postValue(false)
            }
        })
    }

    /**
     * Leaves courseCert and isEdited untouched.
     */
    fun resetAll() {
        courseModelLiveData.postValue(null)
        isLoadingLiveData.postValue(false)
        isRegistered.postValue(false)
    }

    fun isBeforePreStart(): Boolean {
        courseModelLiveData ?: return false
        // True when the current time is before preStartTime; a course without preStartTime throws
        // from the forced unwrap, since nothing here catches it.
        courseModelLiveData.value?.apply {
            return Date().time < preStartTime!!.time
        }
        return false
    }

    fun isBeforeStart(): Boolean {
        courseModelLiveData.value?.apply {
            return Date().time < courseStartTime!!.time
        }
        return false
    }

    /**
     * Virtual races measure the pre-start window up to registerStartTime, and other races up to
     * courseStartTime. Any exception, including a missing time, gives false.
     */
    fun isPreStart(): Boolean {
        try {
            courseModelLiveData.value?.apply {
                return if (this.isVirtualRace)
                    RacingSummaryCalculator.isInPreStart(this.preStartTime!!, this.registerStartTime!!)
                else
                    RacingSummaryCalculator.isInPreStart(this.preStartTime!!, this.courseStartTime!!)
            }
            return false
        } catch (ex: Exception) {
            return false
        }
    }

    /**
     * Virtual races are live between registerStartTime and registerCutoffTime, other races between
     * courseStartTime and courseCutoffTime; a missing time or other exception gives false.
     */
    fun isLive(): Boolean {
        try {
            courseModelLiveData.value?.apply {
                return if (this.isVirtualRace)
                    RacingSummaryCalculator.isLive(this.registerStartTime!!, this.registerCutoffTime!!)
                else
                    RacingSummaryCalculator.isLive(this.courseStartTime!!, this.courseCutoffTime!!)
            }
            return false
        } catch (ex: Exception) {
            return false
        }
    }
}
