/*
 * Feeds a fixed JSON answer through the AppSync client's own response reader to build the
 * generated query's Data, then hands that Data to GetCourseForDetailPage.parseResult and checks
 * the CourseModel it posts. The result can be queued on the main looper, so the test idles that
 * looper until a value appears or five seconds pass. The answer covers each kind of field the
 * detail page maps: enums, numbers, ISO times, a seconds count, nested age groups, the event and
 * the latest register.
 */
package com.braberia.trailme.data.appsync.query

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.GetCourseForDetailPageQuery
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import com.braberia.trailme.helper.DateTimeFormatHelper
import com.braberia.trailme.helper.LiveDataResult
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import type.CourseStatus
import type.CourseType

@RunWith(RobolectricTestRunner::class)
class GetCourseForDetailPageTest {
    /**
     * The course start time carries milliseconds and its end time does not; the course cutOffTime
     * is a count of seconds, while the register's cutOffTime is an ISO time.
     */
    private val answer = """{"data": {"getCourse": {"__typename": "Course", "_id": "crs_1", "name": "Ridge 30K",
        "type": "TrailMe", "distance": 30.5, "status": "RegOpen", "isVirtualRace": true, "totalRegisterCount": 2,
        "startTime": "2026-12-16T10:00:00.000Z", "endTime": "2026-12-16T10:30:00Z", "cutOffTime": 3600,
        "formattedGenderAgeGroup": [{"__typename": "GenderAgeGroup", "slug": "F-18-39", "min": 18, "max": 39}],
        "event": {"__typename": "Event", "name": "Ridge Festival"},
        "latestRegister": {"__typename": "Register", "_id": "reg_1", "userId": "user_1", "bibNumber": "R-7",
          "racerStatus": "RACING", "startTime": "2026-12-16T10:05:00.000Z", "cutOffTime": "2026-12-16T11:05:00.000Z"}}}}"""

    @Suppress("UNCHECKED_CAST")
    @Test
    fun generatedDataMeetsTheModelsKeys() {
        // The built query types the answer; its courseId matches the _id in the JSON.
        val operation = GetCourseForDetailPageQuery.builder().courseId("crs_1").build()
        // The AppSync stand-in's reader, as the client uses it on an answer
        val read = Class.forName("com.amazonaws.mobileconnectors.appsync.GraphQLJson")
            .getDeclaredMethod("response", Operation::class.java, JSONObject::class.java).apply { isAccessible = true }
        // Invoked with a null receiver because the method is static; the cast to the typed
        // Response is why the test suppresses unchecked warnings.
        val response = read.invoke(null, operation, JSONObject(answer)) as Response<GetCourseForDetailPageQuery.Data>
        val livedata = MutableLiveData<LiveDataResult<CourseModel>>()
        GetCourseForDetailPage("crs_1").parseResult(response.data()!!, livedata)
        val end = System.currentTimeMillis() + 5000
        // Idles the main looper in a loop bounded to five seconds of wall time; if nothing is
        // posted, the next line fails on the null value.
        while (livedata.value == null && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()

        // A parse failure would show up here before any field is checked.
        assertNull(livedata.value!!.error)
        val course = livedata.value!!.success!!
        assertEquals("crs_1", course._id)
        assertEquals(CourseType.TrailMe, course.type)
        assertEquals(CourseStatus.RegOpen, course.status)
        assertEquals(30.5, course.distance!!, 0.0)
        assertEquals(true, course.isVirtualRace)
        assertEquals(2, course.totalRegisterCount)
        // The start time with .000 milliseconds equals the same instant written without them.
        assertEquals(DateTimeFormatHelper.stringToDateTime("2026-12-16T10:00:00Z"), course.courseStartTime)
        // start + cutOffTime runs past the end time, so the end time is the cut-off
        assertEquals(course.endTime, course.courseCutoffTime)
        assertEquals(18, course.formattedGenderAgeGroup!![0].min)
        assertEquals("Ridge Festival", course.event?.name)
        val register = course.latestRegister!!
        assertEquals("R-7", register.bibNumber)
        assertEquals(RacerStatusEnum.RACING, register.racerStatus)
        // The register's flat userId becomes a nested user whose _id holds it.
        assertEquals("user_1", register.user?._id)
        // The register's cut-off is read from its own ISO string, not worked out from the course's
        // seconds.
        assertEquals(DateTimeFormatHelper.stringToDateTime("2026-12-16T11:05:00Z"), register.cutOffTime)
    }
}
