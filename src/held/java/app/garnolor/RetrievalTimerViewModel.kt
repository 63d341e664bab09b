package app.garnolor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.answers.AnswerStore
import app.core.model.CrashReportingProvider
import app.exam.model2.TimeoutType
import app.model.ModelProvider
import app.progressbutton.ProgressButtonViewModel
import app.template.ReadingResourceUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant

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
    val uiState = MutableLiveData<GarnoLorUiState>()
    val events = MutableLiveData<TemplateEvent>()
    val buttonModel = ProgressButtonViewModel()
    private val answerStore = AnswerStore(
        handle = handle,
        onAnswered = this::onQuestionAnswered,
        buttonModel = buttonModel
    )
    private val questions = mutableListOf<QuestionModel>()
    val timerState = MutableStateFlow<Long?>(null)
    private var retrievalTimerJob: Job? = null

    init {
        viewModelScope.launch {
            interactor.populate(
                owner = this@RetrievalTimerViewModel,
                onReady = { audioId, tableId, audio ->
                    this@RetrievalTimerViewModel.audioId = audioId
                    timeOfRetrieval = interactor.fetchOrCreateTripleLong(
                        audioId = audioId,
                        tableId = tableId,
                        expectedKey = "timeOfRetrieval",
                        default = Instant.now().epochSeconds
                    )

                    events.postValue(PlayAudioFirst(audioId, tableId))
                    answerStore.init(
                        owner = this@RetrievalTimerViewModel,
                        questions = questions
                    )
                    uiState.postValue(GarnoLorUiState(audio, questions))
                })
        }
    }

    override fun getTemplateItemId(): String = templateItemId

    override fun getModel() = answerStore

    private fun onQuestionAnswered(questionId: String) {
    }

    // Reports the seconds passed since the retrieval time was recorded
    suspend fun onTimeout(itemId: String, key: String, timeoutType: TimeoutType) {
        // If the resource never became ready this is null; the timeout is then reported as an
        // error and nothing is stored.
        timeOfRetrieval?.let {
            // Example: retrieved at 1000 and timing out at 1090 gives 90 seconds.
            val elapsedSeconds = Instant.now().epochSeconds - it
            interactor.addAndUpsertToTripleLong(templateItemId, itemId, key, elapsedSeconds, timeoutType)
        }
            ?: errorReporter.sendError(
                null,
                Throwable("Time Of Retrieval is null in ${RetrievalTimerViewModel::class.simpleName}")
            )
    }
}
