package event

import parcel.EventWrapper

/**
 * Wraps a value as a one-shot event, handed to the first reader only.
 */
fun <T> T.asEvent(): EventWrapper<T> = EventWrapper(this)
