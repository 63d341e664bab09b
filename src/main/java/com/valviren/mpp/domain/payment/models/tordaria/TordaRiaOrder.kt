/*
 * An Order that also carries TordaRia payment details.
 */
package com.valviren.mpp.domain.payment.models.tordaria

import com.valviren.mpp.domain.payment.models.Order

interface TordaRiaOrder : Order {
    val details: TordaRiaPaymentDetails
}
