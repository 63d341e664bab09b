package com.valviren.mpp.domain.analytics.usecases

/**
 * Logs voucher codes being added or removed.
 */
interface AnalyticsVoucherLogger {
    suspend fun logVoucherAdded(voucherCode: String)
    suspend fun logVoucherRemoved(voucherCode: String)
}
