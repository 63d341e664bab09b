package app.defaults

import android.text.InputType
import android.view.View
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import app.ui.components.FormFieldState
import app.mapping.TargetFunction1
import app.nfc.NameValidator
import app.transforms.KindFunction1

/**
 * Form field state for an email entry; the IME done action runs secondAction through
 * DispatchEditorListener kind 0.
 */
class TextFieldState(
    uiStateLiveData: MutableLiveData<*>,
    override val emailLiveData: MutableLiveData<String>,
    override val hint: String,
    @JvmField val text: String,
    @JvmField val helperText: String,
    @JvmField val firstAction: ForgotPasswordLambda,
    @JvmField val secondAction: ForgotPasswordLambda,
) : FormFieldState {

    override val clickListener: View.OnClickListener? = null
    override val inactiveState: LiveData<Boolean> = MutableLiveData(false)
    override val isEnabled: LiveData<Boolean> = MutableLiveData(true)
    /**
     * Error and helper text are derived from the UI state, so they update whenever that state
     * changes.
     */
    override val errorState: LiveData<Any?> = uiStateLiveData.map(TargetFunction1(this, 18))
    override val helperState: LiveData<Any?> = uiStateLiveData.map(KindFunction1(2))
    override val validator: NameValidator = NameValidator(this, 5)
    override val editorListener: TextView.OnEditorActionListener = DispatchEditorListener(this, 0)
    /**
     * Input is capped at 6 characters regardless of the email input type.
     */
    override val maxLength: Int = 6
    override val inputType: Int = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
}
