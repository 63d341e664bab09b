/*
 * Returns one of the fragment's values chosen by an integer selector: 0 gives the
 * `PaymentsPreflightCoordinator` from its Koin scope, 1 gives its arguments, and any other value
 * gives the fragment itself.
 */
package certificatestore

import com.valviren.features.certificatestore.certificatestoredialog.CertificateStoreDialogFragment
import navigation.PaymentsPreflightCoordinator

/**
 * Provides the lazily created values of [CertificateStoreDialogFragment], chosen by [selector].
 */
internal class LazyFragmentProvider<R>(private val selector: Int, private val fragment: CertificateStoreDialogFragment) : Function0<R?> {
    override operator fun invoke(): R? =
            when (selector) {
        
        0 -> fragment.koinScope.get<PaymentsPreflightCoordinator>() as R
        
        
        // Null arguments throw `IllegalStateException` instead of returning null. Every cast to
        // `R` is unchecked, so `R` must match the selector.
        1 -> (fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")) as R
        
        else -> fragment as R
        }
}
