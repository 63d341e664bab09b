package app.audio.sandbox

import auth.AuthenticationViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.writing.session.ExamItemBase
import app.writing.session.ExamItemEmpty
import app.writing.session.ViewModelWithActions
import app.writing.session.WritingTaskData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import textutil.countWords

class AudioSandboxViewModel(
    val savedStateHandle: SavedStateHandle,
) : ViewModel(), ViewModelWithActions {

    companion object

    /**
     * Starts empty so observers see a value before init fills in the sandbox task.
     */
    private val mutableState = MutableStateFlow<ExamItemBase>(ExamItemEmpty)
    override val state = mutableState.asStateFlow()
    override val busy = MutableStateFlow(false).asStateFlow()

    init {
        mutableState.update {
            // Restores text typed before process death; a missing key starts from an empty text.
            val textForSandbox = savedStateHandle.get<String>("input_text_saver_key") ?: ""
            // Fixed sandbox task: 150-word limit, two plays of the bundled audio file.
            WritingTaskData(
                text = textForSandbox,
                wordCount = textForSandbox.countWords(),
                wordLimit = 150,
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

    /**
     * Playback callbacks do nothing here; the sandbox only tracks the typed text.
     */
    override fun onPlay() {}

    override fun currentTitle(): String {
        return ""
    }

    override fun onPause() {}
    override fun onStop() {}
    override fun onProgress(position: Int, duration: Int) {}
    override fun onError(error: AuthenticationViewModel) {}

    override fun onTextChanged(text: String) {
        mutableState.update { oldData ->
            if (oldData is WritingTaskData) {
                // Saved inside the update so only text for a writing task is persisted and
                // restored.
                savedStateHandle["input_text_saver_key"] = text
                // Word count is recomputed from the new text so the two never drift apart.
                oldData.copy(
                    text = text,
                    wordCount = text.countWords()
                )
            } else oldData
        }
    }

    override fun seekTo(position: Int) {}
}
