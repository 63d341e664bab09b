/*
 * Runs one polling cycle that respects the attempt limit.
 */
package payment.polling

internal class PollCoroutine(private val poller: PaymentStatusPoller) {
    suspend operator fun invoke() {
        poller.pollWithBackoff(forceFetch = false)
    }
}
