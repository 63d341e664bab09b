package apiclient

/**
 * An API error whose message is the reason that the server gave, or a default one; type is the
 * category of a 400, 401 or 404 answer.
 */
class ApiErrorWithReason(val reason: String?, val type: ApiErrorType? = null) : ApiError(reason)
