/*
 * Performs one navigation step for the face capture flow when run: idx 0 navigates back through
 * ComposeHelpers, and any other idx opens FaceUploadRetryNavigation with true.
 */
package app.capture.flow

import app.workflow.screens.FaceUploadRetryNavigation
import helpers.ComposeHelpers
import io.reactivex.rxjava3.functions.Action

internal class ScreenActionRunnable(
    private val dependencies: FaceCaptureFlowDependencies,
    private val idx: Int
) : Action {
    override fun run() {
        if (idx == 0) {
            ComposeHelpers.navigateBack(dependencies.navigator)
        } else {
            dependencies.navigator.navigateTo(FaceUploadRetryNavigation(true))
        }
    }
}
