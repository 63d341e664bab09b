package app.calrolio.ui

import app.permissions.CameraPermissionStep
import kotlinx.coroutines.CoroutineScope

/**
 * Logs which permission step was reached. Fails if the assessment type is unset.
 */
internal fun CalroLioViewModel.permissionStepLogging(
    step: CameraPermissionStep
): suspend CoroutineScope.() -> Unit = {
    val assessmentType = viewModel.assessmentType!!
    repository.logPfcCameraPermissionEvent(assessmentType, step)
}
