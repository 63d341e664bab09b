/*
 * Suspend block that logs the captured permission step for the session, which must be non-null
 * when the block runs.
 */
package app.calrolio.ui

import app.permissions.PermissionStep as CameraPermissionStep
import kotlinx.coroutines.CoroutineScope

internal fun GrantViewModel.permissionStepLogging(
    step: CameraPermissionStep
): suspend CoroutineScope.() -> Unit = {
    val assessmentType = pfcDataState.session!!
    repository.logPfcCameraPermissionEvent(assessmentType, step)
}
