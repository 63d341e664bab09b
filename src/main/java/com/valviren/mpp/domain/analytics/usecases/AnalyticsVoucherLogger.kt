package com.valviren.mpp.domain.analytics.usecases

/**
 * Logs voucher codes being added or removed; the code may be null.
 */
interface AnalyticsVoucherLogger {
    suspend fun logVoucherAdded(voucherCode: String?)
    suspend fun logVoucherRemoved(voucherCode: String?)
}
