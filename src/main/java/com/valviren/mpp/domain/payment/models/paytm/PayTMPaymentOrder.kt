/*
 * An Order that also carries PayTM order details.
 */
package com.valviren.mpp.domain.payment.models.paytm

import com.valviren.mpp.domain.payment.models.Order

interface PayTMPaymentOrder : Order {
    val payTMDetails: PayTMOrderDetails
}
