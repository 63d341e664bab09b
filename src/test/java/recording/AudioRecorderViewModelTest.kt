/*
 * Tests AudioRecorderViewModel's elapsed-seconds clock and its duration reading. The crash
 * reporter collects non-fatal errors, and the scope, on an unconfined dispatcher, is closed after
 * each test. The first test sets the Recording state and runs ElapsedTimeTicker on a background
 * dispatcher until the flow reaches 2. It then polls the saved-state key until the value matches.
 * The second test builds a recorder from a handle that already holds 7 and reads durations through
 * Robolectric's metadata retriever shadow.
 */
package recording

import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import androidx.lifecycle.SavedStateHandle
import app.core.model.CrashReportingProvider
import app.viewmodel4.CoroutineScopeHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/** The recorder's clock: it counts seconds while recording and keeps the count in saved state. */
@RunWith(RobolectricTestRunner::class)
class AudioRecorderViewModelTest {

    private val reported = mutableListOf<Throwable>()
    private val crashes = object : CrashReportingProvider {
        override fun logFatalEvent(throwable: Throwable) = Unit
        override fun setUserId2(userIdString: String) = Unit
        override fun logNonFatalEvent(message: String?, throwable: Throwable) { reported += throwable }
    }
    /**
     * SupervisorJob keeps one failed child from cancelling the others. Unconfined runs resumed
     * work on whichever thread resumes it, instead of a fixed thread.
     */
    private val scope = CoroutineScopeHolder(SupervisorJob() + Dispatchers.Unconfined)

    @After
    fun closeScope() = scope.close()

    @Test
    fun secondsCountedWhileRecordingAreSavedAndResetClearsThem() = runBlocking {
        val handle = SavedStateHandle()
        val recorder = AudioRecorderViewModel(MediaRecorder(), crashes, scope, handle)
        // Set before the ticker starts, since the count depends on the Recording state.
        recorder.recordingState.value = RecordingState.Recording(outputFilePath = "answer.m4a")

        // The ticker runs on Default, off the runBlocking thread, which waits up to 10 seconds for
        // the count to reach 2 and then cancels the ticker.
        val ticking = launch(Dispatchers.Default) { with(ElapsedTimeTicker(recorder)) { tick() } }
        withTimeout(10_000) { recorder.elapsedSecondsFlow.first { it == 2 } }
        ticking.cancel()
        // awaitSaved returns the stored value whether or not it matched in time, so a timeout
        // shows up as a failed equality, not an exception.
        assertEquals(2, awaitSaved(handle, 2))

        recorder.resetTimer()
        assertEquals(0, awaitSaved(handle, 0))
    }

    /** The count is saved by a collector that may still be running on the ticker's thread. */
    private suspend fun awaitSaved(handle: SavedStateHandle, expected: Int): Int? =
        withTimeoutOrNull(10_000) {
            // Polls every 10 ms. withTimeoutOrNull gives null after 10 seconds, and the let reads
            // the key either way.
            while (handle.get<Int>("SECONDS_RECORDED") != expected) delay(10)
        }.let { handle.get<Int>("SECONDS_RECORDED") }

    @Test
    fun aRecreatedRecorderResumesTheSavedCountAndReadsARecordingsDuration() {
        // The handle already holds 7 under the key, as after recreation, so the flow must start at
        // 7, not 0.
        val recorder = AudioRecorderViewModel(MediaRecorder(), crashes, scope, SavedStateHandle(mapOf("SECONDS_RECORDED" to 7)))
        assertEquals(7, recorder.elapsedSecondsFlow.value)

        // Registers a duration of "4200" for this path in the shadow, and getDuration returns it
        // as the Int 4200.
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource("/answers/1.m4a"), MediaMetadataRetriever.METADATA_KEY_DURATION, "4200",
        )
        assertEquals(4200, recorder.getDuration("/answers/1.m4a"))
        // A file with no duration counts as empty.
        assertEquals(0, recorder.getDuration("/answers/none.m4a"))
        // Neither read, including the path with no metadata, may have reported a non-fatal error.
        assertTrue(reported.isEmpty())
    }
}
