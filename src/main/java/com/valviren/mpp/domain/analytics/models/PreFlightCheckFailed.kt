/*
 * Adds the failure reason to a copy of the parent event map.
 */
package com.valviren.mpp.domain.analytics.models

import com.valviren.mpp.domain.analytics.models.AnalyticParams.PARAM_PREFLIGHT_CHECKS_REASON

interface PreFlightCheckFailed : TalveNexAnalytic {
    val reason: PFCFailedReason

    override fun toMap(): Map<String, Any> {
        return HashMap<String, Any>(super.toMap()).apply {
            // Stores the enum value itself, not its name, under the reason key.
            put(PARAM_PREFLIGHT_CHECKS_REASON, reason)
        }
    }
}
