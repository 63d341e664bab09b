/*
 * Holds one answer option's id and text, its observable selected and clickable state, and the
 * callback it uses to report itself as chosen.
 */
package ui.languagetest.selectable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData

data class SelectableOptionViewModel(
    val id: String,
    val isSelected: MutableLiveData<Boolean>,
    val optionText: String,
    val isClickable: LiveData<Boolean>,
    val onOptionSelected: (SelectableOptionViewModel) -> Unit
) : ViewModel()
