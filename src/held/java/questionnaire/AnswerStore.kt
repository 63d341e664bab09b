/*
 * Holds one question's text and its selectable options, and keeps a saved-state flag that says
 * whether an option has been picked. updateQuestion clears the previous selection and sets that
 * flag to false. A pick that arrives through onOptionSelected sets the flag to true and then
 * passes the option on to the caller's callback.
 */
package questionnaire

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import app.progressbutton.ProgressButtonViewModel
import app.progressbutton.ProgressButtonViewState
import com.valviren.features.languagetest.templatecomponents.selectableanswer.SelectableOptionViewModel
import ui.languagetest.selectable.SelectableOptionsViewModel

class AnswerStore(
    private val savedState: SavedStateHandle,
    private val optionCallback: (SelectableOptionViewModel) -> Unit,
    optionsViewModel: SelectableOptionsViewModel? = null,
    bottomSheetAllowed: MutableLiveData<Boolean>? = null,
    val progressButtonViewModel: ProgressButtonViewModel = ProgressButtonViewModel()
) {


    val question = MutableLiveData<String>("")
    /**
     * A default is built only when no options view model is passed in. It gets onOptionSelected as
     * its selection callback and a LiveData that is true whenever the progress button is not IDLE.
     * An injected view model is not wired to onOptionSelected here.
     */
    val optionsViewModel: SelectableOptionsViewModel = optionsViewModel ?: SelectableOptionsViewModel(
            savedState,
            ::onOptionSelected,
            progressButtonViewModel.state.map {
                it != ProgressButtonViewState.State.IDLE
            }
    )


    /**
     * The selection is cleared both in the view model and in saved state before the new options
     * are applied, so the new list starts with nothing selected.
     */
    fun updateQuestion(newQuestion: String, newOptionList: List<Option?>) {
        optionsViewModel.selectedOptionId = null
        savedState[SELECTED_OPTION_ID_SAVED_STATE_KEY] = null
        optionsViewModel.updateOptions(newOptionList)
        question.value = newQuestion
        savedState[ALLOW_TEST_PROGRESSION_SAVED_STATE_KEY] = false
    }

    /**
     * Without an injected LiveData, this reads the progression key from saved state and defaults
     * to false. An injected one is not changed by the writes in updateQuestion or
     * onOptionSelected.
     */
    val bottomSheetAllowed: LiveData<Boolean> =
        bottomSheetAllowed ?: savedState.getLiveData(ALLOW_TEST_PROGRESSION_SAVED_STATE_KEY, false)

    companion object {
        const val ALLOW_TEST_PROGRESSION_SAVED_STATE_KEY = "ALLOW_TEST_PROGRESSION_BOTTOM_SHEET"
        const val SELECTED_OPTION_ID_SAVED_STATE_KEY = "CURRENT_SELECTED_OPTION_ID"
    }

    private fun onOptionSelected(option: SelectableOptionViewModel) {
        savedState[ALLOW_TEST_PROGRESSION_SAVED_STATE_KEY] = true
        optionCallback.invoke(option)
    }
}
