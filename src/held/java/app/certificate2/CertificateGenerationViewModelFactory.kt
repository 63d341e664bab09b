/*
 * Builds both certificate view models from one saved-state factory. create matches the requested
 * class, reads the sitting and product ids from the bundle given at construction, and fetches
 * collaborators from the root scope of the registry returned by m_2.m(). Each model receives the
 * SavedStateHandle supplied by AbstractSavedStateViewModelFactory, so state kept in it survives
 * process recreation.
 */
package app.certificate2

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.certificate3.CertificateViewModel
import app.core.model.CrashReportingProvider
import app.di.KoinComponent
import scope.registry.ScopeRegistry
import certificate.navigation.CertificateGenerationViewModel
import com.valviren.mpp.domain.certificatestore.interactors.CertificateGenerationInteractor
import org.slf4j.helpers.m_2

class CertificateGenerationViewModelFactory(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    private val komposableArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, null), KoinComponent {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Classes are compared for exact equality, so a subclass of either view model falls
        // through to the IllegalStateException branch.
        val viewModel = when {
            CertificateGenerationViewModel::class.java == modelClass -> {
                // The !! throws NullPointerException when the bundle is null or lacks the key, so
                // callers must put both ids in komposableArgs before the first create.
                val examSessionId = komposableArgs?.getString(KEY_SITTING_ID)!!
                val productId = komposableArgs?.getString(KEY_PRODUCT_ID)!!
                CertificateGenerationViewModel(
                    savedStateHandle = handle,
                    examSessionId = examSessionId,
                    productId = productId,
                    certificateGenerationInteractor = (m_2.m().scopeRegistry as ScopeRegistry).rootScope
                        .get(null, null, CertificateGenerationInteractor::class) as CertificateGenerationInteractor,
                    crashReportingProvider = (m_2.m().scopeRegistry as ScopeRegistry).rootScope
                        .get(null, null, CrashReportingProvider::class) as CrashReportingProvider,
                    certificateGenerationConfig = (m_2.m().scopeRegistry as ScopeRegistry).rootScope
                        .get(null, null, CertificateGenerationConfig::class) as CertificateGenerationConfig,
                )
            }

            // Reads the same ids as the branch above, but this model takes no crash reporting
            // provider.
            CertificateViewModel::class.java == modelClass -> {
                val examSessionId = komposableArgs?.getString(KEY_SITTING_ID)!!
                // No safe call is needed here, because the !! on the line above has already
                // smart-cast komposableArgs to non-null.
                val productId = komposableArgs.getString(KEY_PRODUCT_ID)!!
                CertificateViewModel(
                    savedStateHandle = handle,
                    examSessionId = examSessionId,
                    productId = productId,
                    certificateGenerationInteractor = (m_2.m().scopeRegistry as ScopeRegistry).rootScope
                        .get(null, null, CertificateGenerationInteractor::class) as CertificateGenerationInteractor,
                    certificateGenerationConfig = (m_2.m().scopeRegistry as ScopeRegistry).rootScope
                        .get(null, null, CertificateGenerationConfig::class) as CertificateGenerationConfig
                )
            }

            else -> throw IllegalStateException("$modelClass not supported by CertificateGenerationViewModelFactory.")
        }
        // The cast is unchecked, and it holds because each branch builds an instance of exactly
        // the class it matched.
        return viewModel as T
    }

    companion object {
        /**
         * These are the bundle keys callers must use when filling komposableArgs. The sitting id
         * is passed on to the models as examSessionId.
         */
        const val KEY_SITTING_ID = "BUNDLE_KEY_SITTING_ID"
        const val KEY_PRODUCT_ID = "BUNDLE_KEY_PRODUCT_ID"
    }
}
