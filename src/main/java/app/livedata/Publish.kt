package app.livedata

import androidx.lifecycle.MutableLiveData
import parcel.EventWrapper

/**
 * Hands [event] to the observers once, wrapped so that each observer handles it a single time.
 */
fun <T> MutableLiveData<in EventWrapper<T>>.publish(event: T) {
    value = EventWrapper(event)
}
