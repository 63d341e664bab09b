package zalvovan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.assessment.LayoutIds
import app.exam.model2.TimeoutType
import app.gapfill.GapFillViewModel
import app.progressbutton.ProgressButtonViewModel
import com.valviren.R
import app.template.McqZalvoVanTemplateFactory
import app.template3.DialogueTemplateData
import com.valviren.kmp.exam.data.dtos.items.tasks.AnswerMCQTaskDTO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import kotlinx.coroutines.launch
import me.tatarka.bindingcollectionadapter2.OnItemBind
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import parcel.ProgressSignal
import ui.languagetest.selectable.SelectableOptionsViewModel

/**
 * The gap-fill chat template's state (written from its fragment and binding; no file declared it). The item
 * whose id the template is opened with (`ITEM_ID`) is loaded through its interactor: its title, its chat's
 * lines (the line with the gap shows the chosen option in it) and its question's options. A chosen option
 * enables the submit button; submitting gives it as the item's answer; the template's timer runs the item's time limit from
 * its load, and at the timer's end what is chosen (or nothing) is the item's answer and the item is completed.
 */
class ZalvoVanTemplateViewModel(val savedState: SavedStateHandle) : ViewModel(), KoinComponent {

    private val interactor: McqZalvoVanTemplateFactory by inject()

    private val itemId: String = savedState.get<String>("ITEM_ID").orEmpty()

    private var templateData: DialogueTemplateData? = null

    val progressState = ProgressButtonViewModel()

    val questionTitle = MutableLiveData<String>()

    /** The chat's lines: the text of each, and the gap's line as its gap-fill model. */
    val answerItems = MutableLiveData<List<Any>>()

    val onItemBind = OnItemBind<Any> { itemBinding, _, item ->
        itemBinding.set(15, if (item is GapFillViewModel) LayoutIds.item_chat_right_fillable else LayoutIds.item_chat_right)
    }

    val optionsViewModel = SelectableOptionsViewModel(savedState, ::onOptionSelected, MutableLiveData(true))

    /** The item's time limit (null until the item is loaded); it starts the timer. */
    val answerState = MutableStateFlow<Int?>(null)

    val isSubmitEnabled: LiveData<Boolean> = savedState.getLiveData<String?>(SelectableOptionsViewModel.CURRENT_SELECTED_OPTION_ID_KEY, null)
        .map { it != null }

    val submitEvent = MutableLiveData<Any>()

    val finishedEvent = MutableLiveData<CompletionEvent>()

    init {
        viewModelScope.launch {
            val data = interactor.getTemplateItem(itemId).first()
            templateData = data
            questionTitle.value = data.header
            answerItems.value = data.dialogueList.map { line ->
                if (data.gapIndicator in line as String) GapFillViewModel(savedState, line, null, data.gapIndicator) else line
            }
            optionsViewModel.updateOptions((data.task as AnswerMCQTaskDTO).options)
            answerState.value = data.timeLimit
            submitEvent.value = ProgressSignal
        }
    }

    private fun onOptionSelected(optionId: String) {
        val option = (templateData?.task as AnswerMCQTaskDTO?)?.options?.firstOrNull { it.id == optionId } ?: return
        savedState[SAVED_GAP_FILL_INPUT] = option.value
    }

    /** Gives the chosen option as the answer to the item's question (with its timeout reason at the time's end). */
    suspend fun saveAnswer(answer: String, timeoutType: TimeoutType? = null) {
        val data = templateData ?: return
        interactor.createMcqZalvoVanTemplate(itemId, data.task.id, answer, Clock.System.now().epochSeconds - data.timeOfRetrieval, timeoutType)
    }

    /** The item's time ran out: what is chosen (or nothing) is its answer, as the paragraph's and listening's time ends give it. */
    fun onTimerAnimationFinished() {
        val response = optionsViewModel.currentSelectedOptionId() ?: ""
        viewModelScope.launch {
            saveAnswer(response, if (response.isEmpty()) TimeoutType.ITEM_TIMEOUT_WITHOUT_RESPONSE else TimeoutType.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE)
        }
        finishedEvent.value = CompletionEvent(
            R.string.template_completed_title,
            R.string.template_completed_message,
            R.string.template_completed_positive,
            0,
        )
    }

    /** The completed item's dialog texts. */
    class CompletionEvent(val title: Int, val message: Int, val positiveText: Int, val negativeText: Int)

    private companion object {
        const val SAVED_GAP_FILL_INPUT = "SAVED_GAP_FILL_INPUT"
    }
}
