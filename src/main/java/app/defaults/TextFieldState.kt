package app.defaults

import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.view.View
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import app.ui.components.FormFieldState
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * Form field state for an email entry; the IME done action runs secondAction through
 * DispatchEditorListener kind 0, and each change of the text runs firstAction.
 */
class TextFieldState(
    uiStateLiveData: MutableLiveData<*>,
    override val text: MutableLiveData<String>,
    override val hint: String,
    @JvmField val errorText: String,
    @JvmField val helperText: String,
    @JvmField val firstAction: ForgotPasswordLambda,
    @JvmField val secondAction: ForgotPasswordLambda,
) : FormFieldState {

    override val clickListener: View.OnClickListener? = null
    val inactiveState: LiveData<Boolean> = MutableLiveData(false)
    override val isEnabled: LiveData<Boolean> = MutableLiveData(true)
    /**
     * The error and its text are derived from the UI state, so they update whenever that state
     * changes: no account found shows the helper text, an invalid e-mail the error text.
     */
    override val errorVisible: LiveData<Boolean> = uiStateLiveData.map { it is ForgotPasswordDefaultParcelable }
    override val label: LiveData<String> = uiStateLiveData.map { if (it is SecondaryOption) helperText else errorText }
    override val validator = TextViewBindingAdapter.AfterTextChanged { firstAction.invoke() }
    override val listener: TextView.OnEditorActionListener = TextFieldEditorListener(this)
    override val imeOptions: Int = EditorInfo.IME_ACTION_DONE
    /**
     * Input is capped at 6 characters regardless of the email input type.
     */
    val maxLength: Int = 6
    override val inputType: Int = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
}
