package app.ui.components

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import validation.FieldValidator

// State for a text input form field
class TextInputModel(
  private val text: MutableLiveData<String>,
  override val hint: String,
  private val isInputInvalid: MediatorLiveData<Boolean>,
  override val leadingIcon: FieldValidator,
  override val editorActionListener: TextView.OnEditorActionListener,
  override val maxLength: Int,
  override val inputType: Int,
  override val supportingText: MutableLiveData<String>,
  override val clickListener: View.OnClickListener? = null
) : FormFieldState {
  /**
   * Starts enabled, and nothing in this class changes it, so the field is always enabled here.
   */
  private val enabled = MutableLiveData(true)
  override val validationError = MediatorLiveData<String>()

  override val value: LiveData<String>
    get() = text

  override val invalidState: LiveData<Boolean>
    get() = isInputInvalid

  override val isEnabled: LiveData<Boolean>
    get() = enabled

  /**
   * The error text is copied from supportingText only when the invalid flag changes. A later
   * change to supportingText alone does not update an error already shown. When valid or null, the
   * error is cleared to null.
   */
  init {
    // Re-evaluate the error text whenever the invalid flag changes
    validationError.addSource(isInputInvalid) { isInvalid ->
      validationError.value = if (isInvalid == true) supportingText.value else null
    }
  }
}
