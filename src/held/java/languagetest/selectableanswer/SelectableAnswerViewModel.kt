package languagetest.selectableanswer

import app.gapfill.GapFillViewModel
import app.signals.PermissionAskSignal
import app.template.McqGapfillParagraphTemplateFactory
import androidx.lifecycle.B0_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valviren.kmp.exam.data.dtos.items.OptionDTO
import com.valviren.kmp.exam.data.dtos.items.tasks.AnswerMCQTaskDTO
import items.OptionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import ui.languagetest.selectable.SelectableOptionsViewModel
import org.koin.core.component.KoinComponent

/**
 * Loads one template item and publishes its header, options and gap paragraph, then asks for
 * permission.
 */
internal abstract class SelectableAnswerViewModel(
    private val _templateItemId: String,
    private val mChoiceInteractor: McqGapfillParagraphTemplateFactory,
    private val savedState: SavedStateHandle,
    progressButtonState: MutableLiveData<ProgressButtonState>,
) : ViewModel(), KoinComponent {

    private var elapsedTime: Long? = null
    private var selectedAnswerId: String? = null

    private val optionsAdapter = SelectableOptionsViewModel(
        savedStateHandle = savedState,
        onAnswerChanged = this::onOptionSelected,
        buttonState = B0_2.k(progressButtonState, PROGRESS_BUTTON_DEFAULT_STATE_MAPPER)
    )

    val feedbackText = MutableLiveData<String>()
    val answerOptions = MutableLiveData<GapFillViewModel>()
    val navigationEvents = MutableLiveData<ContinueEvents>()
    private val selectedOptionFlow: MutableStateFlow<Int?> = MutableStateFlow(null)

    init {
        viewModelScope.launch {
            val answers = withContext(Dispatchers.Default) {
                // Only the first emission is used, so later updates to the template item are
                // ignored.
                mChoiceInteractor.getTemplateItem(_templateItemId).first()
            }

            // Setup time limit
            do {
                // The compare-and-set loop retries until the time limit is stored, even if the
                // flow changes meanwhile.
                val oldValue = selectedOptionFlow.value
                val newValue = answers.timeLimit
            } while (!selectedOptionFlow.compareAndSet(oldValue, newValue))

            feedbackText.l(answers.header)

            // Throws ClassCastException if the task is not a multiple-choice task.
            val mcq = answers.task as AnswerMCQTaskDTO
            // Setup answer options
            this@SelectableAnswerViewModel.selectedAnswerId = mcq.questionId
            elapsedTime = answers.timeOfRetrieval
            optionsAdapter.updateOptions(mcq.options)
            // The casts assume every option is both an OptionItem and an OptionDTO; any other type
            // fails at runtime.
            val options = mcq.options as Iterable<OptionItem>
            answerOptions.j(
                GapFillViewModel(
                    savedStateHandle = savedState,
                    paragraph = answers.paragraph,
                    itemIds = options.map { optionItem -> (optionItem as OptionDTO).id },
                    gapIndex = answers.gapIndicator,
                )
            )
            // Sent last, so the permission request follows the rest of the setup.
            navigationEvents.j(PermissionAskSignal)

        }
    }
}
