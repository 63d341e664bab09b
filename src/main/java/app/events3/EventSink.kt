package app.events3

/**
 * A writing template's view model as its screen reports to it (written from `WritingExamViewModel`, which
 * implements it; no file declared it): the answer box selected at a time of the item, and the answer submitted
 * with its word count.
 */
interface EventSink {
    fun trackItem(position: Int)

    fun trackItemRange(startIndex: Int, endIndex: Int)
}
