/*
 * Checks how RecordingManager handles a recording whose metadata cannot be read. The shadow
 * metadata retriever throws for the path, and getFileDuration is expected to return 0 and report
 * one non-fatal through RemoteCrashLogger, which lands in the Crashlytics instance's exceptions.
 */
package com.valviren.coreui

import android.media.MediaRecorder
import app.services.RemoteCrashLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class RecordingManagerTest {

    private val crashlytics = FirebaseCrashlytics.getInstance()

    /**
     * The Crashlytics instance is shared across tests, so its reports are cleared first. Otherwise
     * single() could pick up earlier reports.
     */
    @Before
    fun clear() = crashlytics.exceptions.clear()

    @Test
    fun unreadableRecordingReportsANonFatalAndCountsAsNoDuration() {
        val path = "/data/recordings/answer.m4a"
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(path), IllegalArgumentException("no such file"))
        val manager = RecordingManager(MediaRecorder(), RemoteCrashLogger())

        assertEquals(0, manager.getFileDuration(path))
        val reported = crashlytics.exceptions.single()
        // The report's message starts with the exception's simple class name, then " | ", then
        // text naming the path.
        assertTrue(reported.message!!.startsWith("IllegalArgumentException | Error getting the duration of the file: $path"))
    }
}
