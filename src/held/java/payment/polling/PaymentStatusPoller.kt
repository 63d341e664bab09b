/*
 * Polls a payment status API and publishes each fetched status to a StateFlow, waiting longer
 * between tries. pollWithBackoff raises a shared attempt counter, fetches through fetchStatus,
 * stores the result, then delays and calls itself until maxAttempts is reached. The counter is
 * never reset, so once the limit is hit, later calls without forceFetch return at once.
 */
package payment.polling

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import model.PaymentSource
import app.payment7.PaymentAnalyticsTracker
import provider.CaptureLogPayload
import request.FetchPair
import kotlin.math.pow
import kotlin.time.Duration.Companion.seconds

/**
 * Encapsulates the logic for polling a payment status with increasing backoff.
 */
internal class PaymentStatusPoller(
    private val api: PaymentAnalyticsTracker,
    private val paymentConfigProvider: CaptureLogPayload<PaymentSource>,
    private val config: Config,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * A failed fetch also writes null, so null means either no status yet or a failed last fetch.
     */
    private val mutableStatus = MutableStateFlow<Enum<*>?>(value = null)
    val status: StateFlow<Enum<*>?> = mutableStatus

    private var attempts = 0
    private var pollJob: Job? = null

    /**
     * Fetches the current status from the API.
     */
    private suspend fun fetchStatus(): Enum<*>? {
        val paymentSource = paymentConfigProvider.get()
        // getOrNull turns a failed result into null rather than throwing.
        val response = api.fetchPaymentStatus(
            clientSecret = config.clientSecret,
            paymentMethodFetcher = FetchPair({ paymentSource.primary }, { paymentSource.secondary }),
            superType = emptyList(),
        ).getOrNull()
        return response?.status
    }

    /**
     * Polls with quadratic backoff until the configured number of attempts is reached.
     */
    suspend fun pollWithBackoff(forceFetch: Boolean) {
        // forceFetch allows one more fetch past the limit, and the check after fetching then stops
        // further polling.
        if (!forceFetch && attempts >= config.maxAttempts) return

        attempts++
        val newStatus = fetchStatus()
        mutableStatus.value = newStatus

        if (attempts >= config.maxAttempts) return

        // Backoff: (attempts + 1)^2 seconds
        val delaySeconds = (attempts + 1.0).pow(2).seconds
        // With maxAttempts 3: fetch, wait 4s, fetch, wait 9s, fetch, then stop.
        delay(delaySeconds)
        // Passes false so that a forced first call does not skip the limit on later rounds.
        pollWithBackoff(forceFetch = false)
    }
}
