/*
 * Bridges the install referrer client's setup callback to a suspended coroutine. When setup
 * finishes, the response code picks the result: the provider's resolved referrer on OK, a
 * not-supported failure, or a request failure for any other code. That result then resumes the
 * waiting continuation. A dropped service connection does not resume anything; it is only logged
 * through the provider.
 */
package listeners

import attribution.InstallReferrerAttributionProvider
import attribution.LogServiceDisconnectedAction
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.valviren.mpp.domain.core.repositories.AttributionDataProvider.AttributionNotSupported
import com.valviren.mpp.domain.core.repositories.AttributionDataProvider.AttributionRequestFailed
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The install referrer connection callback of the attribution provider (case 16): once the
 * connection is set up it resumes the waiting continuation with the referrer, or with the failure
 * that the response code gives.
 */
class HolderWrapper(
    private val continuation: CancellableContinuation<Result<String?>>,
    private val provider: InstallReferrerAttributionProvider,
    private val case: Int,
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // A continuation that was cancelled or already resumed is left alone, so a late or
        // repeated callback does not try to resume it again.
        if (!continuation.isActive) return
        val result = when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> provider.resolveReferrer(continuation)
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->
                Result.failure(AttributionNotSupported(Throwable("Install referrer not supported, response $responseCode")))
            else -> Result.failure(AttributionRequestFailed(Throwable("Install referrer setup failed, response $responseCode")))
        }
        continuation.resume(result)
    }

    override fun onInstallReferrerServiceDisconnected() {
        // Launched in the global scope rather than tied to the waiting call, so the disconnect is
        // still logged after the wait has ended.
        GlobalScope.launch(Dispatchers.Default) { LogServiceDisconnectedAction(provider).execute() }
    }
}
