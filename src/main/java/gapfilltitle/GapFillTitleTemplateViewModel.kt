package gapfilltitle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.gapfill.GapFillViewModel
import app.progressbutton.ProgressButtonViewModel
import com.valviren.R
import app.exam.model2.TimeoutType
import app.template.McqGapfillTitleTemplateFactory
import app.template3.GarnoLorData
import com.valviren.kmp.exam.data.dtos.items.tasks.AnswerMCQTaskDTO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import quiz.QuizViewModel
import ui.languagetest.selectable.SelectableOptionsViewModel

/**
 * The gap-fill title template's state (written from its fragment, binding and the option click that
 * fills it; no file declared it). The item whose id the template is opened with (`ITEM_ID`) is loaded
 * through its interactor and shown as its text with the gap, and the template's timer runs the item's time
 * limit; a chosen option's text fills the gap; Next gives it as the item's answer, or when the timer ends
 * the chosen option (or none) is given as the item's answer and the item is completed.
 */
class GapFillTitleTemplateViewModel(val savedState: SavedStateHandle) : ViewModel(), KoinComponent {

    private val interactor: McqGapfillTitleTemplateFactory by inject()

    private val itemId: String = savedState.get<String>("ITEM_ID").orEmpty()

    private var templateData: GarnoLorData? = null

    @JvmField
    val questionState = MutableLiveData<GapFillViewModel>()

    /** The chosen option's text, kept where the option click puts it. */
    @JvmField
    val userAnswer: LiveData<String?> = savedState.getLiveData(SAVED_GAP_FILL_INPUT, null)

    /** The item's time limit (null until the item is loaded); it starts the timer. */
    val attemptCount = MutableStateFlow<Int?>(null)

    val completionState = MutableLiveData<CompletionEvent>()

    val buttonModel = ProgressButtonViewModel()

    /** The options, in the bottom-sheet template's sheet (`bottomsheet_multichoice`, the held `CurrencyPickerParent`'s case 23). */
    val optionsViewModel = SelectableOptionsViewModel(savedState, ::onOptionSelected, buttonModel.state.map { !it.isProcessing })

    /** The sheet's model (`QuizBinding`): Next hands the chosen option in as the item's answer. */
    val quizState = QuizViewModel(savedState, optionsViewModel) { onSubmit(it) }

    init {
        viewModelScope.launch {
            val data = interactor.getTemplateItem(itemId).first()
            templateData = data
            questionState.value = GapFillViewModel(savedState, data.longText, null, data.gapIndicator)
            val question = data.task as AnswerMCQTaskDTO
            quizState.loadQuestion(question.question, question.options)
            attemptCount.value = data.timeLimit
        }
    }

    /** An option's click (the held `CertificateDialogCallback`'s case 25): its text fills the gap, and the test may go on. */
    private fun onOptionSelected(optionId: String) {
        val option = optionsViewModel.options.value?.firstOrNull { it.id == optionId } ?: return
        savedState[SAVED_GAP_FILL_INPUT] = option.optionText
        savedState["ALLOW_TEST_PROGRESSION"] = true
    }

    private fun onSubmit(optionId: String) {
        val data = templateData ?: return
        buttonModel.setProcessing(true)
        viewModelScope.launch { handIn(data, optionId, null) }
    }

    /** Hands [optionId] in as the answer to the item's question, with the time taken since the item was fetched. */
    private suspend fun handIn(data: GarnoLorData, optionId: String, timeoutType: TimeoutType?) =
        interactor.createMcqGapfillTitleTemplate(itemId, (data.task as AnswerMCQTaskDTO).id, optionId,
            Clock.System.now().epochSeconds - data.timeOfRetrieval, timeoutType)

    fun onTimerAnimationFinished() {
        val data = templateData ?: return
        val answer = savedState.get<String>(SAVED_GAP_FILL_INPUT)
        viewModelScope.launch {
            val question = data.task as AnswerMCQTaskDTO
            // With nothing chosen the question is handed in without an answer, as the paragraph's and listening's time ends do.
            val optionId = question.options.firstOrNull { it.value == answer }?.id ?: ""
            handIn(data, optionId, if (optionId.isEmpty()) TimeoutType.ITEM_TIMEOUT_WITHOUT_RESPONSE else TimeoutType.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE)
            completionState.value = CompletionEvent(
                R.string.template_completed_title,
                R.string.template_completed_message,
                R.string.template_completed_positive,
                0,
            ) {}
        }
    }

    /** The completed item's dialog: its texts and what confirming does. */
    class CompletionEvent(
        val title: Int,
        val message: Int,
        val positiveText: Int,
        val negativeText: Int,
        val positiveCallback: () -> Unit,
    )

    private companion object {
        const val SAVED_GAP_FILL_INPUT = "SAVED_GAP_FILL_INPUT"
    }
}
