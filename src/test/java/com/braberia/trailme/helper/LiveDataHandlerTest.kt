/*
 * Checks that LiveDataHandler's zip waits for every named source before it reports done, and that
 * it keeps each source's result under its key.
 */
package com.braberia.trailme.helper

import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveDataHandlerTest {
    @Test
    fun zipIsDoneOnlyOnceEverySourceHasDelivered() {
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val course = MutableLiveData<LiveDataResult<String>>()
        val sequences = MutableLiveData<LiveDataResult<Int>>()
        // Sources are given as key-to-LiveData pairs, and getLiveDataResult reads results back by
        // those keys.
        val handler = LiveDataHandler(owner, "COURSE" to course, "SEQ" to sequences)
        val done = handler.zip()

        course.value = LiveDataResult("first", null)
        course.value = LiveDataResult("second", null)
        // Two values from one source are not enough: done stays unset until the other source
        // delivers.
        assertNull(done.value)

        // An error result counts as delivered, so it completes the zip.
        sequences.value = LiveDataResult(null, Exception("offline"))
        assertEquals(true, done.value)
        // The handler keeps the first value a source delivered, not the second one.
        assertEquals("first", handler.getLiveDataResult<String>("COURSE").success)
        assertEquals("offline", handler.getLiveDataResult<Int>("SEQ").error?.message)
    }
}
