/*
 * Waits three seconds, then posts a one-shot COMPLETED form event.
 */
package app.leadform

import kotlinx.coroutines.delay
import parcel.EventWrapper

internal suspend fun LeadFormViewModel.resetAfterDelay() {
    delay(3000L)
    formEvent.postValue(EventWrapper(FormEvent.COMPLETED))
}
