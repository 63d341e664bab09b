/*
 * Keeps a writing task's input text in SavedStateHandle, loads its template from the repository,
 * and combines both into a UI state that stays Loading until the template arrives. Submission runs
 * through SubmitLaunchJob and SubmitAttemptJob, which read inputText, summaryState and interactor
 * from this class and share activeJob and isSubmittingState with it. Manual answers and timeouts
 * differ in whether a running submit blocks the new one or is waited on. Audio playback and audio
 * errors go to separate repository calls.
 */
package app.writing.session

import androidx.media3.common.PlaybackException as Y_2
import app.exam.content.MediaType2
import app.exam.input.PlayData
import app.exam.input.PlayErrorData
import app.exam.model2.TimeoutType
import task.data.ListenAndWriteTemplateData
import app.template2.DictationTemplateRepository
import androidx.lifecycle.SavedStateHandle
import app.core.model.CrashReportingProvider
import app.events3.WritingExamViewModel
import com.valviren.kmp.exam.domain.models.TemplateType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import androidx.lifecycle.viewModelScope

class WritingViewModel(
    val interactor: DictationTemplateRepository,
    val crashReportingProvider: CrashReportingProvider,
    val templateItemId: String,
    private val savedState: SavedStateHandle
) : WritingExamViewModel(templateItemId, interactor), ViewModelWithActions {

    companion object

    private val inputTextHandleKey = "input_text_handle_key"
    internal var activeJob: Job? = null

    /**
     * Backed by the saved state, so the typed text survives process recreation. updateInputText
     * writes the same key, which makes this flow emit.
     */
    val inputText: StateFlow<String> =
        savedState.getStateFlow(inputTextHandleKey, "")

    /**
     * Started eagerly on the IO dispatcher with null as the initial value, so callers that read
     * value must handle a template that has not loaded yet.
     */
    internal val summaryState: StateFlow<ListenAndWriteTemplateData?> =
        interactor.listenAndWriteTemplate(templateItemId)
            .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, null)

    internal val isSubmittingState = MutableStateFlow(false)
    override val isSubmitting: StateFlow<Boolean> = isSubmittingState.asStateFlow()
    /**
     * toUiState with the current text yields the screen state, and a null template maps to
     * Loading.
     */
    override val uiState: StateFlow<ExamItemBase> =
        combine(inputText, summaryState) { text, template -> template?.toUiState(text) }
            .map { it ?: Loading }
            .stateIn(viewModelScope, SharingStarted.Eagerly, Loading)

    override fun updateInputText(text: String) {
        savedState[inputTextHandleKey] = text
    }

    override fun submitDictation() {
        viewModelScope.launch {
            val state = summaryState.value ?: return@launch
            val data = PlayData(
                itemId = templateItemId,
                taskId = state.inputData.taskId,
                filePath = state.audioData.filePath,
                template = TemplateType.DICTATION
            )
            interactor.loadDictationItem(data)
        }
    }

    override fun submitAnswer() {
        submit(reason = null, isSubmitting = false)
    }

    override fun onTimeout() {
        val text = inputText.value
        // An empty string picks the no-response reason; any text, even whitespace only, counts as
        // a partial response.
        val reason = if (text.isEmpty()) {
            TimeoutType.ITEM_TIMEOUT_WITHOUT_RESPONSE
        } else {
            TimeoutType.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE
        }

        submit(reason = reason, isSubmitting = true)
    }

    override fun submitAudioError(error: Y_2) {
        viewModelScope.launch {
            val state = summaryState.value ?: return@launch
            val type = TemplateType.DICTATION
            val answer = state.audioData.filePath
            val errorSafe = error.message.orEmpty()
            val mediaType = MediaType2.AUDIO
            val data = PlayErrorData(
                itemId = templateItemId,
                taskId = state.inputData.taskId,
                template = type,
                filePath = answer,
                errorMessage = errorSafe,
                playerType = mediaType
            )
            interactor.loadDictationAnswers(data)
        }
    }

    private fun submit(reason: TimeoutType?, isSubmitting: Boolean) {
        // A manual submit is dropped while a previous submit job is still active. A timeout submit
        // (isSubmitting true) is never dropped here; SubmitLaunchJob instead waits for the running
        // job to finish.
        if (!isSubmitting && activeJob?.isActive == true) return

        isSubmittingState.update { true }

        viewModelScope.launch {
            SubmitLaunchJob(
                id = this,
                isSubmitting = isSubmitting,
                viewModel = this@WritingViewModel,
                reason = reason
            ).run()
        }
    }
}
