/*
 * View model for a gap-fill paragraph item with selectable options, built on
 * SelectableAnswerViewModel. The user's pick is stored in the SavedStateHandle, which drives
 * whether submit is enabled. An answer is sent through the interactor's
 * createMcqGapfillParagraphTemplate with elapsed seconds since retrieval, either directly from
 * saveAnswer or through onQuestionAnswered when a question is answered or the timer runs out.
 * onQuestionAnswered also posts FinishedSignal to submitEvent. A shared ProgressButtonViewModel
 * supplies the progress state to both this class and its superclass.
 */
package gapfill

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.answer.AnswerStore
import app.core.model.CrashReportingProvider
import app.exam.model2.TimeoutType
import app.model.ModelProvider
import app.progressbutton.ProgressButtonViewModel
import app.template.McqGapfillParagraphTemplateFactory
import kotlinx.datetime.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import parcel.FinishedSignal
import ui.languagetest.selectable.SelectableOptionsViewModel
import languagetest.selectableanswer.SelectableAnswerViewModel

class GapFillParagraphTemplateViewModel private constructor(
    val savedStateHandle: SavedStateHandle,
    val interactor: McqGapfillParagraphTemplateFactory,
    templateIdentifier: String,
    val errorReporter: CrashReportingProvider,
    val progressState: ProgressButtonViewModel
) : SelectableAnswerViewModel(
    templateIdentifier,
    interactor,
    savedStateHandle,
    progressState.state
),
    ModelProvider {

    /**
     * Creates a new ProgressButtonViewModel, so the superclass gets that instance's state and
     * progressState refers to the same object.
     */
    constructor(
        savedStateHandle: SavedStateHandle,
        interactor: McqGapfillParagraphTemplateFactory,
        templateIdentifier: String,
        errorReporter: CrashReportingProvider
    ) : this(savedStateHandle, interactor, templateIdentifier, errorReporter, ProgressButtonViewModel())

    override fun getItemId(): String = templateItemId

    override fun getModel(): AnswerStore = questionHandler

    /**
     * Must be declared before questionHandler: property initializers run in order, and
     * questionHandler reads this value when it is built.
     */
    val allowTestProgression = savedStateHandle.getLiveData("ALLOW_TEST_PROGRESSION", false)

    /**
     * Receives onQuestionAnswered as its answer callback and shares optionsAdapter and the saved
     * state with this view model.
     */
    private val questionHandler: AnswerStore =
        AnswerStore(
            onQuestionAnsweredCallback = ::onQuestionAnswered,
            optionsAdapter = optionsAdapter,
            savedStateHandle = savedStateHandle,
            allowTestProgression = allowTestProgression
        )

    /** The submit button is enabled once an option is chosen. */
    val isSubmitEnabled: LiveData<Boolean> = savedStateHandle.getLiveData<String?>(SelectableOptionsViewModel.CURRENT_SELECTED_OPTION_ID_KEY, null)
        .map { it != null }

    /** Gives the chosen option as the answer to the item's question. */
    suspend fun saveAnswer(answer: String) {
        // Returns without sending anything when selectedAnswerId or elapsedTime is null;
        // selectedAnswerId goes in the question-id slot and the timeout reason is null.
        val questionId = selectedAnswerId ?: return
        val timeOfRetrieval = elapsedTime ?: return
        interactor.createMcqGapfillParagraphTemplate(templateItemId, questionId, answer, Clock.System.now().epochSeconds - timeOfRetrieval, null)
    }

    /** The item's time ran out: what is chosen (or nothing) is its answer. */
    fun onTimerAnimationFinished() {
        // No current selection becomes the empty string and the without-response reason; any
        // selection gives the partial-response reason.
        val response = optionsAdapter.currentSelectedOptionId() ?: ""
        val reason = if (response.length == 0) TimeoutType.ITEM_TIMEOUT_WITHOUT_RESPONSE
        else TimeoutType.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE
        onQuestionAnswered(response, reason)
    }

    /** Submits [answerId] on the IO dispatcher and posts the finished event at once, so the event can precede the submit. */
    fun onQuestionAnswered(answerId: String, reason: TimeoutType) {
        viewModelScope.launch(Dispatchers.IO) {
            // The processing flag is set from the IO thread inside the coroutine, not before
            // launch.
            progressState.setProcessing(true)
            val questionId = selectedAnswerId
            val timeOfRetrieval = elapsedTime
            if (questionId != null && timeOfRetrieval != null) {
                // Elapsed time is now in epoch seconds minus elapsedTime; for example 1200 minus
                // 1170 sends 30.
                interactor.createMcqGapfillParagraphTemplate(templateItemId, questionId, answerId, Clock.System.now().epochSeconds - timeOfRetrieval, reason)
            } else {
                // When either value is null, nothing is submitted; a non-fatal event is logged and
                // FinishedSignal is still posted below.
                errorReporter.logNonFatalEvent(
                    null,
                    Throwable(
                        "Question ID " + questionId + " or Time Of Retrieval " + timeOfRetrieval +
                            " are null in the Gap Fill Paragraph Template View Model"
                    )
                )
            }
        }
        // postValue hands the value to the main thread, so the call works from any thread.
        submitEvent.postValue(FinishedSignal)
    }
}
