/*
 * PayTM order data, all held as strings: order id, mid, amount, transaction token, callback URL
 * and checksum.
 */
package com.valviren.mpp.domain.payment.models.paytm

interface PayTMOrderDetails {
    val payTMOrderId: String
    val mid: String
    val amount: String
    val txnToken: String
    val callbackURL: String
    val checksum: String
}
