/*
 * Pairs a Navigator with a SubmitTaskCompletionUseCase, the same two fields as
 * SubmitTaskNavigationHolder, as one passable value.
 */
package app.capture.flow

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import verification.task.SubmitTaskCompletionUseCase

internal class TaskCompletionDependencies(
    val navigator: Navigator,
    val submitTaskCompletionUseCase: SubmitTaskCompletionUseCase
)
