/*
 * Holds the state of a sandbox "describe the image" exam item and survives process death by
 * mirroring the typed answer into `SavedStateHandle`. The state starts as `Initial`, and `init`
 * then replaces it with fixed item data plus any restored text. After that, `acceptInput` keeps
 * the text and its word count in step. Lifecycle and tracking calls from `ExamStateHolder` do
 * nothing here.
 */
package app.sandbox2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import describeimage.DescribeImageData
import describeimage.DescribeImageState
import describeimage.ExamStateHolder
import describeimage.Initial
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.writing.session.ExamItemBase

class DescribeImageViewModel(val savedStateHandle: SavedStateHandle) : ViewModel(), ExamStateHolder {

    companion object

    /**
     * Mutable backing for the state, writable only through the compare-and-set loops below; it
     * holds `Initial` only until `init` finishes.
     */
    val mutableState: MutableStateFlow<DescribeImageState> = MutableStateFlow<DescribeImageState>(Initial.INSTANCE)
    /**
     * Reported through `getErrors`; nothing in this class ever sets it to `true`.
     */
    val busyFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val state: StateFlow<DescribeImageState> = mutableState.asStateFlow()

    init {
        // Restores any answer text kept in the saved state
        do {
            val current = mutableState.value
            // A missing key restores as an empty answer, whose count comes from `countWords("")`.
            val savedText = savedStateHandle.get<String>("describe_the_image_input_text_saver_key") ?: ""
            val wordCount = ExamItemBase.countWords(savedText)
        } while (!mutableState.compareAndSet(
                current,
                DescribeImageData(
                    savedText, wordCount, 150, "Describe the image",
                    listOf("Write between 20-40 words."), "", 20, 40,
                    "file:///android_asset/image_sandbox_2.jpg"
                )
            )
        )
    }

    override fun getState(): StateFlow<DescribeImageState> {
        return state
    }

    override fun getErrors(): StateFlow<Boolean> {
        return busyFlow
    }

    override fun start() {
    }

    /**
     * Retries the compare-and-set until it wins, so a concurrent update is never overwritten by a
     * stale copy. Inside the loop, typing "a b" saves "a b" and replaces the text and word count
     * in one atomic step.
     */
    override fun acceptInput(text: String) {
        val flow = mutableState
        while (true) {
            val current = flow.value
            var next = current
            // If the state is not yet `DescribeImageData`, the input is neither saved nor applied;
            // the compare-and-set just writes back the same value.
            if (next is DescribeImageData) {
                savedStateHandle["describe_the_image_input_text_saver_key"] = text
                next = next.copy(text, ExamItemBase.countWords(text))
            }
            if (flow.compareAndSet(current, next)) {
                return
            }
        }
    }

    override fun finish() {
    }

    override fun getItemId(): String {
        // A fixed identifier, so every instance reports the same item id.
        return "sandbox"
    }

    override fun trackItem(value: Int) {
    }

    override fun trackItemRange(start: Int, end: Int) {
    }
}
