/*
 * Pairs each payment method with the tag string that purchase analytics send under "method". All
 * tags are lowercase except UNKNOWN's.
 */
package com.valviren.mpp.domain.analytics.models

public enum class PurchasePaymentMethod(val tag: String) {
    VOUCHER("voucher"),
    STRIPE("stripe"),
    PAY_TM_WALLET("paytm"),
    PAY_TM_NB("paytm_nb"),
    PAY_TM_UPI("paytm_upi"),
    GOOGLE_PAY("google_pay"),
    GOPAY("gopay"),
    DOKUWALLET("dokuwallet"),
    DANAWALLET("danawallet"),
    OVOID("ovoid"),

    TORDARIA_TEST("test"),

    UNKNOWN("UNKNOWN");
}
