/*
 * Read-only contract for a payment option: its id, logo URL, payment method and service types, and
 * display text.
 */
package com.valviren.mpp.domain.productcatalog.models

import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.PaymentServiceType

interface PaymentMethod {
    val id: String
    val logoURL: String
    val methodType: PaymentMethodType
    val serviceType: PaymentServiceType
    val uiText: String
}
