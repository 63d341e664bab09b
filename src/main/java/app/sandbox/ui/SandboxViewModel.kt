/*
 * Backs a sandbox writing task whose state starts as WritingTaskData with a fixed question and
 * limits, restoring any previously typed answer from SavedStateHandle. Typed text is written back
 * under the same key and the word count is recomputed. The tracking, retry and dismiss callbacks
 * do nothing, and the loading flow exposed as events is never changed here.
 */
package app.sandbox.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.survey.ContentState
import app.survey.ContentStateEmpty
import app.survey.ContentViewModel
import app.survey.WritingTaskData
import app.writing.session.ExamItemBase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SandboxViewModel(private val handle: SavedStateHandle) :
    ViewModel(),
    ContentViewModel {
    companion object
    /**
     * init replaces ContentStateEmpty during construction, so any reader after construction sees
     * WritingTaskData.
     */
    private val stateFlow = MutableStateFlow<ContentState>(ContentStateEmpty)
    private val loadingFlow = MutableStateFlow(false)

    override fun getUiState(): StateFlow<ContentState> = stateFlow.asStateFlow()
    override fun getEvents(): StateFlow<Boolean> = loadingFlow

    init {
        stateFlow.update {
            // With no saved answer the input starts empty. After the state is restored, the saved
            // text and its word count come back.
            val text = handle.get<String>("answer_the_question_input_text_saver_key") ?: ""
            WritingTaskData(
                inputText = text,
                wordCount = ExamItemBase.countWords(text),
                timeLimit = 150,
                instructionTitle = "Answer the question",
                instructions = listOf("Write between 20-40 words."),
                instructionsLabel = "",
                minWordLimit = 20,
                maxWordLimit = 40,
                question = "This is a test question for the sandbox, you can answer it, but nobody will see your answer :(",
            )
        }
    }

    override fun onRetryClicked() {
        // no op for sandbox
    }

    override fun trackItemRange(width: Int, height: Int) {
        // no op for sandbox
    }

    /**
     * Stores the typed answer: it persists the text and refreshes the word count.
     */
    override fun onValueChanged(text: String) {
        stateFlow.update {
            // Text typed while the state is not WritingTaskData is neither saved nor applied.
            if (it is WritingTaskData) {
                handle.set(
                    "answer_the_question_input_text_saver_key",
                    text,
                )
                it.copy(
                    inputText = text,
                    wordCount = ExamItemBase.countWords(text),
                )
            } else {
                it
            }
        }
    }

    override fun trackItem(identifier: Int) {
        // unused for sandbox
    }

    override fun onDismiss() {
        // no op for sandbox
    }

    override fun getItemId(): String {
        // The same fixed identifier is returned for every sandbox instance.
        return "sandbox"
    }
}
