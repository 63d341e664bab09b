package app.ui.components

import android.widget.TextView
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * What a boxed text input shows: its label (also the error text while the error is visible), hint,
 * the text it edits both ways, the keyboard's input type and action, and whether it is enabled.
 */
interface FormFieldState {
    val errorVisible: LiveData<Boolean>?
    val hint: String?
    val inputType: Int
    val listener: TextView.OnEditorActionListener?
    val validator: TextViewBindingAdapter.AfterTextChanged?
    val imeOptions: Int
    val text: MutableLiveData<String>?
    val label: LiveData<String>?
    val isEnabled: LiveData<Boolean>?
}
