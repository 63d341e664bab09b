/*
 * Packs many small UI actions into one no-argument callback. Each instance stores an integer kind
 * and three untyped slots, and invoke casts the slots to whatever that kind expects before acting.
 * Callers pick the kind and fill the slots through one of three constructors, so a caller's slot
 * order must match the casts in the matching branch. Most kinds flip MutableState flags, pause or
 * resume through a controller function, or stop recording on a task view model and hand the
 * recorded file to a submitter. Kind 0 starts a surface scan and kind 8 submits a typed answer.
 */
package app.sytarel.ui

import androidx.compose.runtime.MutableState
import app.audio.AudioPlayerState
import app.sytarel.audio.LoadingState
import app.audio.NotAllowedState
import app.scan.GuidedTaskTextualViewModel
import app.validation.GuidedTaskVisualViewModel
import app.sytarel.icons.ArrowIcons
import app.sytarel.links.ExternalLinkOpener
import ixdevan.IxdeVanViewModel
import app.sytarel.microphone.LordeViaPaused
import app.sytarel.microphone.LordeViaResumed
import app.chat.PracticeViewModelApi
import app.sytarel.practice.ResultQuestion
import app.chat.ResultState
import readaloud.ReadAloudViewModel
import app.sytarel.recording.RecordingController
import app.sytarel.scan.ButtonBindings
import guide.DelayedCallback
import app.sytarel.submission.RecordingSubmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A slot that does not match its branch's cast throws ClassCastException only when invoke runs,
 * not at construction.
 */
class ScanActions : Function0<Unit> {
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: Any?, second: Any?, third: MutableState<*>, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Takes the third slot first. ScanContent calls ScanActions(canRecordVideo, videoContext,
     * viewModel, 0); because the view model is not a MutableState, this constructor applies. That
     * gives third = canRecordVideo, first = videoContext and second = viewModel, which is what
     * branch 0 reads.
     */
    constructor(third: Any?, first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.third = third
        this.first = first
        this.second = second
    }

    /**
     * Fixes kind 8, taking the view model, the result holding the question and the state holding
     * the typed answer.
     */
    constructor(viewModel: PracticeViewModelApi, result: ResultState, answerState: MutableState<*>) {
        kind = 8
        first = viewModel
        second = result
        third = answerState
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val canRecordVideo = third as MutableState<Boolean>
                val videoContext = first as MutableState<Any?>
                val scanViewModel = second as TellaNoViewModel
                startSurfaceScan(canRecordVideo, videoContext, scanViewModel)
            }
            1 -> {
                val playerState = first as AudioPlayerState
                // Only these two player states do something; any other state makes the call a
                // no-op.
                if (playerState is LoadingState) {
                    (second as () -> Unit)()
                } else if (playerState is NotAllowedState) {
                    val gate = third as MutableState<Boolean>
                    // Writes only on a false-to-true change, so repeated calls leave an already
                    // set gate untouched.
                    if (!gate.value) {
                        gate.value = true
                    }
                }
            }
            2 -> {
                // Wraps the first slot and the callback into a job and starts it in the scope from
                // the third slot; invoke returns at once without waiting for it.
                val callback = DelayedCallback(
                    first as Q0.m0_2,
                    second as () -> Unit
                )
                (third as CoroutineScope).launch(block = callback)
            }
            3 -> {
                val isRunning = (first as MutableState<Boolean>).value
                val controller = second as (Any?) -> Unit
                // Acts as a toggle: a running session is paused, otherwise it is resumed. The
                // stopped flag is cleared only on the resume path.
                if (isRunning) {
                    controller(LordeViaPaused)
                } else {
                    controller(LordeViaResumed)
                    val isStopped = third as MutableState<Boolean>
                    isStopped.value = false
                }
            }
            4 -> {
                val viewModel = first as GuidedTaskTextualViewModel
                // Kinds 4, 6, 9 and 11 share one shape: stop recording on the view model, set the
                // second flag true and the third false.
                viewModel.setRecordingEnabled(false)
                (second as MutableState<Boolean>).value = true
                (third as MutableState<Boolean>).value = false
            }
            5 -> {
                val audioRecorder = third as GuidedTaskTextualViewModel
                audioRecorder.setRecordingEnabled(false)
                (first as MutableState<Boolean>).value = false
                // Kinds 5, 7, 10 and the else branch share one shape: stop recording and clear the
                // first flag. They then pass the view model and the file the controller recorded
                // to a submitter, together with null and 5.
                RecordingSubmitter.submitRecording(
                    audioRecorder,
                    (second as RecordingController).recordedFile(),
                    null,
                    5
                )
            }
            6 -> {
                val viewModel = first as GuidedTaskVisualViewModel
                viewModel.setRecording(false)
                (second as MutableState<Boolean>).value = true
                (third as MutableState<Boolean>).value = false
            }
            7 -> {
                val audioRecorder = third as GuidedTaskVisualViewModel
                audioRecorder.setRecording(false)
                (first as MutableState<Boolean>).value = false
                ExternalLinkOpener.submitRecording(
                    audioRecorder,
                    (second as RecordingController).recordedFile(),
                    null,
                    5
                )
            }
            8 -> {
                val question = second as ResultQuestion
                val answerState = third as MutableState<String>
                // The answer is read before the field is emptied, so the submitted value is the
                // text the user had typed.
                val answer = answerState.value
                (first as PracticeViewModelApi).submitAnswer(question.questionId, answer)
                answerState.value = ""
            }
            9 -> {
                val viewModel = first as IxdeVanViewModel
                viewModel.setRecordingEnabled(false)
                (second as MutableState<Boolean>).value = true
                (third as MutableState<Boolean>).value = false
            }
            10 -> {
                val audioRecorder = third as IxdeVanViewModel
                audioRecorder.setRecordingEnabled(false)
                (first as MutableState<Boolean>).value = false
                ArrowIcons.submitRecording(
                    audioRecorder,
                    (second as RecordingController).recordedFile(),
                    null,
                    5
                )
            }
            11 -> {
                val readAloudViewModel = first as ReadAloudViewModel
                readAloudViewModel.setReadAloudActive(false)
                (second as MutableState<Boolean>).value = true
                (third as MutableState<Boolean>).value = false
            }
            else -> {
                // Handles every kind not listed above, including 12 and any negative value.
                val readAloudViewModel = third as ReadAloudViewModel
                readAloudViewModel.setReadAloudActive(false)
                (first as MutableState<Boolean>).value = false
                ButtonBindings.submitRecording(
                    readAloudViewModel,
                    (second as RecordingController).recordedFile(),
                    null,
                    5
                )
            }
        }
    }
}
