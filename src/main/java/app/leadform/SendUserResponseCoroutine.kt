/*
 * Turns each item into a key/value pair, sets ShowErrorState while sending, then stores the send
 * result as the form state and, only on success, waits for the delayed COMPLETED event.
 */
package app.leadform

import android.util.Log
import app.talbefen.ItemProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LeadFormViewModel.sendUserResponse() {
    formsState.value = ShowErrorState
    val leadFormItems = leadFormFlow.value ?: mutableListOf()
    // Duplicate keys keep the last item's value, as toMap overwrites earlier pairs.
    val formResponses = leadFormItems.map { (it.value as ItemProvider).getPair() }.toMap()

    Log.d("FormViewModel", "sendUserResponse $formResponses")

    val sendUserResponseResult = withContext(Dispatchers.IO) { sendResponses(formResponses) }
    formsState.value = sendUserResponseResult

    if (sendUserResponseResult is CompletedState) {
        withContext(Dispatchers.Default) { resetAfterDelay() }
    }
}
