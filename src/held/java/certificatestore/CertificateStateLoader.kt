/*
 * Builds the certificate store state and publishes it to events. It loads the products for
 * sittingId and emits CountrySelected first. It then merges the latest products with navigation
 * events and with the saved active certificate index. Upstream work, logging and error handling
 * run on the IO dispatcher.
 */
package certificatestore

import android.util.Log
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.exam.items.SuspendDispatch
import app.exam.state.CertificateStoreLambda
import exam.flow.CoroutineLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

suspend fun CertificateStoreViewModel.loadCertificateState() {
    val productsFlow =
        interactor
            .getCertificateProducts(sittingId)
            .onStart { events.emit(CountrySelected) }

    // The saved index defaults to 0, so the first certificate is active until an index is stored.
    val combinedFlow =
        productsFlow
            .combine(navigationEvents, CertificateStoreLambda(this, null, 1))
            .combine(
                savedStateHandle
                    .getLiveData("KEY_ACTIVE_CERTIFICATE_INDEX", 0)
                    .asFlow(),
                SuspendDispatch(3, null, 20),
            ).onEach { newState ->
                Log.d("Certificate Store:", "New state propagated: $newState")
                // Each combined value is logged and re-emitted, so events carries every state
                // change.
                events.emit(newState)
            }.catch(CoroutineLambda(this, null, 10))
            .flowOn(Dispatchers.IO)
            .stateIn(viewModelScope)
    combinedFlow.launchIn(viewModelScope)
}
