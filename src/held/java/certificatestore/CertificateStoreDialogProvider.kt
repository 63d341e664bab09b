/*
 * Builds one of several objects the dialog needs, chosen by a fixed mode, and returns it as Any.
 * Modes 0 and 2 give view model factories, with and without the sitting and product arguments.
 * Mode 1 restarts loading and returns Unit, mode 3 gives an empty tab adapter, and any other mode
 * pairs the option setter with the scroll handler.
 */
package certificatestore

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.currency.LoadCurrencyOptionsSuspend
import com.valviren.features.certificatestore.certificatestoredialog.CertificateStoreDialogFragment
import kotlinx.coroutines.launch

class CertificateStoreDialogProvider(
    private val fragment: CertificateStoreDialogFragment,
    private val mode: Int
) : () -> Any {

    override fun invoke(): Any =
        when (mode) {
            0 -> createStoreViewModelFactory()
            1 -> retry()
            2 -> createViewModelFactory()
            3 -> createTabAdapter()
            else -> createFunctionPair()
        }

    private fun createStoreViewModelFactory(): CertificateStoreViewModelFactory {
        val args = fragment.args
        val bundle = Bundle()
        // These keys must match the ones CertificateStoreViewModelFactory reads, and the factory
        // requires "sittingId" to be non-null.
        bundle.putString("sittingId", args.sittingId)
        bundle.putString("productId", args.productId)
        return CertificateStoreViewModelFactory(owner = fragment, bundle)
    }

    private fun retry() {
        val uspViewModel = fragment.uspViewModel
        // The currency and store loads run in separate view model scopes with no order between
        // them, and either may finish first.
        uspViewModel.viewModelScope.launch { LoadCurrencyOptionsSuspend(uspViewModel)() }
        val storeViewModel = fragment.storeViewModel
        storeViewModel.viewModelScope.launch { LoadCertificateStoreOrError(storeViewModel)() }
    }

    /**
     * Without arguments this factory suits only view models that need none, such as
     * ChooseProductMethodViewModel.
     */
    private fun createViewModelFactory(): CertificateStoreViewModelFactory =
        CertificateStoreViewModelFactory(owner = fragment, null)

    private fun createTabAdapter(): CertificateTabAdapter =
        CertificateTabAdapter(
            fragment = fragment
        ).apply {
            // The adapter starts with no items.
            items = emptyList()
        }

    private fun createFunctionPair(): CertificateStoreFunctionPair =
        CertificateStoreFunctionPair(
            setActiveOption = fragment.storeViewModel::setActiveStoreOptionIndex,
            onCarouselScrolled = fragment::onVisualDescriptionScrollStateChanged
        )
}
