/*
 * View model for an audio sandbox screen that exposes one fixed WritingTaskData as uiState. The
 * initial Loading value is replaced in init, before any collector can observe it. The answer text
 * is read from, and written back to, the SavedStateHandle under "input_text_saver_key", so typed
 * text survives process recreation. Only updateInputText changes state; the other actions do
 * nothing, and isSubmitting stays false.
 */
package app.audio.sandbox

import androidx.media3.common.PlaybackException
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.writing.session.ExamItemBase
import app.writing.session.Loading
import app.writing.session.ViewModelWithActions
import app.writing.session.WritingTaskData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AudioSandboxViewModel(
    val savedStateHandle: SavedStateHandle,
) : ViewModel(), ViewModelWithActions {

    companion object

    private val mutableState = MutableStateFlow<ExamItemBase>(Loading)
    override val uiState = mutableState.asStateFlow()
    /**
     * Backed by a flow that nothing keeps a mutable reference to, so it always reads false.
     */
    override val isSubmitting = MutableStateFlow(false).asStateFlow()

    init {
        mutableState.update {
            // Falls back to empty text, with its word count, when nothing has been saved yet.
            val textForSandbox = savedStateHandle.get<String>("input_text_saver_key") ?: ""
            // Fixed sandbox task: 150 seconds, two plays of the bundled audio file.
            WritingTaskData(
                inputText = textForSandbox,
                wordCount = ExamItemBase.countWords(textForSandbox),
                timeLimit = 150,
                playAttempts = 2,
                audioFilePath = "file:///android_asset/audio_sandbox.mp3",
                instructionTitle = "Title",
                instructions = listOf("Instruction 1"),
                instructionsLabel = "Instruction Label",
                minWordLimit = 0,
                maxWordLimit = 0
            )
        }
    }

    override fun submitDictation() {}

    fun currentTitle(): String {
        // Always returns an empty title.
        return ""
    }

    override fun onTimeout() {}
    override fun submitAnswer() {}
    fun onProgress(position: Int, duration: Int) {}
    override fun submitAudioError(error: PlaybackException) {}

    /**
     * Updates apply only while the state is WritingTaskData; in any other state, the text is
     * neither stored nor saved.
     */
    override fun updateInputText(text: String) {
        mutableState.update { oldData ->
            if (oldData is WritingTaskData) {
                // The text is saved together with the state change, so a restored model starts
                // from the latest text.
                savedStateHandle["input_text_saver_key"] = text
                oldData.copy(
                    inputText = text,
                    wordCount = ExamItemBase.countWords(text)
                )
            } else oldData
        }
    }

    fun seekTo(position: Int) {}
}
