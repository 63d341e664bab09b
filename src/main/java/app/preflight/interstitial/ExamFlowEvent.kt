package app.preflight.interstitial

import com.valviren.kmp.core.domain.models.SecurityMode

/**
 * The interstitial's event (no file declared it): the sitting's security mode once checked, null
 * when its flow ends with none.
 */
data class ExamFlowEvent(val securityMode: SecurityMode?)
