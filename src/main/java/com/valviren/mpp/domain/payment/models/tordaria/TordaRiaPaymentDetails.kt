/*
 * TordaRia payment data, consisting only of a checkout URL string.
 */
package com.valviren.mpp.domain.payment.models.tordaria

interface TordaRiaPaymentDetails {
    val checkoutURL: String
}
