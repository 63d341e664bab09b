/*
 * Runs one submit attempt for DescribeImageViewModel. It may first wait on the stored submit job,
 * then launches the actual submission as a new job, stores it in submitJob and watches it for
 * failure.
 */
package describeimage

import app.exam.model2.TimeoutType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class LaunchSubmitSuspendLambda(
    private val viewModel: DescribeImageViewModel,
    private val waitForPrevious: Boolean,
    private val responseType: TimeoutType?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // When finishing, it waits for whatever job submitJob holds at this moment before starting
        // the new submission.
        if (waitForPrevious) {
            viewModel.submitJob?.join()
        }
        viewModel.submitJob = scope.launch {
            SubmitTextSuspendLambda(
                viewModel = viewModel,
                shouldNavigate = waitForPrevious,
                responseType = responseType,
            ).invoke()
        }
        // A throwable reaches this handler only when the job failed or was cancelled; then the
        // exception is recorded and isSubmitting goes false so the user can retry, while normal
        // completion leaves isSubmitting true.
        viewModel.submitJob?.invokeOnCompletion { throwable ->
            // notify the analytics service and then allow the user to try again
            throwable?.let {
                viewModel.analytics.recordException(it)
                viewModel.isSubmitting.update { false }
            }
        }
    }
}
