/*
 * Reads the install referrer string through InstallReferrerClient and exposes it as a suspend call
 * returning a Result. If the client is already connected, fetchReferrer reads the referrer at
 * once. Otherwise it starts a connection with a HolderWrapper that holds the continuation and this
 * provider. getAttributionCampaignData turns thrown errors into failures reported as non-fatal
 * events, and it always ends the connection afterwards. IOExceptions from connecting or
 * disconnecting are logged as analytics events on GlobalScope, so logging does not block the
 * caller.
 */
package attribution

import app.core.model.CrashReportingProvider
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.core.repositories.AttributionDataProvider
import com.valviren.mpp.domain.core.repositories.AttributionDataProvider.AttributionRequestFailed
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import listeners.HolderWrapper

class InstallReferrerAttributionProvider(
    val client: InstallReferrerClient,
    val callback: CrashReportingProvider,
    val analyticsRepository: AnalyticsRepository,
) : AttributionDataProvider {

    companion object {}

    suspend fun fetchReferrer(): Result<String?> =
        suspendCancellableCoroutine { continuation ->
            if (client.isReady) {
                // The isActive check keeps a cancelled continuation from being resumed.
                if (continuation.isActive) continuation.resume(resolveReferrer(continuation))
            } else {
                try {
                    client.startConnection(HolderWrapper(continuation, this, 16))
                } catch (ex: IOException) {
                    // Logging launches separately, so the exception below is resumed without
                    // waiting for the analytics call.
                    GlobalScope.launch(Dispatchers.Default) {
                        LogServiceExceptionAction(provider = this@InstallReferrerAttributionProvider, exception = ex).execute()
                    }
                    if (continuation.isActive) continuation.resumeWithException(ex)
                }
            }

            // Ends the connection if the caller cancels while waiting for the referrer.
            continuation.invokeOnCancellation { endConnection() }
        }

    /**
     * Returns the referrer while the continuation is active, and otherwise reports a non-fatal
     * event and wraps the failure in AttributionRequestFailed.
     */
    fun resolveReferrer(continuation: CancellableContinuation<Result<String?>>): Result<String?> {
        return if (continuation.isActive) {
            val response: ReferrerDetails = client.installReferrer
            Result.success(response.installReferrer)
        } else {
            val exception = Throwable("Attribution service stopped and referrer couldn't be retrieved.")
            callback.logNonFatalEvent(null, exception)
            Result.failure(AttributionRequestFailed(exception))
        }
    }

    /**
     * The isReady guard makes repeat calls harmless, since the cancellation handler and the
     * finally block may both reach this.
     */
    fun endConnection() {
        if (client.isReady) {
            try {
                client.endConnection()
            } catch (ex: IOException) {
                GlobalScope.launch(Dispatchers.Default) {
                    LogEndConnectionFailAction(provider = this@InstallReferrerAttributionProvider, exception = ex).execute()
                }
            }
        }
    }

    /**
     * Exceptions thrown by fetchReferrer, including a resumed IOException, become failures whose
     * message is prefixed with "Failed due to:".
     */
    override suspend fun getAttributionCampaignData(): Result<String?> {
        return try {
            fetchReferrer()
        } catch (e: Exception) {
            val exception = Exception("Failed due to:${e.message.orEmpty()}")
            callback.logNonFatalEvent(null, exception)
            Result.failure(exception)
        } catch (e: Throwable) {
            val exception = Throwable("Failed due to:${e.message.orEmpty()}")
            callback.logNonFatalEvent(null, exception)
            Result.failure(exception)
        } finally {
            endConnection()
        }
    }

}
