/*
 * Creates view models bound to a saved state registry owner, giving each the SavedStateHandle and
 * Koin-resolved dependencies. ChooseProductMethodViewModel needs only an injected dependency.
 * CertificateStoreViewModel needs the arguments bundle for its sitting and product ids. Any other
 * class throws.
 */
package certificatestore

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.currency.ChooseProductMethodViewModel
import org.koin.core.component.KoinComponent

class CertificateStoreViewModelFactory(owner: SavedStateRegistryOwner, private val arguments: Bundle?) :
    AbstractSavedStateViewModelFactory(owner, null), KoinComponent {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Classes are matched by exact equality, so a subclass of a supported view model reaches
        // the throwing branch.
        val viewModel = when (modelClass) {
            ChooseProductMethodViewModel::class.java -> {
                ChooseProductMethodViewModel(
                    getKoin().get()
                )
            }
            CertificateStoreViewModel::class.java -> {
                // Both the bundle and its "sittingId" must be non-null here, or the assertions
                // throw, while "productId" may be absent.
                arguments!!.let {
                    CertificateStoreViewModel(
                        sittingId = it.getString("sittingId")!!,
                        productId = it.getString("productId"),
                        savedStateHandle = handle,
                        certificateStoreInteractor = getKoin().get(),
                    )
                }
            }
            else -> throw Throwable("$modelClass not supported by ${CertificateStoreViewModelFactory::class.java.canonicalName}")
        }
        // The cast holds because the chosen branch built an instance of exactly modelClass.
        return viewModel as T
    }
}
