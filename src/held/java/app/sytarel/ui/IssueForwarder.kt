/*
 * Passes a scan issue straight to the settings repository for emission.
 */
package app.sytarel.ui

import sytarel.analytics.events.ScanIssue

internal suspend fun forwardIssue(viewModel: TellaNoViewModel, issue: ScanIssue) {
    viewModel.settingsRepository.emitJourneyWithOptionalKey(issue)
}
