/*
 * Builds CertificateVerifyViewModel for a saved-state owner, reading the order id from the given
 * bundle and getting the use-case holder from Koin.
 */
package app.certificate.images

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.core.component.KoinComponent

internal class CertificateVerifyViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val arguments: Bundle,
) : AbstractSavedStateViewModelFactory(
    owner,
    defaultArgs = null
),
    KoinComponent {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // If KEY_ORDER_ID is missing or maps to null, getString returns null and this cast throws.
        val orderId = arguments.getString(KEY_ORDER_ID) as String

        val imageTypeUseCaseHolder: CertificateImageTypeUseCaseHolder = getKoin().get()

        // modelClass is never checked, so the view model is cast to T unchecked and callers must
        // ask for CertificateVerifyViewModel.
        @Suppress("UNCHECKED_CAST")
        return CertificateVerifyViewModel(
            orderId,
            imageTypeUseCaseHolder
        ) as T
    }

    companion object {
        const val KEY_ORDER_ID = "KEY_ORDER_ID"
    }
}
