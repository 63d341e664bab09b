/*
 * Order prices and currency display data, all held as strings, with an optional discount value.
 */
package com.valviren.mpp.domain.payment.models

interface OrderPriceDetails {
    val originalPrice: String
    val priceToPay: String
    val currencyDisplaySymbol: String
    val displayFormattingTemplate: String
    val discountValue: String?
}
