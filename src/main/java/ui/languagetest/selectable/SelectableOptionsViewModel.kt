/*
 * Keeps the options of one selection question and the chosen option's id, and stores that id in
 * the saved state handle so it survives recreation. updateOptions rebuilds the items and marks the
 * one matching the stored id. Each item's callback routes back to onSelection, which saves the new
 * id, sets every item's selected flag and then reports the id to onOptionClicked.
 */
package ui.languagetest.selectable

import app.assessment.LayoutIds
import me.tatarka.bindingcollectionadapter2.ItemBinding as ItemStyle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.LiveData
import com.valviren.mpp.domain.languagetest.models.templateitems.OptionItem

/** [SelectableOptionsViewModel] represents a single input selector question */
class SelectableOptionsViewModel(
    private val savedState:SavedStateHandle,
    private val onOptionClicked: (String) -> Unit,
    private val isClickable: LiveData<Boolean>) {

    val options = MutableLiveData<List<SelectableOptionViewModel>>()

    /**
     * Starts from the saved id, or from null when nothing was saved.
     */
    var selectedOptionId = savedState.get<String?>(CURRENT_SELECTED_OPTION_ID_KEY)

    fun currentSelectedOptionId(): String? = savedState.get<String>(CURRENT_SELECTED_OPTION_ID_KEY)

    /**
     * Each call makes new items with fresh selected LiveData, so items from earlier calls stop
     * receiving selection updates.
     */
    fun updateOptions(answerStringList: List<OptionItem>) {
        options.postValue(answerStringList.map { answerString ->
            val isSelected = answerString.id == selectedOptionId
            SelectableOptionViewModel(
                id = answerString.id,

                isSelected = MutableLiveData(isSelected),
                optionText = answerString.value,
                isClickable = isClickable,
                onOptionSelected = ::onSelection
            )
        })
    }

    private fun onSelection(optionController: SelectableOptionViewModel) {
        selectedOptionId = optionController.id
        savedState[CURRENT_SELECTED_OPTION_ID_KEY] =  selectedOptionId
        // Requires options to already hold a list, otherwise the !! throws. The same item objects
        // are reposted after their selected flags are posted.
        this.options.postValue( options.value.takeIf { it != null }!!.map { storedAnswer ->
            val shouldCheck = storedAnswer.id == selectedOptionId
            storedAnswer.isSelected.postValue(shouldCheck)
            return@map storedAnswer
        }
        )
        onOptionClicked(optionController.id)
    }

    val itemAnswerStyle = ItemStyle.of<SelectableOptionViewModel>(101, LayoutIds.item_answer_btn)
    companion object {

        /** [CURRENT_SELECTED_OPTION_ID_KEY] is used for saving a user's answer selection */
        const val CURRENT_SELECTED_OPTION_ID_KEY: String = "CURRENT_SELECTED_OPTION_ID"
    }
}
