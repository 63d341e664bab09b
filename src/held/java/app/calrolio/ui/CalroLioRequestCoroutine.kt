package app.calrolio.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Logs a denied camera permission. Fails if the assessment type is unset.
 */
internal fun CalroLioViewModel.permissionDeniedLogging(): suspend CoroutineScope.() -> Unit = {
    val assessmentType = viewModel.assessmentType!!
    repository.logPfcCameraPermissionDeniedEvent(assessmentType)
}
