package app.talbefen

import android.widget.CompoundButton

// The check box row's case (0) of the merged CheckedChangeListener, moved as it was.
class CheckBoxCheckedChangeListener(val target: Any) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        // Assumes the target is a CheckBoxComponentViewModel; any other type throws
        // ClassCastException.
        val checkBoxComponentViewModel = target as CheckBoxComponentViewModel
        com.bumptech.glide.d_2.J(checkBoxComponentViewModel, checked)
        // The error state is updated before the user input is stored.
        checkBoxComponentViewModel.checkedUserInput.value = checked
    }
}
