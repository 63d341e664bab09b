/*
 * Logs a failed capture submission for the given completion and reports it as handled by returning
 * true.
 */
package app.capture.flow

import com.ixsafen.android.sdk.capture.internal.util.logging.Timber
import verification.task.TaskCompletion

internal class SubmitErrorLogger(
    private val completion: TaskCompletion,
    private val kind: Int
) : Function1<Throwable, Boolean> {
    override fun invoke(error: Throwable): Boolean {
        // Kind 1 logs a Motion Capture message; kind 0 and every other value log the Face Capture
        // message.
        when (kind) {
            0 -> Timber.e(error, "Error during submitting Face Capture: $completion completion")
            1 -> Timber.e(error, "Error during submitting Motion Capture: $completion completion")
            else -> Timber.e(error, "Error during submitting Face Capture: $completion completion")
        }
        // The result is true for every kind and error.
        return true
    }
}
