package app.modules.features.certificatestore.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.modules.features.certificatestore.listing.CertificateListingViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Makes the certificate listing's view model over the listing interactor (in no file; written from
 * `CertificateListingDialogFragment`, which passes itself and no default arguments).
 */
class CertificateListingViewModelFactory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) :
    AbstractSavedStateViewModelFactory(owner, defaultArgs), KoinComponent {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        CertificateListingViewModel(get()) as T
}
