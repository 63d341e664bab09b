/*
 * Read-only contract exposing an order id, a PayTM order id and a checksum.
 */
package com.valviren.mpp.domain.payment.uimodels.paytm

interface PayTMVerifyOrderDetails {
    val orderId: String
    val payTMOrderId: String
    val checksum: String
}
