/*
 * Describes one way to pay for a product: currency, display value and template, default flag,
 * payment method ids and country codes.
 */
package com.valviren.mpp.domain.certificatestore.models

interface ProductPriceOption {
    val id: String
    val currencyISO: String
    val currencyDisplaySymbol: String
    val displayValue: String
    val displayFormattingTemplate: String
    val isDefault: Boolean
    val supportedPaymentMethodIds: List<String>
    val countryCodes: List<String>
    /**
     * Null when the option carries no old price.
     */
    val oldPriceData: OldPriceData?
}
