package app.ui.components

import android.view.View
import android.widget.TextView
import androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

// State for a text input form field: its callers hand the error text first and the edited text last
class TextInputModel(
  private val emailErrorText: MutableLiveData<String>,
  private val emailHint: String,
  private val emailError: LiveData<Boolean>,
  private val emailWatcher: AfterTextChanged,
  private val editorActionListener: TextView.OnEditorActionListener,
  override val imeOptions: Int,
  override val inputType: Int,
  private val emailText: MutableLiveData<String>,
  override val clickListener: View.OnClickListener? = null
) : FormFieldState {
  /**
   * Starts enabled, and nothing in this class changes it, so the field is always enabled here.
   */
  private val enabled = MutableLiveData(true)
  val validationError = MediatorLiveData<String>()

  override val hint: String
    get() = emailHint

  override val text: MutableLiveData<String>
    get() = emailText

  override val errorVisible: LiveData<Boolean>
    get() = emailError

  override val listener: TextView.OnEditorActionListener
    get() = editorActionListener

  override val validator: AfterTextChanged
    get() = emailWatcher

  override val label: LiveData<String>
    get() = validationError

  override val isEnabled: LiveData<Boolean>
    get() = enabled

  /**
   * The error text is copied from emailErrorText only when the invalid flag changes. A later
   * change to emailErrorText alone does not update an error already shown. When valid or null, the
   * error is cleared to null.
   */
  init {
    // Re-evaluate the error text whenever the invalid flag changes
    validationError.addSource(emailError) { isInvalid ->
      validationError.value = if (isInvalid == true) emailErrorText.value else null
    }
  }
}
