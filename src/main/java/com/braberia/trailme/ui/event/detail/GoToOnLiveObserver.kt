/*
 * Observes a course result and passes it to LiveDataHandler.go, with OpenOnLiveHandler, holding
 * this observer's fragment and course id, as the course handler and IgnoreFailure for errors.
 */
package com.braberia.trailme.ui.event.detail

import androidx.lifecycle.Observer
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.helper.LiveDataHandler
import com.braberia.trailme.helper.LiveDataResult

internal class GoToOnLiveObserver<T>(
    internal val fragment: CourseDetailFragment,
    internal val courseId: String
) : Observer<LiveDataResult<CourseModel>> {
    override fun onChanged(result: LiveDataResult<CourseModel>) {
        LiveDataHandler.go(
            result, OpenOnLiveHandler(this), IgnoreFailure
        )
    }
}
