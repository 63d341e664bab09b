package clock

import kotlinx.datetime.Clock

/**
 * The current time in epoch milliseconds (no file declared it; the room scan's video uploader
 * named it loader.timestamp).
 */
fun nowEpochMillis(): Long = Clock.System.now().toEpochMilliseconds()
