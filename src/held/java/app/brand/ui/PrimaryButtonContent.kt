/*
 * Draws a full-width primary button styled from the given shape, padding and color values, and
 * hands its inner content to AnimatedPrimaryButtonContent. The button itself calls onClick, while
 * a shown spinner calls onAltClick; showSpinner chooses between spinner and label.
 */
package app.brand.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.R
import app.widgets.FormTextFieldWithDefaults

/**
 * Corner radius and border width are read from shape as dp, and the border color from padding; for
 * example, a cornerRadius of 12 gives corners rounded by 12.dp.
 */
@Composable
internal fun PrimaryButtonContent(
    onClick: () -> Unit,
    enabled: Boolean,
    shape: FloatSizeDefaults,
    padding: PaddingDefaults,
    color: Color,
    label: String,
    state: PaymentButtonState,
    showSpinner: Boolean,
    onAltClick: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The disabled background equals the enabled one, so turning enabled off keeps the same
        // color; the minimum height comes from a dimension resource.
        FormTextFieldWithDefaults(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = dimensionResource(R.dimen.stripe_paymentsheet_primary_button_height)),
            enabled = enabled,
            shape = RoundedCornerShape(shape.cornerRadius.dp),
            border = BorderStroke(shape.borderStrokeWidth.dp, padding.borderStrokeColor),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = color,
                disabledBackgroundColor = color
            ),
            content = {
                AnimatedPrimaryButtonContent(
                    showSpinner,
                    onAltClick,
                    state,
                    label,
                    showSpinner
                )
            }
        )
    }
}
