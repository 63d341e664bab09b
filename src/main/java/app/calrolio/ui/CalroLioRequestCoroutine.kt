/*
 * Suspend block that logs a camera permission denial; the session must be non-null when it runs.
 */
package app.calrolio.ui

import kotlinx.coroutines.CoroutineScope

internal fun GrantViewModel.permissionDeniedLogging(): suspend CoroutineScope.() -> Unit = {
    val assessmentType = pfcDataState.session!!
    repository.logPfcCameraPermissionDeniedEvent(assessmentType)
}
