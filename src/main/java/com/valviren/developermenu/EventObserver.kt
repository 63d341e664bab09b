package com.valviren.developermenu

import androidx.lifecycle.Observer
import parcel.EventWrapper

/**
 * Runs [onEvent] with an event's content the first time it is observed, and not again. Written
 * from the developer options dialog's call; no file held it.
 */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<EventWrapper<T>> {
    override fun onChanged(value: EventWrapper<T>) {
        value.getContentIfNotHandled()?.let(onEvent)
    }
}
