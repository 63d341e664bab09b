package app.exam.model2

/**
 * How an exam item's time ran out, as its response is submitted: with a partial response, without
 * one, or with the response's own recording time exceeded.
 */
enum class TimeoutType {
    ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE,
    ITEM_TIMEOUT_WITHOUT_RESPONSE,
    RESPONSE_TIME_EXCEEDED,
}
