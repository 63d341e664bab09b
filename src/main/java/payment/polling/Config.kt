package payment.polling

/**
 * Configuration data for the payment status poller.
 */
internal data class Config(
    val clientSecret: String,
    val maxAttempts: Int,
)
