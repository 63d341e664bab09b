/*
 * An Order that also carries its Stripe details.
 */
package com.valviren.mpp.domain.payment.models.stripe

import com.valviren.mpp.domain.payment.models.Order

interface StripePaymentOrder : Order {
    val stripeDetails: StripeOrderDetails
}
