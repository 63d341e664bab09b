package app.calrolio.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Fails with a null pointer exception if the assessment type has not been set yet.
 */
internal fun CalroLioViewModel.moreInfoLogging(): suspend CoroutineScope.() -> Unit = {
    val assessmentType = viewModel.assessmentType!!
    repository.logPfcCameraMoreInfoEvent(assessmentType)
}
