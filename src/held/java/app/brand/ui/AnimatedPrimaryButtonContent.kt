/*
 * Fills the button with a spinner while processing, whose click calls onClick, or with a text
 * label otherwise; the box fills its parent with 8dp horizontal padding.
 */
package app.brand.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

@Composable
internal fun AnimatedPrimaryButtonContent(
    processing: Boolean,
    onClick: () -> Unit,
    state: PaymentButtonState,
    label: String,
    enabled: Boolean
) {
    Box(modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp)) {
        if (processing) {
            ButtonSpinner(onClick)
        } else {
            // Only a CheckoutState shows the given label without a retry icon; any other state
            // shows the processing string and the icon.
            ButtonLabel(
                labelValue = when (state) {
                    is CheckoutState -> label
                    else -> stringResource(R.string.stripe_paymentsheet_primary_button_processing)
                },
                showRetryIcon = state !is CheckoutState,
                enabled = enabled
            )
        }
    }
}
