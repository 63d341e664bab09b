/*
 * Stripe data for an order, consisting only of a client secret.
 */
package com.valviren.mpp.domain.payment.models.stripe

interface StripeOrderDetails {
    val clientSecret: String
}
