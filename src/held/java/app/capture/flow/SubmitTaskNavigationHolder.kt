/*
 * Holds a Navigator and a SubmitTaskCompletionUseCase together so both can be passed around as one
 * value.
 */
package app.capture.flow

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import verification.task.SubmitTaskCompletionUseCase

internal class SubmitTaskNavigationHolder(
    val navigator: Navigator,
    val submitTaskCompletionUseCase: SubmitTaskCompletionUseCase
)
