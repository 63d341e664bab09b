/*
 * Loads one template item when constructed and turns it into LiveData for a gap-fill answer
 * screen: header text, answer options and the paragraph with its gap. The fetch runs on
 * Dispatchers.Default and uses only its first emission. The results are then set on
 * viewModelScope's main dispatcher, and the submit and navigation signals are posted after the
 * content. One SavedStateHandle is shared with the options adapter and the GapFillViewModel, and
 * choosing an option writes into it.
 */
package languagetest.selectableanswer

import app.gapfill.GapFillViewModel
import app.signals.PermissionAskSignal
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.progressbutton.ProgressButtonState
import app.template.McqGapfillParagraphTemplateFactory
import com.valviren.kmp.exam.data.dtos.items.tasks.AnswerMCQTaskDTO
import com.valviren.mpp.domain.languagetest.models.templateitems.OptionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import ui.languagetest.selectable.SelectableOptionsViewModel
import org.koin.core.component.KoinComponent
import parcel.ProgressSignal

abstract class SelectableAnswerViewModel(
    val templateItemId: String,
    private val mChoiceInteractor: McqGapfillParagraphTemplateFactory,
    private val savedState: SavedStateHandle,
    progressButtonState: MutableLiveData<ProgressButtonState>,
) : ViewModel(), KoinComponent {

    var elapsedTime: Long? = null
    var selectedAnswerId: String? = null

    val optionsAdapter = SelectableOptionsViewModel(
        savedState = savedState,
        onOptionClicked = this::onOptionSelected,
        isClickable = progressButtonState.map(PROGRESS_BUTTON_DEFAULT_STATE_MAPPER)
    )

    val feedbackText = MutableLiveData<String>()
    val answerOptions = MutableLiveData<GapFillViewModel>()
    val navigationEvents = MutableLiveData<ContinueEvents>()
    /** The item is loaded (its progress signal), or done: its answer was given. */
    val submitEvent = MutableLiveData<Any>()
    val selectedOptionFlow: MutableStateFlow<Int?> = MutableStateFlow(null)

    init {
        viewModelScope.launch {
            // withContext suspends until the first item arrives. Until then nothing below runs and
            // every LiveData stays unset.
            val answers = withContext(Dispatchers.Default) {
                mChoiceInteractor.getTemplateItem(templateItemId).first()
            }

            // Setup time limit
            do {
                val oldValue = selectedOptionFlow.value
                val newValue = answers.timeLimit
            } while (!selectedOptionFlow.compareAndSet(oldValue, newValue))

            feedbackText.value = answers.header

            // A task of any other type throws here, and the remaining fields are never set.
            val mcq = answers.task as AnswerMCQTaskDTO
            // Setup answer options
            this@SelectableAnswerViewModel.selectedAnswerId = mcq.id
            elapsedTime = answers.timeOfRetrieval
            // Until this fills the adapter, onOptionSelected finds no option and saves nothing.
            optionsAdapter.updateOptions(mcq.options)
            val options = mcq.options as Iterable<OptionItem>
            answerOptions.value =
                GapFillViewModel(
                    savedState,
                    answers.paragraph,
                    null,
                    answers.gapIndicator,
                )
            // Posted last, so observers of these signals find the header, options and paragraph
            // already in place.
            submitEvent.value = ProgressSignal
            navigationEvents.value = PermissionAskSignal

        }
    }

    /** The chosen option's text fills the gap, and the test may go on (as the option's click does). */
    private fun onOptionSelected(optionId: String) {
        // A missing option list or an unknown id returns early and leaves the saved state
        // untouched.
        val option = optionsAdapter.options.value?.firstOrNull { it.id == optionId } ?: return
        savedState["SAVED_GAP_FILL_INPUT"] = option.optionText
        savedState["ALLOW_TEST_PROGRESSION"] = true
    }

    private companion object {
        /** The options can be chosen while the button is idle. */
        val PROGRESS_BUTTON_DEFAULT_STATE_MAPPER: (ProgressButtonState) -> Boolean = { it.isIdle }
    }
}
