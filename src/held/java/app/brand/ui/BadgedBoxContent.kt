package app.brand.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Creates a content view for the Payment Method UI
 *
 * @param enabled Whether the payment method is enabled
 * @param paymentMethod The payment method data
 * @param contentState State passed on to the content
 * @param onClick Method invoked when the payment method is clicked
 * @param textSet A string that represents the payment method
 * @param contentDescription A string that represents the payment method content description
 */
@Composable
internal fun BoxScope.BadgedBoxContent(
    enabled: Boolean,
    paymentMethod: PaymentOptions,
    contentState: S0.X_2,
    onClick: () -> Unit,
    textSet: String,
    contentDescription: String
) {
    // Passes every argument on unchanged and in the same order. The BoxScope receiver is not used
    // here.
    PaymentMethodCardContent(
        enabled,
        paymentMethod,
        contentState,
        onClick,
        textSet,
        contentDescription
    )
}
