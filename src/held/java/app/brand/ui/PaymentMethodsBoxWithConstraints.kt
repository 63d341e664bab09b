package app.brand.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import selection.SelectionCallback

/**
 * Composable that displays a horizontally scrollable row of payment methods
 *
 * @param paymentMethods The payment methods to show
 * @param paymentMethodsState The scroll state of the row
 * @param isEnabled Whether the row can be scrolled by the user
 * @param selectedIndex The index of the selected payment method
 * @param selectionCallback Passed on to the row items
 * @param onPaymentMethodClicked Callback invoked when a payment method is clicked
 */
@Composable
internal fun BoxWithConstraintsScope.PaymentMethodsBoxWithConstraints(
    paymentMethods: List<PaymentMethod>,
    paymentMethodsState: LazyListState,
    isEnabled: Boolean,
    selectedIndex: Int,
    selectionCallback: SelectionCallback,
    onPaymentMethodClicked: (PaymentMethod) -> Unit
) {

    // Read once, so the size is recomputed only when the available width or the item count
    // changes.
    val maxWidth = this.maxWidth
    val totalItems = paymentMethods.size

    val itemSize = remember(maxWidth, totalItems) {
        // Width inside the row's horizontal content padding, which is applied on both sides below.
        val availableWidth = maxWidth - (PaymentMethodsHorizontalPadding * 2)
        val spacingBetweenItems = PaymentMethodsItemSpacing * (totalItems - 1)
        val totalRequiredWidth = 90.dp * totalItems + spacingBetweenItems

        // Every item is at least 90dp wide. If all of them fit, they share the whole width
        // equally. For example, with 360dp available, 8dp spacing and 3 items: 286dp is needed, so
        // each item is (360 - 16) / 3 ≈ 114.7dp.
        if (totalRequiredWidth <= availableWidth) {
            val flexibleSpace = availableWidth - spacingBetweenItems
            val fullFlexWidth = flexibleSpace / totalItems
            fullFlexWidth
        } else {
            // Not all items fit: size them so that a fraction of the next item stays visible,
            // taking the smallest width over the candidate fractions.
            val halvingFractions = listOf(0.3f, 0.4f, 0.5f)

            // Example with 360dp, 8dp spacing and 6 items: each fraction gives 2 full items plus
            // the first. Widths are 344/3.3 ≈ 104.2, 344/3.4 ≈ 101.2 and 344/3.5 ≈ 98.3, so 98.3dp
            // is used.
            halvingFractions.minOf { fraction ->

                val visibleItems = (
                    (availableWidth - 90.dp - (90.dp * fraction)) /
                            (90.dp + PaymentMethodsItemSpacing)
                ).toInt()

                // Spacing is counted only between the items that are fully visible. The partly
                // shown item adds no gap after it.
                val adjustedSpacing = PaymentMethodsItemSpacing * visibleItems
                val adjustedWidthToConsider = availableWidth - adjustedSpacing
                adjustedWidthToConsider / (visibleItems + 1 + fraction)
            }
        }
    }
    // Uses the same padding and spacing constants as the width calculation. If they differ, the
    // computed size no longer matches the layout.
    val contentPadding = PaddingValues(horizontal = PaymentMethodsHorizontalPadding)
    LazyRow(
        modifier = Modifier.testTag("PaymentMethodsUITestTag"),
        state = paymentMethodsState,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(PaymentMethodsItemSpacing),
        userScrollEnabled = isEnabled,
    ) {
        // Receives the computed item size and the same enabled flag that turns off user scrolling.
        CertificateTabAdapter(
            paymentMethods,
            selectedIndex,
            itemSize,
            selectionCallback,
            isEnabled,
            onPaymentMethodClicked
        )
    }
}
