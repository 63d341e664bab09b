/*
 * Routes an IME editor action to a handler chosen by kind, casting target to the type that handler
 * needs. Kind 0 delegates to a TextFieldEditorListener for a TextFieldState, kind 1 reports a
 * voucher code, and any other kind checks a certificate name before submitting it.
 */
package app.defaults

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import app.binding.keys.ImagePickerStrings

import com.valviren.features.certificatestore.certificategeneration.name.DialogCertificateNamePickerFragment
import com.valviren.features.payments.providers.vouchers.voucherinputview.VoucherInputView

class DispatchEditorListener(
    val target: Any,
    val kind: Int,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        textView: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean = when (kind) {
        // A new TextFieldEditorListener is built on every call, so it keeps no state between
        // actions.
        0 -> TextFieldEditorListener(target as TextFieldState).onEditorAction(textView, actionId, event)
        1 -> onVoucherAction(actionId)
        else -> onCertificateNameAction(actionId)
    }

    private fun onVoucherAction(actionId: Int): Boolean {
        val voucherInputView = target as VoucherInputView
        val done = actionId == EditorInfo.IME_ACTION_DONE
        val text = voucherInputView.voucherEditText.text.toString()
        // The callback runs only for the done action with non-blank text, and is skipped when
        // onVoucherEntered is null; false is returned either way, so the action is never reported
        // as consumed.
        if (done && text.isNotBlank())
            voucherInputView.onVoucherEntered?.invoke(text)
        return false
    }

    private fun onCertificateNameAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val dialogCertificateNamePickerFragment = target as DialogCertificateNamePickerFragment
            // Casting to CharSequence? lets a null name count as blank. A blank name sets the
            // error and returns true, consuming the action; a filled name is submitted, and false
            // lets default handling go on.
            if ((dialogCertificateNamePickerFragment.getViewModel().certificateName.value as CharSequence?).isNullOrBlank()) {
                dialogCertificateNamePickerFragment.binding.nameInputLayout.error = dialogCertificateNamePickerFragment.getString(ImagePickerStrings.certificate_generation_name_picker_error_text)
                return true
            } else {
                dialogCertificateNamePickerFragment.getViewModel().submitName()
            }
        }
        return false
    }
}
