/*
 * Renders a writing task by turning four Boolean State holders into a call-to-action state,
 * building three remembered handler objects from the view model, navigator and task data, and
 * passing them to ComposeHelpers.WritingTaskContent. The task's text, word count, limits and
 * instructions go along with them. The State values are read inside the composable, so a change to
 * any of them triggers recomposition.
 */
package app.writing.session

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.audio.AudioPlayerState
import app.ui.SwitchEventHandler
import app.ui.state.FeatureState
import app.ui.layout.GuideScope
import app.chat.TimerTickAction
import app.survey.ViewModelCallback
import app.util.holder.ComposeHelpers
import app.templates.Navigator2

class WritingScreenContent(
    private val taskData: WritingTaskData,
    private val isEnabled: State<Boolean>,
    private val recorder: AudioPlayerState,
    private val viewModel: ViewModelWithActions,
    private val navigator: Navigator2,
    private val isEditable: State<Boolean>,
    private val isSubmitting: State<Boolean>,
    private val isReviewing: State<Boolean>,
    private val isLoading: State<Boolean>
) {

    @Composable
    fun invoke(modifier: GuideScope) {
        // Loading wins over the enabled checks: when isLoading is true the state is LOADING even
        // if both enabled flags are false. Otherwise, either flag being false gives DISABLED.
        val ctaState = when {
            isLoading.value -> FeatureState.LOADING
            !isEnabled.value -> FeatureState.DISABLED
            !recorder.isEnabled.value -> FeatureState.DISABLED
            else -> FeatureState.ENABLED
        }

        val instructionTitle = taskData.instructionTitle
        // The remember keys rebuild each handler only when one of its listed inputs changes, not
        // on every recomposition.
        val function = remember(viewModel) { ViewModelCallback(viewModel, 3) }
        val function1 = remember(navigator, viewModel, taskData, isEditable, isSubmitting, isReviewing) {
            TimerTickAction(navigator, viewModel, taskData, isEditable, isSubmitting, isReviewing)
        }
        val function2 = remember(viewModel, taskData, isEditable) {
            SwitchEventHandler(viewModel, taskData, isEditable)
        }

        ComposeHelpers.WritingTaskContent(
            modifier,
            taskData.inputText,
            instructionTitle,
            function,
            function1,
            function2,
            ctaState,
            true,
            taskData.wordCount,
            taskData.minWordLimit,
            taskData.maxWordLimit,
            taskData.instructionsLabel,
            taskData.instructions
        )
    }
}
