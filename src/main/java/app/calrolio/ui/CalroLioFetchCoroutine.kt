/*
 * Suspend block that logs a camera more-info event; the session must be non-null when it runs.
 */
package app.calrolio.ui

import kotlinx.coroutines.CoroutineScope

internal fun GrantViewModel.moreInfoLogging(): suspend CoroutineScope.() -> Unit = {
    val assessmentType = pfcDataState.session!!
    repository.logPfcCameraMoreInfoEvent(assessmentType)
}
