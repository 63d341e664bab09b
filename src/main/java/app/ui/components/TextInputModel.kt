package app.ui.components

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged as FieldValidator

// State for a text input form field
class TextInputModel(
  override val label: MutableLiveData<String>,
  override val hint: String,
  override val errorVisible: LiveData<Boolean>,
  override val validator: FieldValidator,
  override val listener: TextView.OnEditorActionListener,
  override val imeOptions: Int,
  override val inputType: Int,
  override val text: MutableLiveData<String>,
  override val clickListener: View.OnClickListener? = null
) : FormFieldState {
  /**
   * Starts enabled, and nothing in this class changes it, so the field is always enabled here.
   */
  private val enabled = MutableLiveData(true)
  val validationError = MediatorLiveData<String>()

  val value: LiveData<String>
    get() = label

  val invalidState: LiveData<Boolean>
    get() = errorVisible

  override val isEnabled: LiveData<Boolean>
    get() = enabled

  /**
   * The error text is copied from text only when the invalid flag changes. A later
   * change to text alone does not update an error already shown. When valid or null, the
   * error is cleared to null.
   */
  init {
    // Re-evaluate the error text whenever the invalid flag changes
    validationError.addSource(errorVisible) { isInvalid ->
      validationError.value = if (isInvalid == true) text.value else null
    }
  }
}
