/*
 * Marks the row with the given ISO code as selected in the latest picker list and republishes that
 * list.
 */
package app.currency

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

internal fun CertificateStoreViewModel.selectCurrency(selectedISO: String?) {
    viewModelScope.launch {
        // Waits for a Content state, taking the replayed one if it is current. A null ISO
        // deselects every row.
        val currentState = events
            .filterIsInstance<Content>()
            .firstOrNull()
        if (currentState == null) return@launch

        val newState = Content(
            currentState.list.map { item ->
                item.apply {
                    selected = currencyISO == selectedISO
                }
            }
        )
        events.emit(newState)
    }
}
