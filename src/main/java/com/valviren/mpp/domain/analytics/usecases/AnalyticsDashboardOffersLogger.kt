/*
 * Declares suspend calls for logging offer activation and offer checks, each taking an offer id, a
 * preselection flag and a type.
 */
package com.valviren.mpp.domain.analytics.usecases

interface AnalyticsDashboardOffersLogger {
    suspend fun logUFLActivated(offerId: String, isPreselected: Boolean, offerType: String)
    suspend fun logUFLChecked(offerId: String, isPreselected: Boolean, offerType: String)
}
