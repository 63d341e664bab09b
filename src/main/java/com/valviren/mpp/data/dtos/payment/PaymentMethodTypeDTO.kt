/*
 * Payment method kinds, each tied to the exact string its serializer writes and matches when
 * reading.
 */
package com.valviren.mpp.data.dtos.payment

import kotlinx.serialization.Serializable

@Serializable(with = PaymentMethodTypeSerializer::class)
public enum class PaymentMethodTypeDTO(val serializedValue: String) {
    GOOGLE_PAY("Google_Pay"),
    PAYTM_WALLET("PayTM_Wallet"),
    PayTM_BHIMUPI("PayTM_BHIMUPI"),
    PayTM_NB("PayTM_NB"),
    Stripe_VMC("Stripe_VMC"),
    GOPAY("gopay"),
    DOKUWALLET("dokuwallet"),
    DANAWALLET("danawallet"),
    OVOID("ovoid"),
    TORDARIA_TEST("test"),
    /**
     * Decoding falls back here for any string that no other entry matches, instead of failing.
     */
    UNKNOWN("UNKNOWN"),
}
