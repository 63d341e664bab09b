/*
 * Runs one multiple-choice listening item: it loads the item once, records the question id and the
 * retrieval time in epoch seconds, publishes the header, question text, options and time limit,
 * and then signals progress. canProceed joins two saved flags and goes with the option selector
 * into AnswerStore, which calls back into onQuestionAnswered. submitAnswer, onTimerFinished and
 * AnswerStore all go through onQuestionAnswered. It locks the progress button, hands the answer
 * and elapsed seconds to the interactor off the main thread, and posts FinishedSignal. As a
 * ModelProvider it exposes the item id and the AnswerStore.
 */
package app.listening

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.answer.AnswerStore
import app.core.model.CrashReportingProvider
import app.exam.model2.TimeoutType as ResponseOverrideReason
import app.model.ModelProvider
import parcel.FinishedSignal
import parcel.ProgressSignal
import app.progressbutton.ProgressButtonViewModel
import app.template.ExamItemUseCase
import app.template3.ListeningTemplateData
import com.valviren.kmp.exam.data.dtos.items.tasks.AnswerMCQTaskDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import ui.languagetest.selectable.SelectableOptionsViewModel

class ListeningTemplateViewModel(
    handle: SavedStateHandle,
    val interactor: ExamItemUseCase,
    val templateItemId: String,
    val crashReporter: CrashReportingProvider
) : ViewModel(), ModelProvider {

    /**
     * Both stay null until the load finishes; an answer given before then is logged as a non-fatal
     * event and is not submitted.
     */
    var questionId: String? = null
    var timeOfRetrieval: Long? = null
    val viewEvent = MutableLiveData<Any>()
    val errorEvent = MutableLiveData<Any>()
    val finishedEvent = MutableLiveData<Any>()
    val progressButtonViewModel = ProgressButtonViewModel()
    /**
     * The lambda defers reading questionState, which is initialised further down. The mapped flag
     * is false while the progress button is processing, so the options lock during a submission.
     */
    val selectableOptionsViewModel = SelectableOptionsViewModel(
        handle,
        { questionState.value },
        progressButtonViewModel.state.map { !it.isProcessing }
    )
    /**
     * Both flags are saved-state backed and default to false, so they survive recreation; this
     * class only reads them.
     */
    val hasAudioPlayed: MutableLiveData<Boolean> = handle.getLiveData(HAS_AUDIO_PLAYED_KEY, false)
    val allowTestProgression: MutableLiveData<Boolean> = handle.getLiveData(ALLOW_TEST_PROGRESSION, false)

    // The answer may be submitted once the audio was played or progression is allowed anyway.
    val canProceed = MediatorLiveData<Boolean>().apply {
        addSource(allowTestProgression) {
            // For example, a played audio with progression not allowed still yields true.
            value = allowTestProgression.value == true || hasAudioPlayed.value == true
        }
        addSource(hasAudioPlayed) {
            value = allowTestProgression.value == true || hasAudioPlayed.value == true
        }
    }
    val questionState = MutableStateFlow<ListeningTemplateData?>(null)
    /**
     * Property initialisers run in order, so canProceed and selectableOptionsViewModel must be
     * declared before this line.
     */
    val answerStore = AnswerStore(handle, ::onQuestionAnswered, selectableOptionsViewModel, canProceed)
    /** The item's rubric and its question, as the screen shows them. */
    val loadingState = MutableLiveData<String>()
    val errorState = MutableLiveData<String>()
    /** Starts the template's timer once the item is loaded. */
    val pendingAnswer = MutableStateFlow<Int?>(null)

    init {
        viewModelScope.launch {
            val question = interactor.observeItem(templateItemId).first()
            // A task of any other type throws here and ends the load, leaving questionId and
            // timeOfRetrieval null.
            val mcq = question.task as AnswerMCQTaskDTO
            questionId = mcq.id
            timeOfRetrieval = Clock.System.now().epochSeconds
            questionState.value = question
            loadingState.value = question.header
            errorState.value = mcq.question
            selectableOptionsViewModel.updateOptions(mcq.options)
            pendingAnswer.value = question.timeLimit
            // Sent only after every field above is filled.
            finishedEvent.value = ProgressSignal
        }
    }

    override fun getItemId(): String {
        return templateItemId
    }

    override fun getModel(): AnswerStore {
        return answerStore
    }

    /** The chosen option is the answer (the next button's click). */
    fun submitAnswer() {
        // With nothing selected it returns and submits nothing.
        onQuestionAnswered(selectableOptionsViewModel.currentSelectedOptionId() ?: return, null)
    }

    /** The item's time ran out: what is chosen (or nothing) is its answer. */
    fun onTimerFinished() {
        // An empty string stands for no choice and picks the reason that says no response was
        // given.
        val response = selectableOptionsViewModel.currentSelectedOptionId() ?: ""
        onQuestionAnswered(response, if (response.isEmpty()) ResponseOverrideReason.ITEM_TIMEOUT_WITHOUT_RESPONSE else ResponseOverrideReason.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE)
    }

    fun onQuestionAnswered(answerId: String, reason: ResponseOverrideReason?) {
        // Marking the button as processing also disables the options through the mapped flag
        // above.
        progressButtonViewModel.setProcessing(true)
        viewModelScope.launch(Dispatchers.Default) {
            // Local copies let the null check smart-cast the mutable properties and keep both
            // values fixed for this submission.
            val questionId = questionId
            val timeOfRetrieval = timeOfRetrieval
            if (questionId != null && timeOfRetrieval != null) {
                // Seconds spent on the question since it was retrieved.
                val timeTaken = Clock.System.now().epochSeconds - timeOfRetrieval
                interactor.loadMcqListeningTemplate(templateItemId, questionId, answerId, timeTaken, reason)
            } else {
                val error = Throwable(
                    "Question ID " + questionId + " or Time Of Retrieval " + timeOfRetrieval +
                        " are null in the Listening Template View Model"
                )
                crashReporter.logNonFatalEvent(null, error)
            }
        }
        // Posted straight away, without waiting for the launched submission; postValue also works
        // from a thread other than the main one.
        finishedEvent.postValue(FinishedSignal)
    }

    companion object {
        private const val HAS_AUDIO_PLAYED_KEY = "HAS_AUDIO_PLAYED_KEY"
        private const val ALLOW_TEST_PROGRESSION = "ALLOW_TEST_PROGRESSION"
    }
}
