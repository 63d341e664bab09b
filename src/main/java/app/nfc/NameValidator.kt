package app.nfc

import app.payment4.CardPaymentViewModel
import com.stripe.android.view.CardValidCallback

/**
 * The card form's valid callback: whether every card field is valid is whether the card input is
 * complete.
 */
class NameValidator(private val viewModel: CardPaymentViewModel) : CardValidCallback {
    override fun onInputChanged(isValid: Boolean, invalidFields: Set<CardValidCallback.Fields>) {
        viewModel.cardInputComplete.value = isValid
    }
}
