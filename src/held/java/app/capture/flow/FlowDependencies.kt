/*
 * Holds the Android context, navigator, face-capture and permission helpers and task-completion
 * use case that flow actions read from.
 */
package app.capture.flow

import android.content.Context
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import verification.task.SubmitTaskCompletionUseCase

internal class FlowDependencies(
    val context: Context,
    val faceLivenessFlowHelper: FaceCaptureFlowDependencies,
    val permissionsFlowHelper: CaptureFlowController,
    val navigator: Navigator,
    val submitTaskCompletionUseCase: SubmitTaskCompletionUseCase
)
