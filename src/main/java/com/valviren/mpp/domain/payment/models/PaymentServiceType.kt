/*
 * Payment service kinds, including voucher, plus an UNKNOWN value.
 */
package com.valviren.mpp.domain.payment.models

enum class PaymentServiceType {
    VOUCHER, STRIPE, PAYTM, PAYMENT_WALL, UNKNOWN
}
