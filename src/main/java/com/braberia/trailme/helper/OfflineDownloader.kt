/*
 * Fetches a course and its sequence list together, waits for both results, and stops at the first
 * error by passing it to onFail. When both succeed, it merges the sequences into the course and
 * writes the course's event, course, sequence, gender/age group, elevation and optional register
 * records to the local database on the IO dispatcher. onComplete is then posted to the main thread
 * once the writes have returned.
 */
package com.braberia.trailme.helper

import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.SequenceModel
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object OfflineDownloader {
    fun downloadFullCourse(
        lifecycleOwner: LifecycleOwner,
        courseId: String,
        onComplete: () -> Unit,
        onFail: (error: Exception) -> Unit
    ) {
        val ldResultHandler = LiveDataHandler(
            lifecycleOwner,
            Pair("GET_COURSE", Repository.getCourseForOffline(courseId)),
            Pair("LIST_SEQ", Repository.listSequence(courseId)),
        )

        // Nothing happens until the zipped result reports done; a false value leaves both
        // callbacks uncalled.
        observeOnce(ldResultHandler.zip(), lifecycleOwner, { done ->
            if (done) {
                val courseResult = ldResultHandler.getLiveDataResult<CourseModel>("GET_COURSE")
                val sequenceResult =
                    ldResultHandler.getLiveDataResult<ArrayList<SequenceModel>>("LIST_SEQ")

                // The course error is checked first, so when both requests fail only the course
                // error reaches onFail, and onFail is called once.
                if(courseResult.error != null) {
                    onFail(courseResult.error!!)
                    return@observeOnce
                }
                if(sequenceResult.error != null) {
                    onFail(sequenceResult.error!!)
                    return@observeOnce
                }

                val course = courseResult.success!!
                // The sequence list is attached to the course before any entity is read from it
                // for persistence.
                course.initSequenceHash(sequenceResult.success!!)
                // Persist the course locally, then report completion on the main thread
                GlobalScope.launch(Dispatchers.IO) {
                    Repository.database.eventDao().upsertEvent(course.eventEntity)
                    Repository.database.courseDao().upsertCourse(course.toCourseEntity())
                    Repository.database.sequenceDao().insertSequences(course.sequenceEntityList)
                    Repository.database.formattedGenderAgeGroupDao()
                        .insertFormattedGenderAgeGroups(course.formattedGenderAgeGroupEntityList)
                    Repository.database.predictiveElevationDao()
                        .insertPredictiveElevations(course.predictiveElevationEntityList)
                    // A register row is written only when the course carries a latest register
                    // entry.
                    course.latestRegisterEntity?.let {
                        Repository.database.registerDao().insertRegister(it)
                    }
                    // Launched from inside the IO coroutine, so onComplete runs only after every
                    // write above has returned.
                    launch(Dispatchers.Main) { onComplete() }
                }
            }
        })
    }
}
