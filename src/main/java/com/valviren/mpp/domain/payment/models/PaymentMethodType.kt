/*
 * Known payment method kinds, plus UNKNOWN as a catch-all value.
 */
package com.valviren.mpp.domain.payment.models

enum class PaymentMethodType {
    PAYTM_WALLET, PAYTM_BHIMUPI, PAYTM_NB, CARD_VM, GOOGLE_PAY, GOPAY, DOKUWALLET, DANAWALLET, OVOID, TORDARIA_TEST, UNKNOWN
}
