/*
 * Packs several click handlers into one no-argument callback. The constructor that is used fixes
 * the mode, and the mode decides what invoke does with five untyped fields. Mode 0 stores a picked
 * option and reports it as an input change. Modes 1 and 3 release focus, submit a writing or
 * practice answer, then either raise a flag or move on. Mode 2 restarts audio playback. The
 * general constructor's modes launch a section job on z. Each branch casts the fields back to the
 * types its constructor took, so a field of any other type throws ClassCastException.
 */
package app.ui

import androidx.lifecycle.M_2
import androidx.lifecycle.ViewModel
import app.connect2.OnInputChanged
import audio.AudioController
import audio.AudioRestarted
import examcore.ExamViewModel
import examsection1.Section1Data
import examsection1.Section1Job
import examsection1.Section1ViewModel
import examsection2.Section2Data
import examsection2.Section2Job
import examsection2.Section2ViewModel
import examsection3.Section3Data
import examsection3.Section3Job
import examsection3.Section3ViewModel
import examsection4.Section4Data
import examsection4.Section4Job
import examsection4.Section4ViewModel
import focus.FocusHandle
import focusops.FocusActions
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import player.PlayerBase
import playerimpl.AudioPlayer
import playerimpl.AudioPlayerImpl
import practice.PracticeTask
import practice.PracticeViewModel
import runtime.StateHolder
import writing.WritingTask
import writing.WritingViewModel

class ActionCallback : () -> Unit {
    /**
     * Only a constructor sets this: 2, 1, 3 and 0 come from the typed constructors, and any value
     * can come from the general one. invoke sends every value outside 0 to 6 to the Section4
     * branch.
     */
    val mode: Int
    /**
     * x, z, callback, y and key hold different objects in each mode; each constructor shows what
     * it puts where.
     */
    val x: StateHolder<Any?>
    val z: Any?
    val callback: Any?
    val y: Any?
    val key: Any?

    constructor(
        x: StateHolder<Any?>,
        z: AudioPlayer,
        callback: (Any?) -> Unit,
        y: StateHolder<Any?>,
        key: StateHolder<Any?>
    ) {
        // Audio restart variant: invoke clears y, lowers x by one, sets key and restarts z. z must
        // be an AudioPlayerImpl at run time, not only an AudioPlayer, because invoke casts it
        // down.
        mode = 2
        this.x = x
        this.z = z
        this.callback = callback
        this.y = y
        this.key = key
    }

    /**
     * General form for section launches. Its argument types fit only the branches for modes 4 to 6
     * and the fallback, and each of those starts a section job on z.
     */
    constructor(
        z: M_2,
        key: ViewModel,
        callback: Any?,
        y: AudioController,
        x: StateHolder<Any?>,
        mode: Int
    ) {
        this.mode = mode
        this.z = z
        this.key = key
        this.callback = callback
        this.y = y
        this.x = x
    }

    constructor(
        z: FocusHandle,
        key: WritingViewModel,
        callback: WritingTask,
        x: StateHolder<Any?>,
        y: StateHolder<Any?>
    ) {
        // Writing answer variant; the practice constructor below stores the same roles with
        // practice types and mode 3.
        mode = 1
        this.z = z
        this.key = key
        this.callback = callback
        this.x = x
        this.y = y
    }

    constructor(
        z: FocusHandle,
        key: PracticeViewModel,
        callback: PracticeTask,
        x: StateHolder<Any?>,
        y: StateHolder<Any?>
    ) {
        mode = 3
        this.z = z
        this.key = key
        this.callback = callback
        this.x = x
        this.y = y
    }

    /**
     * Menu option variant, built per option by ScreenContent: z is the option text and key the
     * input field it belongs to.
     */
    constructor(
        z: String,
        callback: (Any?) -> Unit,
        key: String,
        x: StateHolder<Any?>,
        y: StateHolder<Any?>
    ) {
        mode = 0
        this.z = z
        this.callback = callback
        this.key = key
        this.x = x
        this.y = y
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                // The option becomes x's value before the change is reported, so the value sent
                // below is read back from x and already holds the new text.
                x.value = z as String
                (y as StateHolder<Any?>).value = false

                // The change goes out under key with the option string as a JSON primitive and
                // false as the third argument.
                val value = JsonPrimitive(x.value as String)
                (callback as (OnInputChanged) -> Unit)(
                    OnInputChanged(
                        key as String,
                        value,
                        false
                    )
                )
            }

            1 -> {
                FocusActions.release(z as FocusHandle)
                val task = callback as WritingTask
                // The submitted time is timeLimit minus x. With timeLimit 120 and x 80 that is 40,
                // which also passes the 45 test below, so y is raised instead of calling
                // onRetryClicked. x is read again after submitAnswer for that test.
                val counter = (x.value as Number).toInt()
                val limit = task.timeLimit
                val viewModel = key as ViewModel
                (viewModel as ExamViewModel).submitAnswer(limit - counter, task.wordCount)

                // With 45 or less left, show the answer-quickly dialog instead of moving on
                if (limit - (x.value as Number).toInt() <= 45) {
                    (y as StateHolder<Any?>).value = true
                } else {
                    (viewModel as WritingViewModel).onRetryClicked()
                }
            }

            2 -> {
                (y as StateHolder<Any?>).value = false
                // x is used as a count and lowered by one on each restart, e.g. 3 becomes 2; a
                // non-number in x throws.
                x.value = (x.value as Number).toInt() - 1
                (key as StateHolder<Any?>).value = true

                val player = z as PlayerBase
                player.seek(5, 0L)

                val impl = player as AudioPlayerImpl
                impl.verifyState()

                // The focus handler's result picks the play state: a result of 1 is passed on as
                // 1, and any other result as 2. The callback hears AudioRestarted only after the
                // state has been applied.
                val focusResult = impl.focusHandler.resolve(impl.playbackState(), true)
                impl.applyPlayState(focusResult, if (focusResult != 1) 2 else 1, true)

                (callback as (Any?) -> Unit)(AudioRestarted)
            }

            // Same steps as mode 1 for a PracticeTask, except that a result above 45 calls start()
            // on the PracticeViewModel.
            3 -> {
                FocusActions.release(z as FocusHandle)
                val task = callback as PracticeTask
                val counter = (x.value as Number).toInt()
                val limit = task.timeLimit
                val viewModel = key as ViewModel
                (viewModel as ExamViewModel).submitAnswer(limit - counter, task.wordCount)

                // With 45 or less left, show the answer-quickly dialog instead of moving on
                if (limit - (x.value as Number).toInt() <= 45) {
                    (y as StateHolder<Any?>).value = true
                } else {
                    (viewModel as PracticeViewModel).start()
                }
            }

            // Modes 4 to 6 and the fallback differ only in their section types. Each passes the
            // view model, data, controller, x and a null last argument to a job, which launch runs
            // on z.
            4 -> {
                val data = callback as Section1Data
                val controller = y as AudioController
                val viewModel = key as Section1ViewModel

                (z as M_2).launch(block = Section1Job(viewModel, data, controller, x, null))
            }

            5 -> {
                val data = callback as Section2Data
                val controller = y as AudioController
                val viewModel = key as Section2ViewModel

                (z as M_2).launch(block = Section2Job(viewModel, data, controller, x, null))
            }

            6 -> {
                val data = callback as Section3Data
                val controller = y as AudioController
                val viewModel = key as Section3ViewModel

                (z as M_2).launch(block = Section3Job(viewModel, data, controller, x, null))
            }

            else -> {
                // Reached for mode 7 and for any other value outside 0 to 6.
                val data = callback as Section4Data
                val controller = y as AudioController
                val viewModel = key as Section4ViewModel

                (z as M_2).launch(block = Section4Job(viewModel, data, controller, x, null))
            }
        }
    }
}
