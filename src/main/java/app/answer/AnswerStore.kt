package app.answer

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.exam.model2.TimeoutType
import ui.languagetest.selectable.SelectableOptionsViewModel

/**
 * A selectable-answer template's answer (written from the template view models that build it; no file declared
 * it): the options' selection kept in the saved state, whether the test may go on, and the view model's callback
 * that gives an answer with the way its time ran out. The view models hand it out as their [app.model.ModelProvider]'s
 * model.
 */
class AnswerStore(
    val savedStateHandle: SavedStateHandle,
    val onQuestionAnsweredCallback: (String, TimeoutType) -> Unit,
    val optionsAdapter: SelectableOptionsViewModel,
    val allowTestProgression: LiveData<Boolean>,
)
