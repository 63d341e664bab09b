package recording

/**
 * What a speaking item's recording component hands to the screen that hosts it: the Next button's
 * visibility, the too-short and too-long prompts, attempts, errors and the finished recording.
 */
abstract class ReadAloudIntent

/** The recording component's events under the name that its Kotlin events extend. */
typealias SittingsLogCollector = ReadAloudIntent
