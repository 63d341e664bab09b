package app.ui.components

import android.view.View
import android.widget.TextView
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * What a boxed text input shows: its label (also the error text while the error is visible), hint,
 * the text it edits both ways, the keyboard's input type and action, whether it is enabled, and its icon's click.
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
    /** The click on the field's trailing icon, where it has one. */
    val clickListener: View.OnClickListener? get() = null
}
