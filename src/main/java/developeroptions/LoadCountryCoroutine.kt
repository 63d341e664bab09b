/*
 * Posts the formatted active country to activeCountry and the active assessment type's name to
 * messages.
 */
package developeroptions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

internal class LoadCountryCoroutine(private val state: DeveloperOptionsViewModel2) {
    suspend operator fun invoke() {
        // launchIn returns at once, so collection keeps running in viewModelScope after invoke
        // finishes; a null ISO is formatted as an empty string.
        state.interactor.getActiveCountryISO()
            .map { countryIso -> state.formatCountry(countryIso.orEmpty()) }
            .flowOn(Dispatchers.IO)
            .onEach { state.activeCountry.postValue(it) }
            .launchIn(state.viewModelScope)
        // A null type posts nothing.
        withContext(Dispatchers.IO) { state.interactor.getActiveAssessmentType() }?.let {
            state.messages.postValue(it.name)
        }
    }
}
