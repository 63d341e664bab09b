package app.feature.list

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import viewmodel.CreationExtrasEmpty

/**
 * Function0 used as a view model store or creation extras producer; the owner is resolved from
 * lazy only when invoked, so the owner is not created before a view model is first requested.
 */
class ViewModelLazyFunction(
    val lazy: Lazy<*>,
    val selector: Int
) : Function0<Any> {

    /**
     * Even selectors return the owner's ViewModelStore, odd selectors and any value above 28
     * return creation extras, so each owner pair uses 2n for the store and 2n+1 for the extras.
     */
    override fun invoke() = when (selector) {
        // Throws ClassCastException if the lazy value is not a ViewModelStoreOwner.
        0 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        1 -> (lazy.value as ViewModelStoreOwner).let {
            // Owners without a default factory get CreationExtrasEmpty.INSTANCE.
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtrasEmpty.INSTANCE
        }
        2 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        3 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtrasEmpty.INSTANCE
        }
        4 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        5 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtrasEmpty.INSTANCE
        }
        6 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        7 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtrasEmpty.INSTANCE
        }
        8 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        9 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtrasEmpty.INSTANCE
        }
        10 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        11 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtrasEmpty.INSTANCE
        }
        12 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        13 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtrasEmpty.INSTANCE
        }
        14 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        15 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtrasEmpty.INSTANCE
        }
        16 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        17 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtrasEmpty.INSTANCE
        }
        18 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        19 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtrasEmpty.INSTANCE
        }
        20 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        21 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtrasEmpty.INSTANCE
        }
        22 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        23 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtrasEmpty.INSTANCE
        }
        24 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        25 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtrasEmpty.INSTANCE
        }
        26 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        27 -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtrasEmpty.INSTANCE
        }
        28 -> (lazy.value as ViewModelStoreOwner).viewModelStore
        else -> (lazy.value as ViewModelStoreOwner).let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtrasEmpty.INSTANCE
        }
    }

}
