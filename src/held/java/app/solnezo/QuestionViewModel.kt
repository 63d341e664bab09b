/*
 * Loads one drag-and-drop question template for templateItemId when created, exposes its parts as
 * LiveData, and later submits the user's answers for it. The init coroutine fetches the template
 * and stores the question id and retrieval time. It then fills the instruction, the sticky header
 * and the options, and ends by emitting ProgressSignal on eventTrigger. submitAnswers relies on
 * that load having finished, since it needs both stored values to send the answers with the
 * elapsed time.
 */
package app.solnezo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.model.CrashReportingProvider
import app.dragdrop.DragAndDropOptionViewModel
import app.exam.model2.TimeoutType
import app.progressbutton.ProgressButtonViewModel
import app.template.SolneZoTemplateFactory
import app.templates.Navigator2
import app.ui.layout.ItemStyle
import com.valviren.kmp.exam.data.dtos.items.OptionDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.datetime.Clock
import parcel.FinishedSignal
import parcel.ProgressSignal

class QuestionViewModel(
    savedStateHandle: SavedStateHandle,
    private val errorHandler: CrashReportingProvider,
    private val templateItemId: String,
    private val interactor: SolneZoTemplateFactory
) : ViewModel(),
    Navigator2,
    ResultUiState {

    val loadingState = ProgressButtonViewModel()
    val stickyOption: MutableLiveData<StickyOption?> = MutableLiveData(null)
    val instruction: MutableLiveData<String?> = MutableLiveData("")
    val optionsList: MutableLiveData<MutableList<DragAndDropOptionViewModel>> =
        MutableLiveData(arrayListOf())
    val config = ItemStyle(44, R.layout.item_draggable_option_reading)
    val interactionHandler = SolidButtonBlock(this)
    val eventTrigger = MutableLiveData<Any?>()

    private val progress = MutableStateFlow<Int?>(null)
    /**
     * This value is backed by SavedStateHandle under ALLOW_TEST_PROGRESSION, so it survives
     * process recreation, and it is true when the key is absent.
     */
    val allowTestProgression =
        savedStateHandle.getLiveData("ALLOW_TEST_PROGRESSION", true)
    /**
     * Both stay null until the init load completes, and submitAnswers sends nothing while either
     * is null.
     */
    private var questionId: String? = null
    private var timeOfRetrieval: Long? = null

    override fun getTemplateItemId() = templateItemId

    init {
        templateItemId.let {
            viewModelScope.launch {
                // The fetch runs on Dispatchers.IO, and first() takes only the earliest template
                // emitted before it stops collecting. The assignments below then run back on
                // viewModelScope's main dispatcher, where setting value is allowed.
                val template = withContext(Dispatchers.IO) {
                    interactor.getTemplate(it)
                }.first()
                instruction.value = template.instruction
                progress.update { template.timeLimit }
                stickyOption.value = StickyOption(
                    title = template.title,
                    startingParagraph = template.staticElementText
                )
                questionId = template.questionId
                timeOfRetrieval = template.timeOfRetrieval
                optionsList.value =
                    template.draggableOptionList
                        .map { option ->
                            val dto = option as OptionDTO
                            DragAndDropOptionViewModel(dto.text, dto.id)
                        }
                        .toMutableList()
                // This is emitted last, so observers get ProgressSignal only after every field
                // above holds the loaded template.
                eventTrigger.value = ProgressSignal
            }
        }
    }

    fun submitAnswers(
        userAnswers: List<Pair<ProblemUnit, String>>,
        activityContext: TimeoutType
    ) {
        loadingState.setProcessing(true)
        viewModelScope.launch {
            launch(Dispatchers.Default) {
                // Copying the vars into locals lets the null check smart-cast them and gives the
                // call one consistent snapshot.
                val currentQuestionId = questionId
                val retrievedAt = timeOfRetrieval
                if (currentQuestionId != null && retrievedAt != null) {
                    // The duration is whole seconds since retrieval: a template retrieved at 1000
                    // and submitted at 1045 sends 45.
                    interactor.createSolneZoTemplate(
                        templateItemId,
                        currentQuestionId,
                        userAnswers,
                        Clock.System.now().epochSeconds - retrievedAt,
                        activityContext
                    )
                } else {
                    // This branch runs when answers come in before the template load has set both
                    // values; nothing is submitted then.
                    errorHandler.reportError(
                        null,
                        Throwable(
                            message =
                                "Question ID $currentQuestionId or Time Of Retrieval $timeOfRetrieval are null in ${QuestionViewModel::class.simpleName}"
                        )
                    )
                }
            }
        }
        // FinishedSignal is posted once per call, whichever branch runs; postValue hands it to the
        // main thread instead of setting it in place.
        eventTrigger.postValue(FinishedSignal)
    }
}
