package apiclient

/**
 * An API error whose message is the reason that the server gave, or a default one.
 */
class ApiErrorWithReason(val reason: String?) : ApiError(reason)
