package app.garnolor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.answer.AnswerStore
import app.core.model.CrashReportingProvider
import app.exam.model2.TimeoutType
import app.model.ModelProvider
import app.progressbutton.ProgressButtonViewModel
import app.template.ReadingResourceUseCase
import com.valviren.kmp.exam.data.dtos.items.tasks.AnswerMCQTaskDTO as QuestionModel
import parcel.FinishedSignal
import quiz.QuizViewModel
import ui.languagetest.selectable.SelectableOptionsViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock.System as Instant

/**
 * Loads the reading resource, records when it was retrieved, and reports elapsed seconds from that
 * moment when an item times out.
 */
class RetrievalTimerViewModel(
    handle: SavedStateHandle,
    private val interactor: ReadingResourceUseCase,
    private val templateItemId: String,
    private val errorReporter: CrashReportingProvider
) : ViewModel(), ModelProvider {
    private var timeOfRetrieval: Long? = null
    private lateinit var audioId: String
    /** The item's reading text. */
    val uiState = MutableLiveData<String>()
    val events = MutableLiveData<Any>()
    val buttonModel = ProgressButtonViewModel()
    /** The current question's options, which can be chosen while the button is not processing; a choice enables Next. */
    val optionsViewModel = SelectableOptionsViewModel(handle, { handle["ALLOW_TEST_PROGRESSION"] = true }, buttonModel.state.map { !it.isProcessing })
    /** The question sheet's model (`QuizBinding`): Next gives the chosen option as the current question's answer. */
    val questionState = QuizViewModel(handle, optionsViewModel) { onQuestionAnswered(it, null) }
    private val answerStore = AnswerStore(
        savedStateHandle = handle,
        onQuestionAnsweredCallback = this::onQuestionAnswered,
        optionsAdapter = optionsViewModel,
        allowTestProgression = handle.getLiveData("ALLOW_TEST_PROGRESSION", false)
    )
    private val questions = mutableListOf<QuestionModel>()
    val timerState = MutableStateFlow<Long?>(null)
    private var retrievalTimerJob: Job? = null

    init {
        // The item's text and its questions still to answer; the first question's options are offered.
        retrievalTimerJob = viewModelScope.launch {
            interactor.populate(
                owner = this@RetrievalTimerViewModel,
                onReady = { audioId, tableId, item ->
                    this@RetrievalTimerViewModel.audioId = audioId
                    timeOfRetrieval = interactor.fetchOrCreateTripleLong(
                        audioId = audioId,
                        tableId = tableId,
                        expectedKey = "timeOfRetrieval",
                        default = Instant.now().epochSeconds
                    )
                    questions.addAll(item.tasks.map { it as QuestionModel })
                    questionState.loadQuestion(questions.first().question, questions.first().options)
                    uiState.value = item.longText
                    timerState.value = item.timeLimit.toLong()
                })
        }
    }

    override fun getItemId(): String = templateItemId

    override fun getModel() = answerStore

    /** The current question is answered: the next is offered, or the item is finished. */
    private fun onQuestionAnswered(answerId: String, timeoutType: TimeoutType?) {
        buttonModel.setProcessing(true)
        viewModelScope.launch {
            if (questions.isEmpty()) return@launch
            val question = questions.removeAt(0)
            onTimeout(question.id, answerId, timeoutType)
            if (questions.isNotEmpty()) {
                timeOfRetrieval = Instant.now().epochSeconds
                questionState.setQuestion(questions.first().question, questions.first().options)
                buttonModel.setProcessing(false)
            } else {
                events.postValue(FinishedSignal)
            }
        }
    }

    /** The item's time ran out: each question still open is answered with what is chosen for the first (or nothing). */
    fun onTimerFinished() {
        buttonModel.setProcessing(true)
        viewModelScope.launch {
            retrievalTimerJob?.join()
            // The retrieval time restarts at the time's end, before the open questions are handed in (the compiled timer's end).
            timeOfRetrieval = Instant.now().epochSeconds
            for ((index, question) in questions.toList().withIndex()) {
                val partialResponse = if (index == 0) optionsViewModel.currentSelectedOptionId() ?: "" else ""
                val timeoutType = if (partialResponse.isEmpty()) TimeoutType.ITEM_TIMEOUT_WITHOUT_RESPONSE
                else TimeoutType.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE
                onTimeout(question.id, partialResponse, timeoutType)
            }
            events.postValue(FinishedSignal)
        }
    }

    // Reports the seconds passed since the retrieval time was recorded
    suspend fun onTimeout(itemId: String, key: String, timeoutType: TimeoutType?) {
        // If the resource never became ready this is null; the timeout is then reported as an
        // error and nothing is stored.
        timeOfRetrieval?.let {
            // Example: retrieved at 1000 and timing out at 1090 gives 90 seconds.
            val elapsedSeconds = Instant.now().epochSeconds - it
            interactor.ensureTripleLongReading(templateItemId, itemId, key, elapsedSeconds, timeoutType)
        }
            ?: errorReporter.logNonFatalEvent(
                null,
                Throwable("Time Of Retrieval is null in ${RetrievalTimerViewModel::class.simpleName}")
            )
    }
}
