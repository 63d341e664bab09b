package com.valviren.mpp.domain.core.models

/**
 * Generates a price string from the <template>, replacing "<CURRENCY>" with the currency symbol
 * and "<VALUE>" with the value:
 * ex. formatPrice("<CURRENCY><VALUE>", "70.00", "$") => "$70.00"
 * ex. formatPrice("<VALUE> <CURRENCY>", "70,00", "€") => "70,00 €"
 * NOTE: you can have the value and currency inline, or just the value or either one
 */
fun formatPrice(template: String, value: String, currencySymbol: String): String {
    // CURRENCY is replaced first, so a symbol containing "<VALUE>" would be replaced too; every
    // occurrence is substituted.
    return template
        .replace("<CURRENCY>", currencySymbol)
        .replace("<VALUE>", value)
}
