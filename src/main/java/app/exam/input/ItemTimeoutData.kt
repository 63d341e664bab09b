/*
 * Holds item and task ids with an optional total recorded time.
 */
package app.exam.input

data class ItemTimeoutData(
    val itemId: String,
    val taskId: String,
    val totalRecordedTime: Int?
)
