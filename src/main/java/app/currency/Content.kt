/*
 * Picker state carrying the currency rows ready for display.
 */
package app.currency

import app.base3.SharedContract

data class Content(
    val list: List<CurrencyOptionItemViewModel>
) : CurrencyPickerState(), SharedContract
