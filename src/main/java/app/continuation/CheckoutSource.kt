package app.continuation

/**
 * The stored connect code's source, which the sitting activator and the connect info fetcher are
 * given (no file declared it).
 */
interface CheckoutSource
