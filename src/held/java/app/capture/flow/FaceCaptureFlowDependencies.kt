/*
 * Bundles the navigator, the task-completion use case and a CaptureFlowController so the face
 * upload classes can read them from one object.
 */
package app.capture.flow

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import verification.task.SubmitTaskCompletionUseCase

internal class FaceCaptureFlowDependencies(
    val navigator: Navigator,
    val submitTaskCompletionUseCase: SubmitTaskCompletionUseCase,
    val permissionsFlowHelper: CaptureFlowController
)
