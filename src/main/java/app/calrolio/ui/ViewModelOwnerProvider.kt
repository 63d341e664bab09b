/*
 * Producers for view model delegates that read the lazy owner only when they are invoked, which
 * defers its resolution until a view model is needed.
 */
package app.calrolio.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Producers behind view model delegates whose owner is resolved lazily
internal fun Lazy<ViewModelStoreOwner>.ownerStoreProducer(): () -> ViewModelStore =
    { value.viewModelStore }

/**
 * Owners without a default factory get empty creation extras.
 */
internal fun Lazy<ViewModelStoreOwner>.ownerExtrasProducer(): () -> CreationExtras = {
    (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
