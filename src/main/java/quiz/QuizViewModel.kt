package quiz

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.valviren.mpp.domain.languagetest.models.templateitems.OptionItem
import java.util.concurrent.atomic.AtomicBoolean
import ui.languagetest.selectable.SelectableOptionsViewModel
import ui.languagetest.selectable.SelectableOptionsViewModel.Companion.CURRENT_SELECTED_OPTION_ID_KEY

/**
 * The long-reading template's question in its bottom sheet (written from `QuizBinding`, which binds it, and the compiled
 * view model's `questionState.setQuestion`; no file declared it): the question's text, its options, Next enabled once
 * one is chosen, and [onSubmit], which Next gives the chosen option's id.
 */
class QuizViewModel(
    private val savedState: SavedStateHandle,
    @JvmField val selectableOptions: SelectableOptionsViewModel,
    @JvmField val onSubmit: (String) -> Unit,
) {
    @JvmField val questionText = MutableLiveData("")
    @JvmField val enabled: LiveData<Boolean> = savedState.getLiveData("ALLOW_TEST_PROGRESSION", false)
    @JvmField val submitted = AtomicBoolean(false)

    /** A new question: its text and options, none chosen, so Next waits for a choice (as `questionnaire.AnswerStore.updateQuestion`). */
    fun setQuestion(question: String, options: List<OptionItem>) {
        selectableOptions.selectedOptionId = null
        savedState[CURRENT_SELECTED_OPTION_ID_KEY] = null
        selectableOptions.updateOptions(options)
        questionText.value = question
        savedState["ALLOW_TEST_PROGRESSION"] = false
    }

    /** An item's first question on its load: made again over its item's saved state (the activity destroyed while away), it keeps the option chosen. */
    fun loadQuestion(question: String, options: List<OptionItem>) {
        if (selectableOptions.selectedOptionId == null) setQuestion(question, options)
        else { questionText.value = question; selectableOptions.updateOptions(options) }
    }
}
