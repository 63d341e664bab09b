/*
 * Holds what editing a saved card needs: last four digits, selected and available brands, update
 * and removal flags, optional error.
 */
package app.brand.ui

import app.text.DisplayText

internal data class EditPaymentMethodViewState(
    val status: PaymentStatus,
    val last4: String,
    val displayName: String?,
    val canUpdate: Boolean,
    val selectedBrand: CardBrandChoice,
    val availableBrands: List<CardBrandChoice>,
    val canRemove: Boolean,
    val confirmRemoval: Boolean,
    val error: DisplayText?
)
