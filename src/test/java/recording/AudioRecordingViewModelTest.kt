/*
 * Exercises AudioRecordingViewModel as the AudioRecordingViewModel2 factory creates it through
 * ViewModelProvider on a fresh activity. Recordings go to a temporary folder, and Koin is started
 * with only a CrashReportingProvider. Each test presses, which sets RECORDING and starts the
 * recorder, and writes "audio" into the temp file as the microphone's output. The take then ends
 * one of four ways: a user stop after a second, a stop under a five-second minimum, the clock
 * reaching a one-second maximum on the last try, or a release followed by the item's end. Emitted
 * events are collected in a list and read back by type.
 */
package recording

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.core.model.CrashReportingProvider
import app.services.LocalCrashLogger
import java.io.File
import java.time.Duration
import java.util.Collections
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A speaking item's answer recorded through the recording component's view model, built by its
 * factory as the component builds it: the press starts the recorder, the stop keeps the recording
 * in the final file and spends one try; a recording under the minimum is dropped and spends none.
 */
@RunWith(RobolectricTestRunner::class)
class AudioRecordingViewModelTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Synchronized because the view model may add events from another thread while the test reads
     * copies of the list.
     */
    private val events = Collections.synchronizedList(mutableListOf<Any>())

    @Before
    fun startDi() {
        // Koin may already be running from the application or an earlier class, and startKoin
        // fails on a started context, so it is stopped first.
        stopKoin()
        startKoin { modules(module { single<CrashReportingProvider> { LocalCrashLogger() } }) }
    }

    @After
    fun stopDi() = stopKoin()

    /**
     * By default a take may last 30 seconds and there are two tries. Each call makes a new temp
     * directory under the rule's root.
     */
    private fun recordingComponent(minRecordingTime: Int, finalFile: File, maxRecordingTime: Int = 30, maxRecordingAttempts: Int = 2): AudioRecordingViewModel {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dataSource = AudioRecordingDataSource(
            buttonInstruction = "Hold to record",
            minRecordingTime = minRecordingTime,
            maxRecordingTime = maxRecordingTime,
            maxRecordingAttempts = maxRecordingAttempts,
            recordingInfo = FinalRecordingInfo(finalFile.path, finalFile.name),
            tempRecordingsDir = folder.newFolder("temp").path,
            shouldExpand = false,
        )
        // The factory starts the component in AVAILABLE_TRIES for a SPEAKING_EXAM item and passes
        // each event it emits to the lambda, which collects it.
        val factory = AudioRecordingViewModel2(activity, AttemptState.AVAILABLE_TRIES, dataSource, SpeakingTestType.SPEAKING_EXAM) { events.add(it) }
        // The provider scopes the view model to the activity, so for this activity the factory
        // builds it once.
        return ViewModelProvider(activity, factory)[AudioRecordingViewModel::class.java]
    }

    /** The press: the component marks the attempt as recording, then starts the recorder. */
    private suspend fun AudioRecordingViewModel.press() {
        setRecordingState(AttemptState.RECORDING)
        startRecording()
    }

    @Test
    fun aStoppedRecordingIsKeptAndSpendsOneTry() = runBlocking {
        val finalFile = File(folder.newFolder("recordings"), "answer.m4a")
        val viewModel = recordingComponent(minRecordingTime = 1, finalFile = finalFile)

        viewModel.press()
        // The press alone must emit exactly these two events, in this order.
        assertEquals(listOf(ShowNextButtonEvent(false), StopEvent), events.toList())
        // What the microphone wrote while the recorder ran.
        File(viewModel.tempFilePath).writeText("audio")
        // One counted second meets the one-second minimum, so the stop below is a valid take.
        withTimeout(10_000) { viewModel.recorderController.elapsedSecondsFlow.first { it >= 1 } }
        // With null, the stop moves the temp file's content into the final file and deletes the
        // temp file, as the assertions below show.
        viewModel.onStopRequested(null)

        assertEquals("audio", finalFile.readText())
        assertFalse(File(viewModel.tempFilePath).exists())
        // A kept take with a try left ends in DISABLED. NO_TRIES comes only when the last try is
        // used, as in the maximum-time test.
        assertEquals(AttemptState.DISABLED, viewModel.state.value.recordingState)
        val attempt = events.filterIsInstance<OnLogRecordingAttemptCompletedEvent>().single()
        // The first kept take is attempt 1, and a stop by the user completes it as
        // TimeExpiredEvent.
        assertEquals(1, attempt.attemptNo)
        assertTrue(attempt.recordingAttemptCompletedState is TimeExpiredEvent)
        val completed = events.filterIsInstance<OnSubmitResponse>().single()
        assertTrue(completed.isValidRecording)
    }

    @Test
    fun aRecordingUnderTheMinimumIsDroppedAndSpendsNoTry() = runBlocking {
        val finalFile = File(folder.newFolder("recordings"), "answer.m4a")
        // The minimum is 5 seconds. The stop comes straight after the press, before any second is
        // counted, so the take is too short.
        val viewModel = recordingComponent(minRecordingTime = 5, finalFile = finalFile)

        viewModel.press()
        File(viewModel.tempFilePath).writeText("audio")
        viewModel.onStopRequested(null)

        assertFalse(finalFile.exists())
        assertFalse(File(viewModel.tempFilePath).exists())
        // The too-short prompt is shown and then cleared with null, and the final file is never
        // written.
        assertEquals(
            listOf(ShowRecordingPromptEvent(RecordingLengthViolation.TOO_SHORT), ShowRecordingPromptEvent(null)),
            events.filterIsInstance<ShowRecordingPromptEvent>(),
        )
        // A short take still reports a submit, marked invalid, and logs no completed attempt, so
        // no try is spent.
        assertFalse(events.filterIsInstance<OnSubmitResponse>().single().isValidRecording)
        assertTrue(events.filterIsInstance<OnLogRecordingAttemptCompletedEvent>().isEmpty())
    }

    @Test
    fun theLastTryStopsItselfAtTheMaximumTime() = runBlocking {
        val finalFile = File(folder.newFolder("recordings"), "answer.m4a")
        // One try and a one-second maximum, so the take ends by itself after a second and uses the
        // last try.
        val viewModel = recordingComponent(minRecordingTime = 1, finalFile = finalFile, maxRecordingTime = 1, maxRecordingAttempts = 1)

        viewModel.press()
        File(viewModel.tempFilePath).writeText("audio")
        // No stop from the user: the clock reaching the maximum stops the recorder (the view model's
        // work runs on the main looper).
        withTimeout(15_000) {
            // The clearing prompt, ShowRecordingPromptEvent(null), marks the end of processing.
            // The loop advances the main looper 100 ms at a time, pauses 50 ms between steps and
            // gives up after 15 seconds.
            while (ShowRecordingPromptEvent(null) !in events.toList()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                delay(50)
            }
        }

        assertEquals("audio", finalFile.readText())
        assertEquals(AttemptState.NO_TRIES, viewModel.state.value.recordingState)
        assertEquals(
            listOf(ShowRecordingPromptEvent(RecordingLengthViolation.TOO_LONG), ShowRecordingPromptEvent(null)),
            events.filterIsInstance<ShowRecordingPromptEvent>(),
        )
        val attempt = events.filterIsInstance<OnLogRecordingAttemptCompletedEvent>().single()
        // totalRecordedTime equals the one-second maximum, and the completion is
        // RecordingTimeReachedEvent, not the TimeExpiredEvent of a user stop.
        assertEquals(1, attempt.totalRecordedTime)
        assertEquals(RecordingTimeReachedEvent.INSTANCE, attempt.recordingAttemptCompletedState)
    }

    @Test
    fun theItemsEndDuringProcessingDisablesOnceTheRecordingIsKept() = runBlocking {
        val finalFile = File(folder.newFolder("recordings"), "answer.m4a")
        val viewModel = recordingComponent(minRecordingTime = 1, finalFile = finalFile)

        viewModel.press()
        File(viewModel.tempFilePath).writeText("audio")
        withTimeout(10_000) { viewModel.recorderController.elapsedSecondsFlow.first { it >= 1 } }
        // The press released: the recording is being kept when the item's time runs out.
        val release = launch { viewModel.stopRecording(isRecordingComplete = false) }
        // 100 ms gives the launched stop time to reach PROCESSING.
        delay(100)
        assertEquals(AttemptState.PROCESSING, viewModel.state.value.recordingState)
        // The item's end arrives during processing. The assertions below show the take is still
        // kept and valid and the state ends in DISABLED.
        viewModel.onStopRequested(1)
        // Joined so the release has finished before the test waits for the submit.
        release.join()
        withTimeout(10_000) {
            // The submit can wait on the main looper, so the loop drains it until a submit event
            // appears, for at most 10 seconds.
            while (events.none { it is OnSubmitResponse }) {
                shadowOf(Looper.getMainLooper()).idle()
                delay(50)
            }
        }

        assertEquals("audio", finalFile.readText())
        assertEquals(AttemptState.DISABLED, viewModel.state.value.recordingState)
        assertTrue(events.filterIsInstance<OnSubmitResponse>().single().isValidRecording)
    }
}
