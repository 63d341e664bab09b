/*
 * Carries an API failure's error, request id, status code and message up to StripeException.
 */
package com.stripe.android.exception

import com.stripe.android.StripeError

class APIException(
    stripeError: StripeError? = null,
    requestId: String? = null,
    statusCode: Int = 0,
    message: String? = stripeError?.message,
    cause: Throwable? = null
) : StripeException(stripeError, requestId, statusCode, cause, message) {
    /**
     * Wraps another throwable, reusing its message; the status code stays 0.
     */
    internal constructor(
        throwable: Throwable
    ) : this(message = throwable.message, cause = throwable)
}
