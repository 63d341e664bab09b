/*
 * Maps four guide routes to scan issue types and emits the matching tag; any other route maps to
 * null and emits nothing.
 */
package app.sytarel.ui

import guide.GuideRoute
import sytarel.analytics.events.ScanIssueType

internal suspend fun emitScanIssue(subRoute: GuideRoute, viewModel: TellaNoViewModel) {
    val issue = when (subRoute) {
        GuideRoute.HOW_TO_SCAN -> ScanIssueType.UX_ISSUE
        GuideRoute.GOOD_SCAN -> ScanIssueType.EXPECTATIONS_ISSUE
        GuideRoute.TECHNICAL_ISSUES -> ScanIssueType.TECH_ISSUE
        GuideRoute.SCAN_END_GOAL -> ScanIssueType.PRIVACY_ISSUE
        else -> null
    }
    
    issue?.let { viewModel.settingsRepository.emitJourneyWithTag(it) }
}
