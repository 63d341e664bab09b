/*
 * Resolves view model plumbing from a store owner held in a Lazy, which is only read when invoked.
 * Kinds 0 and 2 return the same thing, as do kinds 1 and any other value.
 */
package app.data

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras.Empty as CreationExtrasEmpty

// Even kinds return the owner's store, odd kinds its default creation extras
class ViewModelStoreProvider(
    private val storeOwnerLazy: Lazy<ViewModelStoreOwner>,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> storeOwnerLazy.value.viewModelStore
        1 -> {
            // Owners that do not implement HasDefaultViewModelProviderFactory fall back to
            // CreationExtras.Empty.
            val owner = storeOwnerLazy.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtrasEmpty
        }
        2 -> storeOwnerLazy.value.viewModelStore
        else -> {
            val owner = storeOwnerLazy.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtrasEmpty
        }
    }
}
