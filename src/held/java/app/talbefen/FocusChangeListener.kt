/*
 * Routes focus changes from many kinds of fields through one listener class, with the index
 * choosing both the target's type and the handling. Indexes 0 to 2 go to
 * FormFieldFocusChangeListener; 3 and 4 validate a sign-in or sign-up form. Indexes 5 to 10 serve
 * payment card fields and 11 a visibility delegate. Every other index, including negative or
 * out-of-range ones, treats the target as a DropdownFocusDelegate. A mismatched index and target
 * type fails with a ClassCastException.
 */
package app.talbefen

import android.view.View
import android.widget.FrameLayout
import app.databinding.generated.ViewIds
import cardform.CardField
import com.valviren.features.authentication.auth.email.signin.EmailSignInFragment
import com.valviren.features.authentication.auth.email.signup.EmailSignUpFragment
import com.stripe.android.view.CardFormView
import com.stripe.android.view.CardNumberEditText
import com.stripe.android.view.CountryTextInputLayout
import com.stripe.android.view.CvcEditText
import com.stripe.android.view.ExpiryDateEditText
import com.stripe.android.view.StripeEditText
import strings.StringUtils
import textfield.DropdownFocusDelegate
import textfield.FocusStateDelegate

// Shared focus listener; index selects which kind of owner the target is.
class FocusChangeListener(val target: Any, val index: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, b: Boolean) {
        when (index) {
            0, 1, 2 -> FormFieldFocusChangeListener(target, index).onFocusChange(view, b)
            3 -> {
                // Validation runs only when this view loses focus while the root still holds it,
                // that is, focus moved to another view in the same hierarchy.
                if (!b && view.rootView.hasFocus()) {
                    (target as EmailSignInFragment).viewModel.validateInput()
                }
            }
            4 -> {
                if (!b && view.rootView.hasFocus()) {
                    (target as EmailSignUpFragment).viewModel.validateInput()
                }
            }
            5 -> {
                val cardFormView = target as CardFormView
                if (!b) {
                    val postalCodeView: StripeEditText = cardFormView.g_2
                    // An error is shown only for non-blank postal text and when b() is false;
                    // blank text always clears it.
                    postalCodeView.shouldShowError =
                        !StringUtils.isBlank(postalCodeView.`getFieldText$payments_core_release`()) && !cardFormView.b()
                    if (postalCodeView.shouldShowError) {
                        cardFormView.c(CardField.Postal, postalCodeView.`getErrorMessage$payments_core_release`())
                    } else {
                        // A null message is passed on the no-error path.
                        cardFormView.c(CardField.Postal, null)
                    }
                }
            }
            6 -> {
                CardNumberEditText.c(target as CardNumberEditText, b)
            }
            7 -> {
                CountryTextInputLayout.y(target as CountryTextInputLayout, b)
            }
            8 -> {
                CvcEditText.c(target as CvcEditText, b)
            }
            9 -> {
                val expiryDateEditText = target as ExpiryDateEditText
                if (!b) {
                    val text = expiryDateEditText.text
                    // Empty or null text leaves the error flag alone, and this branch never sets
                    // it back to false.
                    if (text != null && text.length != 0 && !expiryDateEditText.A) {
                        expiryDateEditText.shouldShowError = true
                    }
                }
            }
            10 -> {
                val stripeEditText = target as StripeEditText
                // Every listener in w is called before x, each with the same view and flag.
                for (listener in stripeEditText.w) {
                    listener.onFocusChange(view, b)
                }
                val focusChangeListener = stripeEditText.x
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(view, b)
                }
            }
            11 -> {
                val focusStateDelegate = target as FocusStateDelegate
                // The focus flag is not used; visibility is recomputed from the delegate's own
                // state.
                focusStateDelegate.applyVisibility(focusStateDelegate.computeVisibility())
            }
            else -> {
                val dropdownFocusDelegate = target as DropdownFocusDelegate
                dropdownFocusDelegate.focused = b
                dropdownFocusDelegate.refreshState()
                // Losing focus hides the dropdown and clears dismissPending after the state
                // refresh.
                if (!b) {
                    dropdownFocusDelegate.setShowing(false)
                    dropdownFocusDelegate.dismissPending = false
                }
            }
        }
    }
}
