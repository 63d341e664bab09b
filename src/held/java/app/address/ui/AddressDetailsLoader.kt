/*
 * Takes the top back-stack entry of the navigator's controller, or returns at once if there is
 * none. It then suspends while non-null AddressDetails saved-state values are collected into an
 * AddressFlowCollector.
 */
package app.address.ui

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.filterNotNull
import navigation.BackStackEntry

suspend fun collectAddressDetails(viewModel: AddressViewModel) {
    val entry = viewModel.navigator.navigationController
        ?.backStack
        ?.lastOrNull() as BackStackEntry?
        ?: return
    val details = (entry.savedStateHandleLazy.value as SavedStateHandle)
        .d(null, "AddressDetails")
        .filterNotNull()
    details.collect(AddressFlowCollector(viewModel, 0))
}
