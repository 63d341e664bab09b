/*
 * Pairs a currency ISO code with its display symbol and default flag.
 */
package com.valviren.mpp.domain.certificatestore.uimodels

data class CurrencyOption(val currencyISO: String, val currencySymbol: String, val isDefault: Boolean)
