/*
 * Passes choice to repository.pfcVolumeIssueResolutionEvent; a null session throws
 * NullPointerException.
 */
package volumecheck

import app.permissions.RetryChoice

internal suspend fun VolumeViewModel.applyVolumeTestResult(choice: RetryChoice) {
    repository.pfcVolumeIssueResolutionEvent(pfcDataState.session!!, choice)
}
