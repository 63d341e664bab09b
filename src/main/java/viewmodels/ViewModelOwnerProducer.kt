package viewmodels

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Shared producer for lazily resolved view model owners: odd ids yield the owner's
 * view model store, all other ids its default creation extras.
 */
class ViewModelOwnerProducer(
    private val owner: Lazy<ViewModelStoreOwner>,
    private val id: Int,
) : () -> Any {
    /**
     * Reading owner.value resolves the lazy owner on the first call.
     */
    override fun invoke(): Any = when (id) {
        // Only odd ids from 1 to 21 match; an odd id such as 23 gets creation extras.
        1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21 -> owner.value.viewModelStore
        else -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
