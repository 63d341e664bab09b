/*
 * Checks that logging a non-fatal event writes one Android log entry under the tag "Crash Local
 * Log" whose message is "logNonFatalEvent" and whose throwable is the same object passed in.
 */
package app.services

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LocalCrashLoggerTest {
    @Test
    fun nonFatalEventLogsItsThrowable() {
        val error = IllegalStateException("upload failed")
        LocalCrashLogger().logNonFatalEvent("while uploading", error)

        // single() fails when the call wrote no entry or more than one under that tag, so a
        // duplicated log is caught too.
        val entry = ShadowLog.getLogsForTag("Crash Local Log").single()
        assertEquals("logNonFatalEvent", entry.msg)
        assertSame(error, entry.throwable)
    }
}
